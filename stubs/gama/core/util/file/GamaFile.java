// Stand-in for the host's API.
package gama.core.util.file;

public record GamaFile(String path) {}
