/*
 * Drives the PMML additions from the command line as the host would: it registers them, builds a
 * scope from the file path and the name=value inputs, then prints the evaluator cast and each
 * listed operator, skill action and skill variable, reaching each by its registered name.
 */
import gama.core.runtime.IScope;
import gama.core.util.GamaMap;
import gama.core.util.file.GamaFile;
import gaml.additions.pmml.GamlAdditions;

import java.util.Map;

/** Does the host's part; arguments: a PMML file's path, then inputs as name=value. */
public class Example {
	public static void main(final String[] args) throws Exception {
		GamlAdditions gaml = new GamlAdditions();
		gaml.initialize();
		GamaMap<String, Object> values = new GamaMap<>();
		// Index 0 is the file path, so inputs start at 1; the limit of 2 keeps any later '=' signs
		// inside the value.
		for ( int i = 1; i < args.length; i++ ) {
			String[] pair = args[i].split("=", 2);
			values.put(pair[0], pair[1]);
		}
		// Map.get serves as getArg, giving the skill the evaluator name model, the PMML file and
		// the input map.
		IScope scope = Map.of("evaluator_name", "model", "evaluator_file", new GamaFile(args[0]), "arguments", values)::get;
		Object evaluator = gaml.types.get("evaluator").cast(scope, args[0], null, false);
		System.out.println("cast evaluator: " + evaluator);
		System.out.println("operator load_eval_prediction: " + gaml.operators.get("load_eval_prediction").run(scope, args[0]));
		String[] jobs = { "verify_evaluator", "get_input_field_names", "get_target_field_names", "get_output_field_names", "evaluate" };
		for ( String name : jobs ) {
			System.out.println("operator " + name + ": " + gaml.operators.get(name).run(scope, evaluator, values));
		}
		Object skill = gaml.skills.get("predicting").getDeclaredConstructor().newInstance();
		// load_evaluator must come first, because the actions after it look up the evaluator
		// stored under the name model and throw if it is absent.
		System.out.println("action load_evaluator: " + gaml.actions.get("load_evaluator").helper().run(scope, null, skill, null));
		for ( String name : jobs ) {
			System.out.println("action " + name + ": " + gaml.actions.get(name).helper().run(scope, null, skill, null));
		}
		System.out.println("variable models: " + gaml.vars.get("models").run(scope, null, skill, null));
	}
}
