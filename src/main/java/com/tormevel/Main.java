/*
 * Builds a controller over an LRUAlgoCacheImpl of 3 and the store file datasource.txt, lets a
 * CacheUnitServer hear the CLI's property changes, then runs the CLI on the console.
 */
package com.tormevel;

import com.tormevel.algorithm.LRUAlgoCacheImpl;
import com.tormevel.dao.DaoFileImpl;
import com.tormevel.server.CacheUnitServer;
import com.tormevel.services.CacheUnitController;
import com.tormevel.util.CLI;

public class Main {

    public static void main(String[] args) {
        CLI cli = new CLI(System.in, System.out);
        CacheUnitController<Object> controller = new CacheUnitController<>(
                new LRUAlgoCacheImpl<>(3), new DaoFileImpl<>("datasource.txt"));
        cli.addPropertyChangeListener(new CacheUnitServer<>(controller));
        cli.run();
    }
}
