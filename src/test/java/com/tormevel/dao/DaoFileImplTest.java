/*
 * Checks the file store in a temporary folder: no file reads as empty, a repeated id replaces the
 * earlier model, and separate instances share data.
 */
package com.tormevel.dao;

import com.tormevel.dm.DataModel;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DaoFileImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveFindReplaceDelete() throws Exception {
        String path = folder.getRoot() + "/store";
        DaoFileImpl<String> dao = new DaoFileImpl<>(path);
        Assert.assertNull(dao.find(1L));

        dao.save(new DataModel<>(1L, "a"));
        dao.save(new DataModel<>(2L, "b"));
        dao.save(new DataModel<>(1L, "c"));
        DaoFileImpl<String> reopened = new DaoFileImpl<>(path);
        Assert.assertEquals("c", reopened.find(1L).getContent());
        Assert.assertEquals("b", reopened.find(2L).getContent());

        // Delete needs only the id, so the content is null; the first instance sees the removal
        // because each call rereads the file.
        reopened.delete(new DataModel<>(1L, null));
        Assert.assertNull(dao.find(1L));
        Assert.assertEquals("b", dao.find(2L).getContent());
    }
}
