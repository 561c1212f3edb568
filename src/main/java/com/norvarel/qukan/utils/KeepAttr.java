package com.norvarel.qukan.utils;

/**
 * Marks a class whose fields are read by name (JSON); keep them as they are.
 */
public interface KeepAttr {
}
