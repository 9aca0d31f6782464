// Stand-in for the host's API.
package gama.core.runtime;

public interface IScope {
	Object getArg(String name);
}
