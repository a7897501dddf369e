/*
 * Tests the controller over a cache of 2 and a file store in a temporary folder; a second
 * newController on the same path acts as a restart, with an empty cache but the same file.
 */
package com.tormevel.services;

import com.tormevel.algorithm.LRUAlgoCacheImpl;
import com.tormevel.dao.DaoFileImpl;
import com.tormevel.dm.DataModel;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheUnitControllerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String path;
    private CacheUnitController<String> controller;

    @Before
    public void createController() {
        path = folder.getRoot() + "/store";
        controller = newController(path);
    }

    private static CacheUnitController<String> newController(String path) {
        return new CacheUnitController<>(new LRUAlgoCacheImpl<>(2), new DaoFileImpl<>(path));
    }

    @SafeVarargs
    private static DataModel<String>[] models(DataModel<String>... models) {
        return models;
    }

    @Test
    public void updateThenGetPastEvictionAndRestart() throws Exception {
        Assert.assertTrue(controller.update(models(new DataModel<>(1L, "a"), new DataModel<>(2L, "b"))));
        Assert.assertTrue(controller.update(models(new DataModel<>(1L, "a2"))));
        // a third model fills the cache of 2, so one of 1 and 2 is evicted and comes from the file
        Assert.assertTrue(controller.update(models(new DataModel<>(3L, "c"))));
        // The request mixes id 2, an id never saved and the updated id 1; results keep that order,
        // with null for 5.
        DataModel<String>[] found = controller.get(
                models(new DataModel<>(2L, null), new DataModel<>(5L, null), new DataModel<>(1L, null)));
        Assert.assertEquals("b", found[0].getContent());
        Assert.assertNull(found[1]);
        Assert.assertEquals("a2", found[2].getContent());

        // A fresh controller starts with an empty cache, so id 1 comes from the file, showing the
        // update to a2 was written there.
        Assert.assertEquals("a2", newController(path).get(models(new DataModel<>(1L, null)))[0].getContent());
    }

    @Test
    public void deleteRemovesFromCacheAndFile() throws Exception {
        controller.update(models(new DataModel<>(1L, "a")));
        Assert.assertTrue(controller.delete(models(new DataModel<>(1L, null))));
        Assert.assertNull(controller.get(models(new DataModel<>(1L, null)))[0]);
        Assert.assertNull(newController(path).get(models(new DataModel<>(1L, null)))[0]);
    }

    @Test
    public void failingStoreRepliesFalse() {
        // The store path is the folder itself, so opening it as a file throws; the controller
        // catches it and both calls return false.
        CacheUnitController<String> broken = newController(folder.getRoot().getPath());
        Assert.assertFalse(broken.update(models(new DataModel<>(1L, "a"))));
        Assert.assertFalse(broken.delete(models(new DataModel<>(1L, null))));
    }
}
