// Stand-in for the host's API.
package gama.gaml.compilation;

public record GamaHelper(String name, Class<?> skill, IGamlAdditions.Helper helper) {}
