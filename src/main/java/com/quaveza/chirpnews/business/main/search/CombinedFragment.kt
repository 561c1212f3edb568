/*
 * Lists the combination ("cube") results of a search, with an empty view whose button opens the
 * bug report web page when nothing matches. An activity-scoped SearchResultViewModel supplies the
 * search text, which starts doCubeSearch, and its cubeResult refreshes the adapter. Tapping a row
 * or its subscribe button stores the tapped entity and position, so that a later result from the
 * shared subscription LiveData can update that entity's isSub and redraw only that row. Views,
 * clicks and subscriptions are reported through ReportUtils.
 */
package com.quaveza.chirpnews.business.main.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BaseFragment
import com.gardavex.base.util.clickWithTrigger
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.CombinedAdapterFactory
import com.quaveza.chirpnews.business.main.praisePerson.adapter.CombinedViewHolder
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.InputMethodUtil
import com.quaveza.chirpnews.util.LoginUtil
import com.quaveza.chirpnews.util.ToastUtil

/**
 * @name CombinedFragment
 * @description 组合搜索结果tab
 */
class CombinedFragment : BaseFragment(R.layout.search_result_combined_fragment) {

    private lateinit var mAdapter: JMultiTypeLAdapter<CubeEntity>
    private lateinit var mEmptyView: EmptyView
    private lateinit var mViewModel: SearchResultViewModel

    private lateinit var recyclerView: RecyclerView

    /**
     * The last tapped entity and its adapter position. Both click handlers set them, and the
     * subscription observer reads them. cPosition stays -1 until a row is tapped.
     */
    var mCubeEntity: CubeEntity? = null
    var cPosition = -1

    // The subscription result already applied, so a replay to a recreated view is skipped.
    private var mHandledCubeResult: Any? = null

    /**
     * The show and click events here are reported once per fragment creation, not each time the
     * view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the ViewModel to the activity means every fragment in the same activity that
        // asks for it gets this one instance.
        mViewModel = ViewModelProvider(requireActivity()).get(SearchResultViewModel::class.java)

        ReportUtils.onShow(
            pageName, "view_page", hashMapOf(
                "type" to "zuhe"
            )
        )

        ReportUtils.onClick(
            pageName, "page_btn_click", hashMapOf(
                "type" to "zuhepindao"
            )
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEmptyView = view.findViewById(R.id.common_empty_view)
        mEmptyView.visibility = View.GONE
        mEmptyView.showEmptyBtn(R.drawable.ic_empty_search,
                getString(R.string.feed_back),
                getString(R.string.cant_find_related_result),
                object : EmptyView.IEmptyBtnClickListener {
                    override fun onClickEmptyBtn() {
                        QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl())
                    }
                })

        recyclerView = view.findViewById(R.id.search_result_feed_recycler)

        mAdapter = JMultiTypeLAdapter(CombinedAdapterFactory(mViewModel.mSearchText),
            object : JMultiTypeHFLAdapter.ViewHolderDelegate<CubeEntity> {
                override fun invoker(
                    feedViewHolder: JViewHolder<CubeEntity>,
                    data: CubeEntity,
                    position: Int
                ) {
                    // The cast requires that every holder created by CombinedAdapterFactory is a
                    // CombinedViewHolder. Any other type throws ClassCastException when the row
                    // binds.
                    val holder = feedViewHolder as CombinedViewHolder
                    holder.subscriptionBtn.clickWithTrigger {
                        mCubeEntity = data
                        cPosition = position
                        InputMethodUtil.hideSoftKeyboard(activity)
                        // The subscribe call runs only through actionIfLogin. The current isSub is
                        // sent so the toggle direction is known, and a null authorId becomes an
                        // empty string. The click report below is sent whether or not the user is
                        // logged in.
                        LoginUtil.actionIfLogin(mContext,
                            Runnable {
                                SubscriptionUtil.cubeSubscribe(
                                    requireActivity(),
                                    data.id,
                                    data.isSub,
                                    data.authorId ?: ""
                                )
                            })

                        ReportUtils.onClick(
                            "/pages/more/newsearchresult/index", "page_btn_click", hashMapOf(
                                "type" to "zuhe_dingyue",
                                "zuhe_id" to data.id.toString()
                            )
                        )
                    }

                    holder.itemView.clickWithTrigger {
                        mCubeEntity = data
                        cPosition = position
                        InputMethodUtil.hideSoftKeyboard(activity)

                        ARouter.getInstance()
                            .build("/common/webview")
                            .withString("url", URLStore.getCubeDetailUrl(data.id))
                            .navigation(mContext)

                        ReportUtils.onClick(
                            pageName, "page_btn_click", hashMapOf(
                                "type" to "zuhe",
                                "zuheID" to data.id.toString()
                            )
                        )
                    }
                }
            }, null)
        // LiveData redelivers its latest value when a new view observes it, so the identity check
        // below skips a result that was already applied. The result is marked as handled before
        // the null-entity guard, so a result that arrives before any row was tapped is also never
        // applied later.
        SubscriptionModel.get().mCubeSubscribeResult.observe(viewLifecycleOwner, Observer {
            it?.apply {
                if (it === mHandledCubeResult) return@apply
                mHandledCubeResult = it
                if (mCubeEntity == null) return@apply
                // Converted to 1/0 because isSub is an int flag.
                val isSub = if (optBoolean("isSubscribe")) 1 else 0
                val cId = optLong("cubeId")
                // With no cubeId the current state is flipped. For example, an entity with isSub 1
                // becomes 0 and the "取消成功" toast is shown, while 0 becomes 1 with "订阅成功".
                if (!has("cubeId")) {
                    // the server's own reply (from this tab's button) carries no cubeId: toggle
                    // the selected entity's state
                    mCubeEntity?.apply {
                        this.isSub = (
                            if (this.isSub == 1) {
                                ToastUtil.toast(requireActivity(), "取消成功")
                                0
                            } else {
                                ToastUtil.toast(requireActivity(), "订阅成功")
                                1
                            }
                        )
                    }
                } else if (mCubeEntity?.id == cId) {
                    mCubeEntity?.apply {
                        this.isSub = isSub
                    }
                }
                // This row is redrawn even when the ids did not match, and in that case nothing on
                // it has changed.
                mAdapter.notifyItemChanged(cPosition)
            }
        })
        // Observing delivers the current text at once, so a query that already exists is searched
        // as soon as the view is created. After that, each new text starts a new search.
        mViewModel.mSearchText.observe(viewLifecycleOwner, Observer {
            mViewModel.doCubeSearch(it)
        })
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // The whole result is handed to addRefreshData. The empty view is shown when the list is
        // null or has no items, and hidden otherwise.
        mViewModel.cubeResult.observe(viewLifecycleOwner, Observer {
            mAdapter.addRefreshData(it)

            if (it.isNullOrEmpty()) {
                mEmptyView.visibility = View.VISIBLE
            } else {
                mEmptyView.visibility = View.GONE
            }
        })
    }

    companion object {
        const val pageName = "pages/globalSearch/index"
    }
}
