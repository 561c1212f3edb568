package com.norvarel.open.qbase.abswitch.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the config answer: the switches by name and the AB result.
 */
public class AppConfigModel {
    @SerializedName("features")
    public JsonObject features;

    @SerializedName("ab_result")
    public AbResultEntity abResult;
}
