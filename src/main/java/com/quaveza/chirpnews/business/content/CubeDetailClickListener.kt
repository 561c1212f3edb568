/*
 * Opens a cube's detail page by routing to the common web view path with a URL built from the cube
 * id. It then reports a button click tagged with that id under a fixed page path.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.store.URLStore

/**
 * 去组合详情
 * */
class CubeDetailClickListener(private val cubeEntity: CubeEntity, private val fragment: ContentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/common/webview")
            .withString("url", URLStore.getCubeDetailUrl(cubeEntity.id))
            .navigation(fragment.mContext)

        // This report runs after navigation is requested and uses a fixed page path rather than
        // fragment.pageName.
        ReportUtils.onClick(
            "pages/more/detail/detail", "page_btn_click",
            hashMapOf(
                "type" to "zuhe",
                "zuheID" to cubeEntity.id.toString(),
            )
        )
    }
}
