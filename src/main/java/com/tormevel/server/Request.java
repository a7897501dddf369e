/*
 * Holds a request as a header of string pairs and a body of type T; toString renders it as JSON
 * with Gson.
 */
package com.tormevel.server;

import com.google.gson.Gson;

import java.util.Map;

public class Request<T> {

    private Map<String, String> header;
    private T body;

    public Map<String, String> getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
