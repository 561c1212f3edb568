/*
 * On click, sends the user to the app settings screen through goAppSetting on the fragment's host
 * activity.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.gardavex.base.util.goAppSetting

/**
 * 权限设置按钮点击监听
 *
 * @property fragment ContentDetailFragment
 */
internal class PermissionSettingsListener(private val fragment: ContentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws if the fragment is detached when the click arrives.
        fragment.requireActivity().goAppSetting()
    }
}
