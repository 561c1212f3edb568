/*
 * Supplies a new, empty SparseArray for PDF paths each time it is invoked.
 */
package com.quaveza.chirpnews.business.content

import android.util.SparseArray

/**
 * 提供PDF数组
 */
object PdfMapFactory : () -> SparseArray<String> {
    override fun invoke(): SparseArray<String> = SparseArray()
}
