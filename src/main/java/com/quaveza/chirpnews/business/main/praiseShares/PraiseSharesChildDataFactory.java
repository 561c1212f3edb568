/*
 * Supplies the four watchlist tab classes and their titles in matching order, so index i of one
 * list labels index i of the other.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import android.content.Context;

import com.quaveza.chirpnews.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PraiseSharesChildDataFactory {

    public static List<Class<?>> getChildFragmentData() {
        // Returns a new ArrayList on each call, so callers can change it without touching another
        // caller's list.
        return new ArrayList<>(Arrays.asList(PraiseShareSubAllFragment.class, PraiseShareSubHsFragment.class, PraiseShareSubHkFragment.class, PraiseShareSubUsFragment.class));
    }

    public static List<String> getTitleData(Context context) {
        return Arrays.asList(context.getString(R.string.stock_all), context.getString(R.string.stock_hs),
                context.getString(R.string.stock_hk), context.getString(R.string.stock_us));
    }
}
