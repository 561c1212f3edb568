/*
 * Marker node for the footer row; each read returns a new empty list.
 */
package com.quaveza.chirpnews.business.evaluate

import com.chad.library.adapter.base.entity.node.BaseNode

class CheckMoreNode : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = ArrayList()

}
