package com.tormevel.services;

import com.tormevel.algorithm.IAlgoCache;
import com.tormevel.dao.IDao;
import com.tormevel.dm.DataModel;

import java.util.Arrays;

/**
 * Serves the models from the cache in front of the store. Every update is written to the store
 * too, so a model the cache evicts is not lost.
 */
public class CacheUnitController<T> {

    private IAlgoCache<Long, DataModel<T>> algoCache;
    private IDao<Long, DataModel<T>> dao;

    public CacheUnitController(IAlgoCache<Long, DataModel<T>> algoCache, IDao<Long, DataModel<T>> dao) {
        this.algoCache = algoCache;
        this.dao = dao;
    }

    public synchronized boolean update(DataModel<T>[] dataModels) {
        try {
            for (DataModel<T> dataModel : dataModels) {
                dao.save(dataModel);
                algoCache.putElement(dataModel.getId(), dataModel);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean delete(DataModel<T>[] dataModels) {
        try {
            for (DataModel<T> dataModel : dataModels) {
                algoCache.removeElement(dataModel.getId());
                dao.delete(dataModel);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // in the order asked; null in the place of an id stored nowhere
    public synchronized DataModel<T>[] get(DataModel<T>[] dataModels) throws Exception {
        DataModel<T>[] found = Arrays.copyOf(dataModels, dataModels.length);
        for (int i = 0; i < found.length; i++) {
            Long id = dataModels[i].getId();
            found[i] = algoCache.getElement(id);
            if (found[i] == null) {
                found[i] = dao.find(id);
                if (found[i] != null)
                    algoCache.putElement(id, found[i]);
            }
        }
        return found;
    }
}
