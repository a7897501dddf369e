/*
 * Unit tests for three capacity-3 caches (most-frequently-used, least-recently-used and random
 * eviction) behind one IAlgoCache interface, each driven through the getOrPutTest helper. The
 * assertions rely on putElement returning null while there is room and the evicted entry's value
 * once the cache is full.
 */
package com.tormevel.algorithm;

import org.junit.Assert;
import org.junit.Test;

public class IAlgoCacheTest {

    @Test
    public void mfuTest() {
        IAlgoCache<Integer, Integer> mfu = new MFUAlgoCacheImpl<>(3);

        Assert.assertNull(getOrPutTest(mfu, 9));
        Assert.assertNull(getOrPutTest(mfu, 0));
        Assert.assertNull(getOrPutTest(mfu, 5));
        // The get of key 0 is assumed to count as a use of 0, which is what later marks it as the
        // eviction victim.
        Assert.assertEquals(Integer.valueOf(0), getOrPutTest(mfu, 0));

        mfu.putElement(0, 2);
        // putElement(0, 2) on an existing key overwrites its value, so the full cache evicts key 0
        // and returns 2 rather than 0.
        Assert.assertEquals(Integer.valueOf(2), getOrPutTest(mfu, 8));
        Assert.assertEquals(Integer.valueOf(8), getOrPutTest(mfu, 8));
        // Key 8 was put then read, making it the most used entry, so it is evicted.
        Assert.assertEquals(Integer.valueOf(8), getOrPutTest(mfu, 4));
        Assert.assertEquals(Integer.valueOf(5), getOrPutTest(mfu, 5));

        Assert.assertEquals(Integer.valueOf(5), getOrPutTest(mfu, 5));
        Assert.assertEquals(Integer.valueOf(5), getOrPutTest(mfu, 1));

        mfu.removeElement(1);
        Assert.assertFalse(mfu.getCache().containsKey(1));
        Assert.assertNull(mfu.putElement(9, 9));
    }


    @Test
    public void lruTest() {
        IAlgoCache<Integer, Integer> lru = new LRUAlgoCacheImpl<>(3);
        Assert.assertNull(getOrPutTest(lru, 9));
        Assert.assertNull(getOrPutTest(lru, 0));
        Assert.assertNull(getOrPutTest(lru, 5));
        Assert.assertEquals(Integer.valueOf(0), getOrPutTest(lru, 0));

        // Recency order is 9, 5, 0 after reading 0, so the oldest entry, 9, goes first.
        Assert.assertEquals(Integer.valueOf(9), getOrPutTest(lru, 8));
        Assert.assertEquals(Integer.valueOf(8), getOrPutTest(lru, 8));
        Assert.assertEquals(Integer.valueOf(5), getOrPutTest(lru, 4));
        Assert.assertEquals(Integer.valueOf(0), getOrPutTest(lru, 5));

        Assert.assertEquals(Integer.valueOf(5), getOrPutTest(lru, 5));
        Assert.assertEquals(Integer.valueOf(8), getOrPutTest(lru, 1));

        lru.removeElement(1);
        Assert.assertFalse(lru.getCache().containsKey(1));
        // Key 5 is already present and only 4 and 5 remain, so nothing is evicted.
        Assert.assertNull(lru.putElement(5,5));
        lru.putElement(5, 6);
        Assert.assertEquals(Integer.valueOf(6), lru.getElement(5));
    }

    @Test
    public void randomTest() {
        IAlgoCache<Integer, Integer> random = new RandomAlgoCacheImpl<>(3);
        Assert.assertNull(getOrPutTest(random, 9));
        Assert.assertNull(getOrPutTest(random, 0));
        Assert.assertNull(getOrPutTest(random, 5));
        Assert.assertNotNull(getOrPutTest(random, 0));

        // Key 7 is absent and the cache is full, so some entry must be evicted, though which one
        // is random.
        Assert.assertNotNull(getOrPutTest(random, 7));

        random.removeElement(0);
        // After removeElement the cache holds at most two entries, so no eviction happens.
        Assert.assertNull(random.putElement(9, 9));
    }

    /**
     * This returns the cached value on a hit, or on a miss stores key as its own value and returns
     * whatever putElement reports.
     */
    private Integer getOrPutTest(IAlgoCache<Integer, Integer> algoCache, Integer key) {
        Integer value = algoCache.getElement(key);
        if (value != null) {
            return value;
        } else {
            return algoCache.putElement(key, key);
        }
    }
}
