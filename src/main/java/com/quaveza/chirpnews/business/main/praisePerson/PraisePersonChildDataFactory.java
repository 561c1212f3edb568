/*
 * Supplies the praise-person tab pages and their titles as two lists matched by index:
 * subscriptions first, recommendations second.
 */
package com.quaveza.chirpnews.business.main.praisePerson;

import android.content.Context;

import com.quaveza.chirpnews.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PraisePersonChildDataFactory {
    public static List<Class<?>> getChildFragmentData() {
        // Returned as a new ArrayList, so each caller gets its own modifiable list.
        return new ArrayList<>(Arrays.asList(ChildSubscriptionFragment.class, ChildRecommendFragment.class));

    }
    public static List<String> getTitleData(Context context){
        return Arrays.asList("我的订阅", context.getString(R.string.recommend));
    }
}
