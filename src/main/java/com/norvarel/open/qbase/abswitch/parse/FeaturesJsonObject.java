/*
 * Implements IFeaturesParse over an already-parsed Gson JsonObject. It turns each top-level member
 * into a FeaturesItemModel through JSONUtils and keys it by the member name.
 */
package com.norvarel.open.qbase.abswitch.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;

import java.util.HashMap;
import java.util.Map;

public class FeaturesJsonObject implements IFeaturesParse {

    private JsonObject mJsonObject;

    public FeaturesJsonObject(JsonObject jsonObject) {
        mJsonObject = jsonObject;
    }

    @Override
    public Map<String, FeaturesItemModel> parseMap() {
        // Returns null when no object was supplied. Otherwise it drops members for which JSONUtils
        // yields null, so the result can be an empty map.
        Map<String, FeaturesItemModel> result = new HashMap<>(1<<4);
        if (mJsonObject==null){
            return null;
        }
        for (Map.Entry<String, JsonElement> entry : mJsonObject.entrySet()) {
            String key = entry.getKey();
            FeaturesItemModel itemModel = JSONUtils.toObj(entry.getValue().toString(), FeaturesItemModel.class);
            if (itemModel==null){
                continue;
            }
            result.put(key, itemModel);
        }
        return result;
    }
}
