/*
 * Evicts the most frequently read entry when a new key arrives at full capacity. A counter map
 * kept alongside the entry map records reads per key: every get hit adds one, an update of an
 * existing key counts as a read, and a new key starts at zero.
 */
package com.tormevel.algorithm;

import java.util.HashMap;
import java.util.Map;

public class MFUAlgoCacheImpl<K, V> extends AbstractAlgoCache<K, V> {

    Map<K, Integer> counters = new HashMap<K, Integer>();

    public MFUAlgoCacheImpl(int capacity) {
        super(capacity);
    }

    @Override
    public V getElement(K key) {
        if ( !items.containsKey(key))
            return null;
        Integer count = counters.get(key);
        // count is never null here, because every key in items got a counter when it was inserted.
        counters.put(key, count + 1);
        return items.get(key);
    }

    @Override
    public void removeElement(K key) {
        counters.remove(key);
        items.remove(key);
    }

    @Override
    public V putElement(K key, V value) {
        // an existing key gets its new value, and the put counts as a read
        if (items.containsKey(key)) {
            getElement(key);
            items.put(key, value);
            return null;
        }
        if (items.size() < capacity) {
            items.put(key, value);
            counters.put(key, 0);
            return null;
        }
        K mostUsedKey = counters.entrySet().stream()
                .max((entry1, entry2) -> entry1.getValue() > entry2.getValue() ? 1 : -1).get().getKey();
        items.put(key, value);
        counters.put(key, 0);
        counters.remove(mostUsedKey);
        return items.remove(mostUsedKey);
    }

    public void clear(){
        items.clear();
        counters.clear();
    }
}
