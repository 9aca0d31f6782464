// Stand-in for the host's API.
package gama.core.util;

import java.util.LinkedHashMap;

public class GamaMap<K, V> extends LinkedHashMap<K, V> implements IMap<K, V> {}
