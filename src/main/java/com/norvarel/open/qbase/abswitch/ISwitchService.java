package com.norvarel.open.qbase.abswitch;

import com.google.gson.JsonObject;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;

import java.util.List;

/**
 * Remote feature switches and AB test ids.
 */
public interface ISwitchService {
    /** The switch of that name, or null when the config holds none. */
    FeaturesItemModel getFeaturesItem(String switchName);

    /** Takes the "features" object of a config answer. */
    void parse(JsonObject features);

    void addTestId(List<String> testIds);
}
