/*
 * Quote header plus a list of daily line points. Only hasAdd, kLine and stockType use a JSON key
 * different from the field name; the rest map by field name, prices as doubles and turnover
 * amounts as Strings.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class KDaysLineAndTop {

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
    public List<KDaysLineItem> kLine;

    @SerializedName("stock_type")
    public String stockType;


    /**
     * Starts null until assigned.
     */
    public JSONObject serializeData = null;
}
