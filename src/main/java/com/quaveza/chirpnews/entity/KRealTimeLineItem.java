/*
 * One intraday line point, like the daily item plus an averagePrice; keys map by field name,
 * prices as double and turnover values as String.
 */
package com.quaveza.chirpnews.entity;

public class KRealTimeLineItem {

    public double replace;

    public double averagePrice;

    public double open;

    public double high;

    public double close;

    public double low;

    public double upDownMonkey;

    public double amplitude;

    public String turnover;

    public String turnoverMonkey;

    public String turnOverFormatter;

    public String turnOverMonkeyFormatter;

    public double upDownAmplitude;

    public String date;// 日期
}
