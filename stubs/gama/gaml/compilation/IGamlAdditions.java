// Stand-in for the host's API.
package gama.gaml.compilation;

import gama.core.runtime.IScope;

public interface IGamlAdditions {
	interface Helper {
		Object run(IScope scope, Object agent, Object skill, Object param);
	}

	interface Operator {
		Object run(IScope scope, Object... args);
	}

	record Children(Object... args) {}
}
