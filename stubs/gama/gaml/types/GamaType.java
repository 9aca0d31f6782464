// Stand-in for the host's API.
package gama.gaml.types;

import gama.core.runtime.IScope;

public abstract class GamaType<T> {
	public abstract T getDefault();

	public abstract T cast(IScope scope, Object obj, Object param, boolean copy);
}
