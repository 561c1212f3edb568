/*
 * Holds the recommended-stock list state, adding nothing to its generic list base.
 */
package com.quaveza.chirpnews.business.stock

import android.os.Bundle

import com.gardavex.base.RecyclerViewModel
import com.quaveza.chirpnews.entity.PraiseSharesSearch

class SelfStockRecommandRecyclerViewModel(bundle: Bundle?) :
    RecyclerViewModel<PraiseSharesSearch>(bundle) {
}
