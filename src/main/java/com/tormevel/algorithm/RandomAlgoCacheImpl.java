/*
 * When full, the cache evicts a uniformly random existing key to admit a new one; reads change
 * nothing.
 */
package com.tormevel.algorithm;

import java.util.Random;

public class RandomAlgoCacheImpl<K, V> extends AbstractAlgoCache<K, V> {

    public RandomAlgoCacheImpl(int capacity) {
        super(capacity);
    }

    @Override
    public V getElement(K key) {
        if (!items.containsKey(key))
            return null;
        return items.get(key);
    }

    @Override
    public V putElement(K key, V value) {
        if (items.containsKey(key) || items.size() < capacity) {
            items.put(key, value);
            return null;
        }
        // Keys are snapshotted before the new key is added, so the newcomer can never be the one
        // evicted.
        Object[] keys = items.keySet().toArray();
        K keyToRemove = (K) keys[new Random().nextInt(keys.length)];
        items.put(key, value);
        return items.remove(keyToRemove);
    }

    @Override
    public void removeElement(K key) {
        items.remove(key);
    }
}
