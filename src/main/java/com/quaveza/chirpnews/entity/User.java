package com.quaveza.chirpnews.entity;

/**
 * The logged-in user as UserModelWrapper posts it; user is null when logged out.
 */
public class User<T> {
    public T user;

    public User(T user) {
        this.user = user;
    }
}
