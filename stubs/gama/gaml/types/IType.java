// Stand-in for the host's API.
package gama.gaml.types;

public interface IType {
	int STRING = 1, FILE = 2, MAP = 3;
}
