/*
 * Shared base for the cache policies: it holds the entry map and the fixed capacity that each put
 * checks.
 */
package com.tormevel.algorithm;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAlgoCache<K, V> implements IAlgoCache<K, V>{

	protected Map<K, V> items = new HashMap<K,V>();
	protected int capacity;

	public AbstractAlgoCache(int capacity) {
		this.capacity = capacity;
	}

	public Map<K, V> getCache(){
		return this.items;
	}

}
