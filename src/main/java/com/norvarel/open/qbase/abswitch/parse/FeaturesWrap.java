/*
 * Holds the raw JSON text and parses it again on every parseMap() call by handing it to
 * FeaturesItemModel.parseMap; nothing is cached between calls.
 */
package com.norvarel.open.qbase.abswitch.parse;

import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;

import java.util.Map;

/**
 * Switches from the features config kept as text.
 */
public class FeaturesWrap implements IFeaturesParse {
    private final String mJson;

    public FeaturesWrap(String json) {
        mJson = json;
    }

    @Override
    public Map<String, FeaturesItemModel> parseMap() {
        return FeaturesItemModel.parseMap(mJson);
    }
}
