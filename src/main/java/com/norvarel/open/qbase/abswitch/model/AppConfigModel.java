package com.norvarel.open.qbase.abswitch.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The config service's answer to v1/getFlags: the feature switches by name, and the AB tests this
 * device takes part in.
 */
public class AppConfigModel implements Serializable {

    /** Switch name to its item ({name, enable, use_exp_id, config}), as ISwitchService.parse reads it. */
    @SerializedName("features")
    public JsonObject features;

    @SerializedName("ab_result")
    public AbResultEntity abResult;
}
