// Stand-in for the host's API.
package gama.core.util;

import java.util.Map;

public interface IMap<K, V> extends Map<K, V> {}
