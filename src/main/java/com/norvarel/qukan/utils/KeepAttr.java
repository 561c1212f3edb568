package com.norvarel.qukan.utils;

/**
 * Marks a class whose fields are read and written by name (JSON models), so they must keep their
 * names.
 */
public interface KeepAttr {
}
