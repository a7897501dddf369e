/*
 * Key-value cache contract whose put may return an evicted value.
 */
package com.tormevel.algorithm;

import java.util.Map;

public interface IAlgoCache<K,V> {

    V getElement(K key);
    void removeElement(K key);

    V putElement(K key, V value);

    Map<K,V> getCache();

}
