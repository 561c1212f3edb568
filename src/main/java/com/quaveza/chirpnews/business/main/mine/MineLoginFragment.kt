/*
 * Shows the signed-in user's profile panel and sends its taps to other screens, mostly through
 * ARouter paths. It shares a PersonalCenterViewModel with its parent fragment. The view model is
 * fetched in onCreate and used in onViewCreated. onViewCreated fills in the header from
 * UserInfoManager, sets up the click listeners, and observes two streams: the upgrade red-dot
 * LiveData and the personal-center data. Only after those observers are in place does it ask the
 * view model to refresh. The encrypted user id arrives through that data and is kept in a field,
 * so the copy button always uses the latest value.
 */
package com.quaveza.chirpnews.business.main.mine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BaseFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.norvarel.open.qbase.account.UserInfoManager
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.mine.viewmodel.PersonalCenterViewModel
import com.quaveza.chirpnews.business.stock.CubeFragment
import com.quaveza.chirpnews.business.tracker.PersonCenterTracker
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.upgrade.UpgradeRedDotEvent
import com.quaveza.chirpnews.util.ToastUtil

class MineLoginFragment : BaseFragment(R.layout.main_login_fragment) {

    private lateinit var mViewModel: PersonalCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the parent fragment's store, so other children of the same
        // parent get the same instance. requireParentFragment throws if this fragment is not
        // nested in another fragment. It has to run here, before onViewCreated reads mViewModel.
        mViewModel = ViewModelProvider(
            requireParentFragment().viewModelStore,
            requireParentFragment().defaultViewModelProviderFactory
        )[PersonalCenterViewModel::class.java]
    }

    lateinit var tvUserId: TextView
    /**
     * Stays null until personal-center data with userData arrives. copy() does nothing when it is
     * null.
     */
    var encryptId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fitSystemWindow = view.findViewById<View>(R.id.login_fit_system_window_view)
        tvUserId = view.findViewById(R.id.user_id)

        fitSystemWindow.fitsSystemWindows = true

        //用户信息挂载
        //头像，nickname，用户id, 收藏，
        val userInfo = UserInfoManager.getUserInfo()
        // If there is no user info, the avatar, nickname, user id text and copy listener are never
        // set up.
        if (userInfo != null) {
            val mainAvatarView = view.findViewById<SimpleDraweeView>(R.id.main_avatar)
            AvatarLoader.get().loadAvatar(mainAvatarView, userInfo.avatar)
            val tvNickName = view.findViewById<TextView>(R.id.nickname)
            tvNickName.text = UserInfoManager.getUserInfo().nickname
            // Formats with whatever encryptId holds right now, which is null before the first data
            // emission. The observer below rewrites this text when data arrives.
            tvUserId.text = view.resources.getString(R.string.user_id, encryptId)

            val ivCopy = view.findViewById<View>(R.id.copy)
            // encryptId is read at click time rather than bind time, so the copied id is the
            // newest one set by the observer.
            ivCopy.setOnClickListener {
                copy(
                    view.context,
                    encryptId
                )
            }
        }

        //点击编辑
        view.findViewById<View>(R.id.mine_user_container)
            .setOnClickListener {
                ARouter.getInstance()
                    .build("/mine/mine_user_info").navigation(context)
            }
        //点击我的收藏
        view.findViewById<View>(R.id.clMineFavorite)
            .setOnClickListener {
                // This first favorites listener has no favoriteCount extra. Each data emission
                // below replaces it with one that carries the count.
                ARouter.getInstance()
                    .build("/base/title")
                    .withString("title", "我的收藏")
                    .withString("fragmentClass", MineFavoriteFragment::class.java.canonicalName)
                    .navigation(context)
            }

        //点击牛股池
        view.findViewById<View>(R.id.clNiuStock)
            .setOnClickListener {
                ARouter.getInstance()
                    .build("/mine/self_stock")
                    .navigation(context)
            }

        //点击 Bug 反馈
        view.findViewById<View>(R.id.bug_report).setOnClickListener {
            QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl())
        }

        //点击设置
        view.findViewById<View>(R.id.setting)
            .setOnClickListener {
                ARouter.getInstance().build("/mine/settings").navigation(activity)
                PersonCenterTracker.menuClick("setup")
            }
        //点击检查更新
        val redDotView = view.findViewById<View>(R.id.read_dot)
        view.findViewById<View>(R.id.check_update)
            .setOnClickListener {
                UserModelWrapper.get().checkUpgrade(activity as Activity?, true)
                PersonCenterTracker.menuClick("checkupdate")
            }
        // Because the observer is tied to viewLifecycleOwner, it stops when the view is destroyed
        // and is not added twice if the view is recreated. The dot is visible only for a non-null
        // event with isShow true. A null event hides it.
        UserModelWrapper.get().mReadDotLiveData
            .observe(viewLifecycleOwner, Observer<UpgradeRedDotEvent?> {
                if (it != null && it.isShow) {
                    redDotView.visibility = View.VISIBLE
                } else {
                    redDotView.visibility = View.GONE
                }
            })
        //订阅
        val subscribeCountView = view.findViewById<TextView>(R.id.mine_subscribe_count)
        val notificationCountView = view.findViewById<TextView>(R.id.mine_notification_days)

        // On every emission the subscription count falls back to "0" if userData or has_sub is
        // null. The user id and the cube count update only when userData is present. For example,
        // userData with has_sub 3 shows "3", and null userData shows "0" with the other fields
        // left as they were.
        mViewModel.mPersonalCenterData.observe(viewLifecycleOwner) { personalCenterData ->
            subscribeCountView.text =
                personalCenterData.userData?.has_sub?.toString() ?: "0"
            if (personalCenterData.userData != null) {
                encryptId = personalCenterData.userData.user_id_encrypt
                tvUserId.text = view.resources.getString(R.string.user_id, encryptId)
                notificationCountView.text = personalCenterData.cubeSubNum.toString()
            }

            // Setting a new listener replaces the old one, so the favorites route always passes
            // the favoriteCount from the latest emission.
            view.findViewById<View>(R.id.clMineFavorite)
                .setOnClickListener {
                    ARouter.getInstance()
                        .build("/base/title")
                        .withString("title", "我的收藏")
                        .withString(
                            "fragmentClass",
                            MineFavoriteFragment::class.java.canonicalName
                        )
                        .withInt("favoriteCount", personalCenterData.favoriteCount)
                        .navigation(context)
                }
        }

        // 我的订阅
        view.findViewById<View>(R.id.mine_subscribe_count_container)
            .setOnClickListener {
                // Opens the home route with extras that select the main_search tab and the
                // subscription category.
                ARouter.getInstance().build("/main/home")
                    .withString("tab", "main_search")
                    .withString("category_name", "我的订阅")
                    .navigation(context)
                PersonCenterTracker.menuClick("dingyue")
            }

        //点击组合
        view.findViewById<View>(R.id.mine_notification_days_container)
            .setOnClickListener {
                ARouter.getInstance()
                    .build("/base/title")
                    .withString("title", "组合")
                    .withString(
                        "fragmentClass",
                        CubeFragment::class.java.canonicalName
                    )
                    .navigation()
                // Reports the click under the parent mine page's name rather than under a name of
                // its own.
                ReportUtils.onClick(
                    MainMineFragment.pageName,
                    "page_btn_click",
                    hashMapOf("type" to "zuhe")
                )
            }

        // Called after both observers are registered, so the loaded data updates the views above.
        mViewModel.updatePersonalCenterData()

    }

    fun copy(context: Context, charSequence: CharSequence?) {
        // Null input leaves the clipboard unchanged and shows no toast.
        if (charSequence == null) return
        // The clip label is empty. Only the text is copied, and it replaces the current primary
        // clip.
        val clipData = ClipData.newPlainText("", charSequence.toString())
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.toast(context, R.string.copy_success)
    }
}
