/*
 * Checks that a cache of four entries evicts the entry read most often, driving it through
 * getAndPut, which reads a key and, on a miss, stores the key as its own value. Each assertion
 * expects the cached value on a hit, null while there is room, and the evicted value once the
 * cache is full. A new cache is built before each test and cleared after it.
 */
package com.tormevel.algorithm;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

public class MFUAlgoCacheImplTest {

    MFUAlgoCacheImpl<Integer, Integer> mfuAlgo = null;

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
        mfuAlgo = new MFUAlgoCacheImpl<Integer, Integer>(4);
    }

    @After
    public void afterEach(){
        mfuAlgo.clear();
    }

    @Test
    public void mfuTest(){

        Assert.assertEquals(null, getAndPut(mfuAlgo, 4));
        Assert.assertEquals(null, getAndPut(mfuAlgo, 5));
        Assert.assertEquals(null, getAndPut(mfuAlgo, 6));
        Integer numComp = 6;
        // 6 was just stored, so this read hits, returns 6 and gives 6 its first hit.
        Assert.assertEquals( numComp, getAndPut(mfuAlgo, 6));
        // The assignment sets numComp and also passes it as the expected value.
        Assert.assertEquals(numComp = 5, getAndPut(mfuAlgo, 5));
        // A second hit brings 6 to a count of 2, the top count when 7 fills the last slot.
        Assert.assertEquals(numComp = 6, getAndPut(mfuAlgo, 6));
        Assert.assertEquals(null, getAndPut(mfuAlgo, 7));
        // The counts are 6=2, 5=1, 4=0, 7=0, so 6 is evicted.
        Assert.assertEquals(numComp = 6, getAndPut(mfuAlgo, 8));
        // 4 stayed cached when 6 was evicted, so this read is a hit and gives 4 its first hit.
        Assert.assertEquals(numComp = 4, getAndPut(mfuAlgo, 4));
        Assert.assertEquals(numComp, getAndPut(mfuAlgo, 4));
        // numComp is still 4. Two reads gave 4 the top count of 2, so 4 is evicted.
        Assert.assertEquals(numComp, getAndPut(mfuAlgo, 10));
        // The counts are now 5=1, 7=0, 8=0, 10=0, so 5 goes.
        Assert.assertEquals(numComp = 5, getAndPut(mfuAlgo, 11));

    }


    private Integer getAndPut(MFUAlgoCacheImpl<Integer, Integer> mfuAlgo, Integer key){
        Integer value =  mfuAlgo.getElement(key);
        if (value == null) {
            return mfuAlgo.putElement(key, key);
        }
        return value;
    }
}
