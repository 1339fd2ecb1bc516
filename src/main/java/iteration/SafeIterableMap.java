/*
 * Keeps entries in insertion order and iterates over a snapshot list, so puts made during a loop
 * do not disturb it.
 */
package iteration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map whose iteration runs over a copy of its entries, so it may change meanwhile. */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final Map<K, V> map = new LinkedHashMap<>();

    public V putIfAbsent(K key, V value) {
        // Returns the existing value when the key is present and leaves that value in place.
        return map.putIfAbsent(key, value);
    }

    @Override
    public SafeIterator<Map.Entry<K, V>> iterator() {
        return new SafeIterator<>(new ArrayList<>(map.entrySet()));
    }
}
