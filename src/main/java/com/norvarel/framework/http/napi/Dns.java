package com.norvarel.framework.http.napi;

/**
 * A name service: the addresses (text form) of a host, or null when it has none to give, so the
 * caller falls back to the system's.
 */
public interface Dns {
    String[] lookup(String hostname);
}
