/*
 * String constants naming the stock type each watchlist tab requests, kept at source retention
 * only.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StockType {
    /**
     * One value holding two codes joined by a comma.
     */
    String A = "sh,sz";
    String ALL = "all";
    String HK = "hk";
    String US = "us";
}
