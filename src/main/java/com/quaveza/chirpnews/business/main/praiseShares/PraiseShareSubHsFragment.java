/*
 * Watchlist tab that requests StockType.A instead of the base's ALL.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

/**
 * 自选股--沪深股
 */
public class PraiseShareSubHsFragment extends PraiseSharesSubBaseFragment {

    @Override
    protected String getStockType() {
        return StockType.A;
    }
}
