// Stand-in for the host's API.
package gama.annotations.precompiler;

public final class GamlAnnotations {
	public @interface type {
		String name();
		int id();
		Class<?>[] wraps();
		String[] concept();
	}
}
