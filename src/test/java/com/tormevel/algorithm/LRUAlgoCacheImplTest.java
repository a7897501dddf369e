/*
 * Replays reads and inserts against a four-slot cache and asserts each hit value or evicted value
 * to check least-recently-used eviction.
 */
package com.tormevel.algorithm;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

public class LRUAlgoCacheImplTest {

    LRUAlgoCacheImpl<Integer, Integer> lru = null;

    @BeforeAll
    public static void beforeAllTest(){
        System.out.println("runs on the bening og text");
    }

    @AfterAll
    public static void afterAllTest(){
        System.out.println("runs after the text");
    }

    @Before
    public void beforeEach(){
        lru = new LRUAlgoCacheImpl<Integer, Integer>(4);
    }

    @After
    public void afterEach(){
        lru.clear();
    }

    @Test
    public void lruTest() throws InterruptedException {
        System.out.println();
        Assert.assertEquals(null, getAndPut(lru, 4));
        Assert.assertEquals(null, getAndPut(lru, 5));
        Assert.assertEquals(null, getAndPut(lru, 6));
        Assert.assertEquals(Integer.valueOf(6), getAndPut(lru, 6));
        Assert.assertEquals(Integer.valueOf(5), getAndPut(lru, 5));
        Assert.assertEquals(null, getAndPut(lru, 7));
        // The cache holds 4, 5, 6 and 7, and 6 and 5 were read after 4 was inserted, so 8 evicts
        // 4.
        Assert.assertEquals(Integer.valueOf(4), getAndPut(lru, 8));
        Assert.assertEquals(Integer.valueOf(6), getAndPut(lru, 12));
        Assert.assertEquals(Integer.valueOf(5), getAndPut(lru, 111));
        Assert.assertEquals(Integer.valueOf(7), getAndPut(lru, 7));
        // 4 is a miss again and evicts 8, the oldest of 8, 12, 111 and the just-read 7.
        Assert.assertEquals(Integer.valueOf(8), getAndPut(lru, 4));
        Assert.assertEquals(Integer.valueOf(111), getAndPut(lru, 111));
        Assert.assertEquals(Integer.valueOf(12), getAndPut(lru, 11));

    }

    /**
     * Values equal keys, so a hit returns the key; a miss inserts it and returns null while room
     * remains, otherwise the evicted value.
     */
    private Integer getAndPut(LRUAlgoCacheImpl<Integer, Integer> lru, Integer key){
        Integer value =  lru.getElement(key);
        if (value == null) {
            return lru.putElement(key, key);
        }
        return value;
    }

}
