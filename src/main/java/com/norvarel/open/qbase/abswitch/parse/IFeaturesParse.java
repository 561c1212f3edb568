package com.norvarel.open.qbase.abswitch.parse;

import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;

import java.util.Map;

/**
 * Reads switches by name from one form of the features config.
 */
public interface IFeaturesParse {
    Map<String, FeaturesItemModel> parseMap();
}
