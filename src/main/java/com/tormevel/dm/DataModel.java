/*
 * Holds a Long id with its content; it is Serializable so the file store can write it, which also
 * needs serializable content.
 */
package com.tormevel.dm;

import java.io.Serializable;

public class DataModel<T> implements Serializable {

    private Long id;
    private T content;

    public DataModel(Long id, T content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public T getContent() {
        return content;
    }
}
