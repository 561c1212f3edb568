/*
 * Holds the subscribe and unsubscribe flows for authors and feed items, plus a separate request
 * that toggles a cube subscription. Each entry point first checks whether the target is already
 * subscribed. If it is, a confirmation dialog is shown first, and only its confirm button calls
 * the matching on… method. If it is not, the on… method runs at once. The on… methods send the
 * request through SubscriptionModel and turn the returned Boolean and hasSub/maxSub values into a
 * toast, a milestone dialog, or the onOverSubscribe dialog. Every dialog reuses the
 * layout_item_subsicribe_dialog layout and shows its views or hides them as each case needs.
 */
package com.quaveza.chirpnews.business.subscription

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.tracker.HomePersonTracker
import com.quaveza.chirpnews.commonui.AppInstance
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.util.LoginUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * Keeps no state. Every call gets the activity and FragmentManager it needs, and any dialog it
 * shows is attached to that FragmentManager.
 */
object SubscriptionUtil {

    /**
     * Sends an already-subscribed author through a confirmation dialog before onSubscribeAuthor is
     * called, and sends an unsubscribed author straight to it. The `from` value is passed on to
     * SubscriptionModel without being read here.
     */
    fun subscribeAuthor(
        author: Author,
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        from: String? = null
    ) {
        // The isSub() state read here decides only whether the confirmation step is needed. Which
        // way the toggle goes is left to SubscriptionModel.subscribe.
        if (author.isSub()) {
            NiceDialog.init()
                .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.setOnClickListener(R.id.ivClose, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })
                        // A click listener is attached to the close icon just above, but the icon
                        // is then hidden. The content line is hidden as well, so the dialog shows
                        // only the title and the two buttons.
                        val ivClose = holder.getView<AppCompatImageView>(R.id.ivClose)
                        ivClose.visibility = View.GONE
                        val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                        tvDialogContent.visibility = View.GONE
                        val tvDialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                        // The typeface is reset to Typeface.DEFAULT in the author flow only, since
                        // the feed-item confirmation leaves the layout's own title typeface in
                        // place.
                        tvDialogTitle.let {
                            it.text = "确定取消订阅此人？"
                            it.typeface = Typeface.DEFAULT
                        }
                        val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                        btnLeft.let {
                            it.text = "取消"
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    it.resources,
                                    R.color.color_006cfc,
                                    null
                                )
                            )
                            it.setBackgroundResource(R.drawable.bg_dialog_left_button)
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The left button only closes the dialog, so the subscription
                                    // stays unchanged. dismissAllowingStateLoss closes it even if
                                    // the fragment state has already been saved.
                                    dialog.dismissAllowingStateLoss()
                                }
                            })
                        }
                        val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                        btnRight.let {
                            it.text = "确定"
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    it.resources,
                                    R.color.color_006cfc,
                                    null
                                )
                            )
                            it.setBackgroundResource(R.drawable.bg_dialog_left_button)
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The request is started before the dialog is dismissed. The
                                    // result is later shown through the same fragmentManager, not
                                    // through this dialog.
                                    onSubscribeAuthor(author, activity, fragmentManager, from)
                                    dialog.dismissAllowingStateLoss()
                                }
                            })
                        }
                    }
                })
                .setMargin(44)
                .setOutCancel(false)
                .show(fragmentManager)
        } else {
            // Nothing is subscribed yet, so there is no confirmation step.
            onSubscribeAuthor(author, activity, fragmentManager, from)
        }
    }

    /**
     * Sends the toggle request and maps its asynchronous result to feedback. It also records a
     * tracking event right after the request is started.
     */
    fun onSubscribeAuthor(
        author: Author,
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        from: String? = null
    ) {
        // The Consumer gets a result whose first value tells a subscribe from an unsubscribe, and
        // whose second value carries hasSub and maxSub.
        SubscriptionModel.get().subscribe(
            activity, author, from,
            Consumer {
                // With a null result the Consumer returns at once and shows no toast and no
                // dialog.
                if (it == null) {
                    return@Consumer
                }
                // A false first value means the action was an unsubscribe. In that case hasSub is
                // not read at all.
                if (it.first) {
                    // The checks run in order and the first match wins. For example, -500 opens
                    // onOverSubscribe, 0 or 7 gives a success toast, 20 opens the milestone
                    // dialog, and 23 with maxSub 20 gives the too-many toast. Because 0..9 is
                    // tested first, 0 never reaches the modulo test.
                    if (it.second.hasSub == -500) {
                        onOverSubscribe(activity, fragmentManager)
                    } else if (it.second.hasSub in 0..9) {
                        ToastUtil.toast(R.string.sub_success)
                    } else if (it.second.hasSub % 10 == 0) {
                        // The count is copied out before the dialog is built, so the convertView
                        // lambda shows the value from this result.
                        val subscribedCount = it.second.hasSub
                        NiceDialog.init()
                            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                            .setConvertListener(object : ViewConvertListener() {
                                override fun convertView(
                                    holder: ViewHolder,
                                    dialog: BaseNiceDialog
                                ) {
                                    holder.setOnClickListener(
                                        R.id.ivClose,
                                        object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                dialog.dismiss()
                                            }
                                        })
                                    val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                                    // Legacy-mode HTML is parsed so that the <font> tag colours
                                    // only the count inside the sentence.
                                    tvDialogContent.text = HtmlCompat.fromHtml(
                                            "您已订阅<font color='#006CFC'>$subscribedCount</font>个牛人，订阅过多可能会对您造成打扰",
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        )
                                    val tvDialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                                    tvDialogTitle.text = "订阅成功"
                                    val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                                    // Hiding both the left button and the spacer leaves the right
                                    // button as the only action in the milestone dialog.
                                    btnLeft.visibility = View.GONE
                                    val space = holder.getView<Space>(R.id.space)
                                    space.visibility = View.GONE
                                    val btnRight =
                                        holder.getView<AppCompatButton>(R.id.btnRight)
                                    btnRight.let {
                                        it.text = "我知道了"
                                        it.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                dialog.dismiss()
                                            }
                                        })
                                    }
                                }
                            })
                            .setMargin(44)
                            .setOutCancel(false)
                            .show(fragmentManager)
                    } else if (it.second.hasSub > it.second.maxSub) {
                        // This is reached only when hasSub is not 0..9, not a multiple of 10 and
                        // not -500. For example, hasSub 23 with maxSub 20 lands here.
                        ToastUtil.toast(R.string.sub_too_more)
                    } else {
                        // Covers the remaining counts at or below maxSub. For example, hasSub 13
                        // with maxSub 50 lands here.
                        ToastUtil.toast(R.string.sub_success)
                    }
                } else {
                    // The unsubscribe confirmation needs no further dialog, so a toast is enough.
                    ToastUtil.toast(R.string.unsub_success)
                }
            }
        )
        // This runs as soon as subscribe() has been called, outside the Consumer, so it does not
        // wait for the result. The subscribed flag is taken from author.isSub() at this moment. A
        // null category becomes the text "null" through the string template, and the source is
        // always "subscriptionlist", whatever `from` holds.
        HomePersonTracker.pageSubscribeClick(
            "${author.category}",
            author.authorId,
            if (author.isSub()) 1 else 0,
            "subscriptionlist"
        )
    }

    /**
     * Does the same as subscribeAuthor for a FeedItem. One difference is that both buttons here
     * close the dialog with dismiss() rather than dismissAllowingStateLoss.
     */
    fun subscribeFeedItem(
        feedItem: FeedItem,
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        from: String? = null
    ) {
        // A subscribed item needs confirmation first. An unsubscribed item goes straight to
        // onSubscribeFeedItem.
        if (feedItem.isSub()) {
            NiceDialog.init()
                .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.setOnClickListener(R.id.ivClose, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })
                        val ivClose = holder.getView<AppCompatImageView>(R.id.ivClose)
                        ivClose.visibility = View.GONE
                        val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                        tvDialogContent.visibility = View.GONE
                        val tvDialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                        // Only the text is set. The title typeface comes from the layout.
                        tvDialogTitle.text = "确定取消订阅此人？"
                        val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                        btnLeft.let {
                            it.text = "取消"
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    it.resources,
                                    R.color.color_006cfc,
                                    null
                                )
                            )
                            it.setBackgroundResource(R.drawable.bg_dialog_left_button)
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Cancel closes the dialog without sending any request.
                                    dialog.dismiss()
                                }
                            })
                        }
                        val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                        btnRight.let {
                            it.text = "确定"
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    it.resources,
                                    R.color.color_006cfc,
                                    null
                                )
                            )
                            it.setBackgroundResource(R.drawable.bg_dialog_left_button)
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // As in the author flow, the request is started before the
                                    // dialog goes away.
                                    onSubscribeFeedItem(feedItem, activity, fragmentManager, from)
                                    dialog.dismiss()
                                }
                            })
                        }
                    }
                })
                .setMargin(44)
                .setOutCancel(false)
                .show(fragmentManager)
        } else {
            // The request is sent at once because no confirmation is needed for a new
            // subscription.
            onSubscribeFeedItem(feedItem, activity, fragmentManager, from)
        }
    }

    /**
     * Gives the same result handling as onSubscribeAuthor for feed items. The differences are that
     * toasts are built from the application context and that no tracking event is sent.
     */
    fun onSubscribeFeedItem(
        feedItem: FeedItem,
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        from: String? = null
    ) {
        // The result has the same shape as in the author flow, and the same null guard applies
        // first.
        SubscriptionModel.get().subscribe(
            activity, feedItem, from,
            Consumer {
                if (it == null) {
                    return@Consumer
                }
                if (it.first) {
                    // The branch order matches onSubscribeAuthor, so a given hasSub and maxSub
                    // give the same feedback in both flows. For example, hasSub 30 opens the
                    // milestone dialog with 30.
                    if (it.second.hasSub == -500) {
                        onOverSubscribe(activity, fragmentManager)
                    } else if (it.second.hasSub in 0..9) {
                        // The application context from AppInstance is used for the toast, not the
                        // activity, and the string is resolved before the call.
                        ToastUtil.toast(
                            AppInstance.getApp(),
                            AppInstance.getApp().getString(R.string.sub_success)
                        )
                    } else if (it.second.hasSub % 10 == 0) {
                        // Copied here so the dialog text shows the count from this result.
                        val subscribedCount = it.second.hasSub
                        NiceDialog.init()
                            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                            .setConvertListener(object : ViewConvertListener() {
                                override fun convertView(
                                    holder: ViewHolder,
                                    dialog: BaseNiceDialog
                                ) {
                                    holder.setOnClickListener(
                                        R.id.ivClose,
                                        object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                dialog.dismiss()
                                            }
                                        })
                                    val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                                    tvDialogContent.text = HtmlCompat.fromHtml(
                                            "您已订阅<font color='#006CFC'>$subscribedCount</font>个牛人，订阅过多可能会对您造成打扰",
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        )
                                    val tvDialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                                    tvDialogTitle.text = "订阅成功"
                                    val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                                    btnLeft.visibility = View.GONE
                                    val space = holder.getView<Space>(R.id.space)
                                    space.visibility = View.GONE
                                    val btnRight =
                                        holder.getView<AppCompatButton>(R.id.btnRight)
                                    btnRight.let {
                                        it.text = "我知道了"
                                        it.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                dialog.dismiss()
                                            }
                                        })
                                    }
                                }
                            })
                            .setMargin(44)
                            .setOutCancel(false)
                            .show(fragmentManager)
                    } else if (it.second.hasSub <= it.second.maxSub) {
                        // Reached for counts that are not multiples of 10 and are at most maxSub.
                        // For example, hasSub 14 with maxSub 14 still counts as success.
                        ToastUtil.toast(
                            AppInstance.getApp(),
                            AppInstance.getApp().getString(R.string.sub_success)
                        )
                    } else {
                        // Counts above maxSub that reached this point end here. For example,
                        // hasSub 51 with maxSub 50.
                        ToastUtil.toast(
                            AppInstance.getApp(),
                            AppInstance.getApp().getString(R.string.sub_too_more)
                        )
                    }
                } else {
                    // A false first value is treated as a completed unsubscribe.
                    ToastUtil.toast(
                        AppInstance.getApp(),
                        AppInstance.getApp().getString(R.string.unsub_success)
                    )
                }
            }
        )
    }

    /**
     * Shown only when a subscribe result has hasSub equal to -500. It offers a dismiss action and
     * a shortcut to the user's subscription list.
     */
    fun onOverSubscribe(activity: FragmentActivity, fragmentManager: FragmentManager) {
        NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    // Unlike the confirmation dialogs, this one keeps the close icon visible, so
                    // it can be closed in two ways besides the right button.
                    holder.setOnClickListener(R.id.ivClose, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                    // The body reuses the same sub_too_more string as the toasts, taken from the
                    // application context.
                    tvDialogContent.text = AppInstance.getApp().getString(R.string.sub_too_more)

                    val tvDialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                    tvDialogTitle.text = "订阅失败"

                    // Here the left button acts as the acknowledge button and keeps its layout
                    // styling.
                    val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                    btnLeft.let {
                        it.text = "我知道了"
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })
                    }

                    val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                    btnRight.let {
                        it.text = "优化我的订阅"
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Routes through ARouter to /main/home, passing extras that name a
                                // tab and a category. The activity is used as the navigation
                                // context.
                                ARouter.getInstance()
                                    .build("/main/home")
                                    .withString("tab", "main_search")
                                    .withString("category_name", "我的订阅")
                                    .navigation(activity)
                                // Dismissal comes after navigation is requested, so the dialog
                                // does not stay open over the new screen.
                                dialog.dismiss()
                            }
                        })
                    }
                }
            })
            .setMargin(44)
            .setOutCancel(false)
            .show(fragmentManager)
    }

    /**
     * Toggles the subscription of a cube once the user is logged in.
     */
    fun cubeSubscribe(activity: Activity, id: Long?, isSub: Int?, authorId: String?) {

        // The request body is built inside the Runnable, so nothing is assembled unless LoginUtil
        // runs it.
        LoginUtil.actionIfLogin(activity, Runnable {
            val jsonObject = JsonObject()
            // Gson's addProperty stores a null id or authorId as JSON null, not leaving the key
            // out.
            jsonObject.addProperty("cube_id", id)
            // When isSub is 1, action 2 is sent. Any other value, null included, sends action 1,
            // so isSub 0 gives 1 and isSub null gives 1.
            jsonObject.addProperty("action", if (isSub == 1) 2 else 1)
            jsonObject.addProperty("author_id", authorId)
            SubscriptionModel.get().cubeSubscribe(jsonObject)
        })
    }

}
