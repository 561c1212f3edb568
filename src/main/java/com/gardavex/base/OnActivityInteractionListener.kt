/*
 * A single callback for passing a Uri out of an activity.
 */
package com.gardavex.base

import android.net.Uri

/**
 * @Description OnActivityInteractionListener
 */
interface OnActivityInteractionListener {
    fun onActivityInteraction(uri: Uri)
}
