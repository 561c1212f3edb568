/*
 * One daily line point; with no annotations, Gson reads each value from the JSON key spelled like
 * its field name.
 */
package com.quaveza.chirpnews.entity;

public class KDaysLineItem {

    public double replace;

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
