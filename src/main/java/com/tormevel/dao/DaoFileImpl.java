/*
 * Persists models by rewriting the whole file on each change: save and delete read the full map,
 * change one entry and write it all back, while find only reads. Nothing is kept in memory between
 * calls, so separate instances on one path see the same data.
 */
package com.tormevel.dao;

import com.tormevel.dm.DataModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all data models in one file, as a serialized map from id to model.
 */
public class DaoFileImpl<T> implements IDao<Long, DataModel<T>> {

    private String filePath;

    public DaoFileImpl(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void save(DataModel<T> dataModel) throws Exception {
        Map<Long, DataModel<T>> models = read();
        // put replaces any model already under this id, so saving an id twice keeps only the last
        // one.
        models.put(dataModel.getId(), dataModel);
        write(models);
    }

    @Override
    public DataModel<T> find(Long id) throws Exception {
        return read().get(id);
    }

    @Override
    public void delete(DataModel<T> dataModel) throws Exception {
        Map<Long, DataModel<T>> models = read();
        models.remove(dataModel.getId());
        write(models);
    }

    // a file that does not exist yet is an empty store
    @SuppressWarnings("unchecked")
    private Map<Long, DataModel<T>> read() throws Exception {
        if (!new File(filePath).exists())
            return new HashMap<Long, DataModel<T>>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(filePath))) {
            return (Map<Long, DataModel<T>>) in.readObject();
        }
    }

    private void write(Map<Long, DataModel<T>> models) throws Exception {
        // FileOutputStream truncates the file, so the map written here replaces the previous
        // contents entirely.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filePath))) {
            out.writeObject(models);
        }
    }
}
