package com.tormevel.algorithm;

import java.util.HashMap;
import java.util.Map;

public class LRUAlgoCacheImpl<K, V> extends AbstractAlgoCache<K, V> {

    /**
     * Last access time per key; it holds exactly the same keys as items.
     */
    Map<K, Long> times = new HashMap<K, Long>();

    public LRUAlgoCacheImpl(int capacity) {
        super(capacity);
    }

    @Override
    public V getElement(K key) {
        if ( !items.containsKey(key))
            return null;

        // Reads refresh the time, so a read protects a key from the next eviction.
        times.put(key, System.nanoTime());
        return items.get(key);
    }

    @Override
    public void removeElement(K key) {
        items.remove(key);
        times.remove(key);
    }

    @Override
    public V putElement(K key, V value) {
        // add a new key while there is room, or give an existing key its new value and a fresh time
        if (items.containsKey(key) || items.size() < capacity) {
            items.put(key, value);
            times.put(key, System.nanoTime());
            return null;
        }
        // the key least recently put or read
        K oldestKey = times.entrySet().stream()
                .min((entry1, entry2) -> entry1.getValue() > entry2.getValue() ? 1 : -1).get().getKey();

        // The oldest key is chosen before the new key gets a time, so the new key is never the one
        // evicted. With capacity 0 the stream is empty and get() throws.
        items.put(key, value);
        times.put(key, System.nanoTime());
        times.remove(oldestKey);
        return items.remove(oldestKey);

    }

    public void clear(){
        items.clear();
        times.clear();
    }


}
