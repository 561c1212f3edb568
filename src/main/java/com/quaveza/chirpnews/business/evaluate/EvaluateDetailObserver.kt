/*
 * Passes each emitted id straight to the view model's evaluateDetail call.
 */
package com.quaveza.chirpnews.business.evaluate

import androidx.lifecycle.Observer

class EvaluateDetailObserver internal constructor(private val model: EvaluateNiumanDetailViewModel) :
    Observer<Long> {
    override fun onChanged(t: Long) {
        model.evaluateDetail(t)
    }
}
