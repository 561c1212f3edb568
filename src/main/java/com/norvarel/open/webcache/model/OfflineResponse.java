package com.norvarel.open.webcache.model;

import java.util.List;

/**
 * The package server's answer: one item per module asked for.
 */
public class OfflineResponse<T> {
    private int code;
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
