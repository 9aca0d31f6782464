// Stand-in for the host's API.
package gama.core.runtime.exceptions;

public class GamaRuntimeException extends RuntimeException {
	public GamaRuntimeException(final String message) { super(message); }
}
