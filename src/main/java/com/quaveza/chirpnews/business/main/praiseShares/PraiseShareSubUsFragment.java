/*
 * Watchlist tab that requests StockType.US instead of the base's ALL.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

/**
 * 自选股--美股
 */
public class PraiseShareSubUsFragment extends PraiseSharesSubBaseFragment {

    @Override
    protected String getStockType() {
        return StockType.US;
    }
}
