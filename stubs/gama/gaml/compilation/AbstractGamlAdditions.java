// Stand-in for the host's API: keeps what initialize() registers, by name.
package gama.gaml.compilation;

import gama.core.runtime.IScope;
import gama.core.util.IMap;
import gama.gaml.types.GamaType;
import java.lang.reflect.Method;
import java.util.*;

public abstract class AbstractGamlAdditions implements IGamlAdditions {
	public static final Class<IScope> SC = IScope.class;
	public static final Class<String> S = String.class;
	public static final Class<Boolean> B = Boolean.class;
	public static final Class<List> LI = List.class;
	public static final Class<IMap> GM = IMap.class;
	public static final Class<?>[] AI = {}, AS = {};

	public final Map<String, GamaType<?>> types = new HashMap<>();
	public final Map<String, Operator> operators = new HashMap<>();
	public final Map<String, GamaHelper> actions = new HashMap<>();
	public final Map<String, Class<?>> skills = new HashMap<>();
	public final Map<String, Helper> vars = new HashMap<>();

	public static String[] S(final String... s) { return s; }

	public static String Ti(final Class<?> c) { return c.getName(); }

	public static String _arg(final String name, final int type, final boolean mandatory) { return name; }

	public static String[] desc(final int keyword, final String[] facets) { return facets; }

	public static String[] desc(final String keyword, final Children args, final String[] facets) { return facets; }

	public void _type(final String name, final GamaType<?> type, final int id, final int kind, final Class<?> wraps) {
		types.put(name, type);
	}

	public void _var(final Class<?> skill, final String[] facets, final Helper getter, final Helper init, final Helper setter) {
		vars.put(facets[Arrays.asList(facets).indexOf("name") + 1], getter);
	}

	public void _operator(final String[] names, final Method m, final Object a, final Class<?>[] ai, final Class<?> ret,
			final boolean c, final int i, final int j, final int k, final int l, final Operator op, final boolean f) {
		operators.put(names[0], op);
	}

	public void _action(final GamaHelper helper, final String[] facets, final Method m) {
		actions.put(helper.name(), helper);
	}

	public void _skill(final String name, final Class<?> skill, final Class<?>[] species) {
		skills.put(name, skill);
	}
}
