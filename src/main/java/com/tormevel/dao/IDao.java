/*
 * Generic persistence contract: save, look up by serializable id, and delete.
 */
package com.tormevel.dao;

import java.io.Serializable;

public interface IDao<ID extends Serializable, T> {

	void save(T t) throws Exception;
	T find(ID id) throws Exception;
	void delete(T t) throws Exception;

}
