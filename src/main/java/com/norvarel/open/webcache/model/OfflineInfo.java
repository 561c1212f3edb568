/*
 * Only getModule reads the list; nothing in the class sets it.
 */
package com.norvarel.open.webcache.model;

import java.util.List;

/**
 * The CDN's module list.
 */
public class OfflineInfo<T> {
    private List<T> module;

    public List<T> getModule() {
        return module;
    }
}
