/*
 * A single callback for passing a Uri out of a fragment.
 */
package com.gardavex.base

import android.net.Uri

/**
 * @Description OnFragmentInteractionListener
 */
interface OnFragmentInteractionListener {
    fun onFragmentInteraction(uri: Uri)
}
