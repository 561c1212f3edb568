/*
 * Same header layout as the daily variant, but kLine holds intraday points. Only hasAdd, kLine and
 * stockType take a JSON key different from the field name; the rest map by field name.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class KRealTimeLineAndTop {

    public String turnover;

    @SerializedName("has_add")
    public boolean hasAdd;

    public String turnoverMonkey;

    @SerializedName("preClose")
    public double preClose;

    public double current;

    public String code;

    public double lowPrice;

    public double upPrice;

    public double highPrice;

    public String name;

    public double openPrice;

    public double replace;

    public double upPercent;

    @SerializedName("data")
    public List<KRealTimeLineItem> kLine;

    @SerializedName("stock_type")
    public String stockType;

    /**
     * Starts null until assigned.
     */
    public JSONObject serializeData = null;
}
