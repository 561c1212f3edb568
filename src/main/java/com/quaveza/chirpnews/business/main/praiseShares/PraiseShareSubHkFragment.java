/*
 * Watchlist tab that requests StockType.HK instead of the base's ALL.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

/**
 * 自选股--港股
 */
public class PraiseShareSubHkFragment extends PraiseSharesSubBaseFragment {

    @Override
    protected String getStockType() {
        return StockType.HK;
    }
}
