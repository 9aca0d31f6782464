/*
 * Tests the PMML extension through the name maps that GamlAdditions fills, reaching each item the
 * way the host does. JUnit builds a fresh instance for every test, which registers the additions
 * and sets the inputs to x=2 and z=1. The scope is the args map's get, so a test sets scope
 * arguments by putting keys into args. The fixture model has inputs x and z, target y and output
 * p.
 */
package gama.extension.pmml;

import static org.junit.Assert.*;

import gama.core.runtime.IScope;
import gama.core.runtime.exceptions.GamaRuntimeException;
import gama.core.util.GamaMap;
import gama.core.util.file.GamaFile;
import gama.extension.pmml.types.PMMLEvaluator;
import gaml.additions.pmml.GamlAdditions;

import java.nio.file.*;
import java.util.*;

import org.jpmml.evaluator.Evaluator;
import org.junit.*;

/** Reaches each job by its registered name, as the host does. */
public class PMMLTest {
	static final String PATH = "src/test/resources/model.pmml";
	final GamlAdditions gaml = new GamlAdditions();
	final Map<String, Object> args = new HashMap<>();
	final IScope scope = args::get;
	final GamaMap<String, Object> inputs = new GamaMap<>();

	@Before
	public void initialize() throws Exception {
		gaml.initialize();
		inputs.put("x", 2);
		inputs.put("z", 1);
	}

	Object cast(final Object o) { return gaml.types.get("evaluator").cast(scope, o, null, false); }

	Object op(final String name, final Object... a) { return gaml.operators.get(name).run(scope, a); }

	Object act(final String name, final Object skill) { return gaml.actions.get(name).helper().run(scope, null, skill, null); }

	@Test
	public void castsToEvaluator() {
		Object e = cast(PATH);
		// Casting something that is already an evaluator returns the same object, and a raw
		// Evaluator is wrapped without being reloaded; an unrelated value such as 3 gives null.
		assertSame(e, cast(e));
		Evaluator raw = (Evaluator) op("load_eval_prediction", PATH);
		assertSame(raw, ((PMMLEvaluator) cast(raw)).getEvaluator());
		assertNull(cast(3));
	}

	@Test
	public void operators() {
		Object e = cast(PATH);
		assertEquals(true, op("verify_evaluator", e));
		assertEquals(List.of("x", "z"), op("get_input_field_names", e));
		assertEquals(List.of("y"), op("get_target_field_names", e));
		assertEquals(List.of("p"), op("get_output_field_names", e));
		assertEquals(Map.of("y", 9.0, "p", 9.0), op("evaluate", e, inputs));
	}

	@Test
	public void operatorErrors() throws Exception {
		// The failure message must name the missing path.
		assertTrue(assertThrows(GamaRuntimeException.class, () -> cast("missing.pmml")).getMessage().contains("missing.pmml"));
		Path wrong = Files.createTempFile("wrong", ".pmml");
		// Changing one expected value in the copy's verification data makes verify fail, and the
		// operator returns false instead of throwing.
		Files.writeString(wrong, Files.readString(Path.of(PATH)).replace("<y>8</y>", "<y>7</y>"));
		assertEquals(false, op("verify_evaluator", cast(wrong.toString())));
	}

	@Test
	public void predictingSkill() throws Exception {
		Object skill = gaml.skills.get("predicting").getDeclaredConstructor().newInstance();
		args.put("evaluator_name", "m");
		args.put("evaluator_file", new GamaFile(PATH));
		// Each skill instance holds its own models map, so load_evaluator must run on this same
		// instance before the other actions.
		assertEquals(true, act("load_evaluator", skill));
		assertEquals(Set.of("m"), ((Map<?, ?>) gaml.vars.get("models").run(scope, null, skill, null)).keySet());
		assertEquals(List.of("x", "z"), act("get_input_field_names", skill));
		assertEquals(List.of("y"), act("get_target_field_names", skill));
		assertEquals(List.of("p"), act("get_output_field_names", skill));
		assertEquals(true, act("verify_evaluator", skill));
		// With no arguments key in the scope the inputs are missing, so y decodes to null instead
		// of throwing.
		assertNull(((Map<?, ?>) act("evaluate", skill)).get("y"));
		args.put("arguments", inputs);
		assertEquals(Map.of("y", 9.0, "p", 9.0), act("evaluate", skill));
		// A name that was never loaded makes the lookup throw, and the message names it.
		args.put("evaluator_name", "other");
		assertTrue(assertThrows(GamaRuntimeException.class, () -> act("evaluate", skill)).getMessage().contains("other"));
	}
}
