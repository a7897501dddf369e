/*
 * Checks a cache of three entries that evicts at random. The first three new keys return null, and
 * a fourth must evict some entry, so only a non-null return is asserted.
 */
package com.tormevel.algorithm;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

public class RandomAlgoCacheImplTest {

    RandomAlgoCacheImpl<Integer, Integer> rand = null;

    @BeforeAll
    public static void beforeAllTest(){
        System.out.println("beginning");
    }

    @AfterAll
    public static void afterAllTest(){
        System.out.println("end");
    }

    @Before
    public void beforeTest(){
        rand = new RandomAlgoCacheImpl<Integer, Integer>(3);
    }

    @Test
    public void testRandom(){
        Assert.assertNull(getOrPut(rand, 7));
        Assert.assertNull(getOrPut(rand, 9));
        Assert.assertNull(getOrPut(rand, 1));
        // The cache of 3 is full, so one of 7, 9, 1 is evicted at random. Whichever it is, its
        // value is not null.
        Assert.assertNotNull(getOrPut(rand, 5));

    }

    /**
     * Returns the cached value on a hit. On a miss it stores the key as its own value and returns
     * what putElement gives back, which is null while there is room.
     */
    private Integer getOrPut(RandomAlgoCacheImpl<Integer, Integer> rand, Integer key){
        Integer element = rand.getElement(key);
        if (element != null)
            return element;
        return rand.putElement(key, key);
    }

}
