package com.quaveza.chirpnews.business.evaluate

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a custom tag to letters and digits (Chinese characters count as letters): spaces,
 * punctuation and emoji are dropped as they are typed or pasted. The length is capped by the
 * LengthFilter beside it.
 */
class TagInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (Character.isLetterOrDigit(source[i])) {
                kept.append(source[i])
            }
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}
