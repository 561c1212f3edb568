/*
 * Shows the user's subscribed portfolios as a paged list inside the shared RecyclerViewFragment
 * base, with a header spinner for picking a CubePeriod, a search icon added to the host activity's
 * title bar, and a long-press popup that leads to a delete confirmation dialog. Choosing a period
 * posts to the view model's cubePeriodLiveData, and its observer asks the base class's refresh
 * listener to refresh. onRefresh resets pageIndexMutLiveData to 1 and replaces the rows;
 * onLoadMore advances the index and appends. A result from SubscriptionModel also triggers a
 * refresh. Every request is kept in cubeRequests, which is cleared when the view is destroyed.
 */
package com.quaveza.chirpnews.business.stock

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BaseTitleActivity
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.gardavex.base.util.dp
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.databinding.LayoutItemCombinedStockHeaderBinding
import com.quaveza.chirpnews.databinding.LayoutItemTabSubTitleBinding
import com.quaveza.chirpnews.databinding.PraiseShareFooterLayoutBinding
import com.quaveza.chirpnews.databinding.SimpleSpinnerDropdownItemBinding
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.entity.CubePeriod
import com.quaveza.chirpnews.entity.Page
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class CubeFragment : RecyclerViewFragment<CubeEntity, CubeViewModel, BaseViewHolder, CubeAdapter>() {

    companion object {
        /**
         * Page identifier sent with the page-view event reported from initView.
         */
        const val pageName = "zixuanzuhe"
    }

    /**
     * Stays null until initView inflates the header, so the request callbacks check it before
     * touching the header's visibility.
     */
    private var combinedStockHeaderBinding: LayoutItemCombinedStockHeaderBinding? = null

    // Refresh and load-more requests, cancelled with the view they update.
    private val cubeRequests = CompositeDisposable()


    /**
     * Holds the delete popup that is showing now, so a later long press or a tap on its button can
     * dismiss it first; it is replaced on every long press.
     */
    var deleteCubeItemPopupWindow: PopupWindow? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the same CubeViewModel,
     * with its period and page index, is returned across configuration changes; the factory
     * receives this fragment's arguments bundle.
     */
    override fun initRecyclerViewModel(
        arguments: Bundle?,
        savedInstanceState: Bundle?
    ): CubeViewModel {
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(
            CubeViewModel::class.java
        )
    }

    /**
     * The empty-state button and the footer link both open the "/search/result" route, so a
     * portfolio can be added whether or not the list has rows.
     */
    override fun initAdapter(): CubeAdapter {
        val adapter = CubeAdapter()
        val emptyView = EmptyView(mContext)
        emptyView.showEmptyBtn(R.drawable.img_praise_share_empty2, "+添加组合",
                "暂无自选组合", object : EmptyView.IEmptyBtnClickListener {
            override fun onClickEmptyBtn() {
                val postcard = ARouter.getInstance().build("/search/result")
                postcard.navigation(activity)
            }

        })
        adapter.setEmptyView(emptyView)
        val footViewBinding = PraiseShareFooterLayoutBinding.inflate(layoutInflater)
        footViewBinding.tvAddStock.text = "+添加组合"
        footViewBinding.tvAddStock.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val postcard = ARouter.getInstance().build("/search/result")
                postcard.navigation(activity)
            }
        })
        // Added as a footer, so the add link sits below the last row and scrolls with the list.
        adapter.addFooterView(footViewBinding.root)
        adapter.setOnItemClickListener(
            OnItemClickListener { baseAdapter, clickView, position ->
                val itemEntry = adapter.getItem(position)

                //跳转到显示详情界面
                val postcard = ARouter.getInstance().build("/common/webview")
                // The detail page opens in the generic webview route, using a URL that URLStore
                // builds from the clicked item's id.
                postcard.withString("url", URLStore.getCubeDetailUrl(itemEntry.id))
                postcard.navigation(mContext)
            })
        // A long press opens a small "删除" popup above the pressed row; tapping it opens a confirm
        // dialog whose right button sends the subscription call for that row.
        adapter.setOnItemLongClickListener(OnItemLongClickListener { baseAdapter, view, position ->
            val itemEntry = adapter.getItem(position)
            //调起删除组合按钮
            //如果已经有弹窗在显示, 那么把之前的关闭
            if (deleteCubeItemPopupWindow != null && (deleteCubeItemPopupWindow as PopupWindow).isShowing) {
                (deleteCubeItemPopupWindow as PopupWindow).dismiss()
            }
            // Popup size comes from the width, with the height set to half of it: dp(76) wide and
            // dp(76)/2, or 38dp, tall.
            val dialogBtnWidth = dp(76)
            val dialogBtnHeight = dialogBtnWidth / 2
            val layoutItemTabSubTitleBinding = SimpleSpinnerDropdownItemBinding.inflate(layoutInflater)

            layoutItemTabSubTitleBinding.root.setBackgroundResource(R.drawable.bg_cube_profit_spinner)
            layoutItemTabSubTitleBinding.text1.text = "删除"
            layoutItemTabSubTitleBinding.text1.isChecked = true
            layoutItemTabSubTitleBinding.text1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //弹出消息框, 开始取消订阅
                    NiceDialog.init()
                        .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                //双按钮式对话框
                                holder.setOnClickListener(R.id.ivClose,
                                    object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            dialog.dismiss()
                                        }
                                    })
                                // The close icon and the body text are hidden, so the dialog shows
                                // only the title and the two buttons.
                                val ivClosePraiseCancel = holder.getView<AppCompatImageView>(R.id.ivClose)
                                ivClosePraiseCancel.visibility = View.GONE
                                val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                                tvDialogContent.visibility = View.GONE
                                val dialogTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                                dialogTitle.text = "确认删除已选组合？"
                                dialogTitle.typeface = Typeface.DEFAULT_BOLD
                                //左边按钮
                                val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                                btnLeft.text = "取消"
                                btnLeft.typeface = Typeface.DEFAULT
                                btnLeft.setTextColor(
                                    ResourcesCompat.getColor(
                                        btnLeft.resources,
                                        R.color.color_006cfc,
                                        null
                                    )
                                )
                                btnLeft.setBackgroundResource(R.drawable.bg_dialog_left_button)
                                // 重置点击事件
                                btnLeft.setOnClickListener { dialog.dismissAllowingStateLoss() }
                                //右边按钮, 且需要改变点击事件
                                val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                                btnRight.text = "确定"
                                btnRight.typeface = Typeface.DEFAULT
                                btnRight.setTextColor(
                                    ResourcesCompat.getColor(
                                        btnRight.resources,
                                        R.color.color_006cfc,
                                        null
                                    )
                                )
                                btnRight.setBackgroundResource(R.drawable.bg_dialog_left_button)
                                btnRight.setOnClickListener(object : View.OnClickListener{
                                     override fun onClick(v: View?) {
                                    // Passes the row's id, its current isSub flag and its
                                    // authorId, or an empty string when authorId is null; the
                                    // reply comes back through mCubeSubscribeResult, which
                                    // initView observes to reload the list.
                                    SubscriptionModel.get()
                                        .cubeSubscribe(
                                                itemEntry.id, itemEntry.isSub,
                                                itemEntry.authorId ?: ""
                                        )
                                    dialog.dismissAllowingStateLoss()
                                }
                                })
                            }
                        })
                        .setMargin(44)
                        .setOutCancel(false)
                        .show(childFragmentManager)
                    // Runs right after the dialog is shown, so the small popup does not stay on
                    // screen behind the dialog.
                    if (deleteCubeItemPopupWindow != null && (deleteCubeItemPopupWindow as PopupWindow).isShowing) {
                        (deleteCubeItemPopupWindow as PopupWindow).dismiss()
                    }
                }
            })
            // The popup is anchored to the row's bottom-left corner. The x offset centres it, and
            // the y offset lifts it by the row height plus its own height so it sits just above
            // the row. Example: a row 1000px wide and 150px tall with a 200x100px popup gives x =
            // (1000-200)/2 = 400 and y = -(150+100) = -250.
            deleteCubeItemPopupWindow = PopupWindow(layoutItemTabSubTitleBinding.root, dialogBtnWidth, dialogBtnHeight, true)
            //原点在中间
            deleteCubeItemPopupWindow?.showAsDropDown(
                view,
                (view.width - dialogBtnWidth) / 2,
                -(view.height + dialogBtnHeight),
                Gravity.START
            )
            // Returning true consumes the long press, so it is not also handled as a normal click.
            true
        })
        return adapter
    }

    /**
     * Reports the page view, adds the title-bar controls, builds the period spinner header, and
     * starts observing the period and subscription results; both observers refresh only after the
     * base class has set up its refresh listener.
     */
    override fun initView() {

        ReportUtils.onShow(pageName, "view_page")
        recyclerViewFragmentBinding.root.setBackgroundColor(Color.WHITE)
        val activity = requireActivity()
        // The subtitle controls are added only when the host is a BaseTitleActivity, because they
        // are inflated into that activity's title layout.
        if (activity is BaseTitleActivity) {
            val layoutItemTabSubTitleBinding =
                LayoutItemTabSubTitleBinding.inflate(activity.layoutInflater,
                    activity.baseTitleBinding.clTitleLayout, true)
            //因为自选组合,不可编辑, 所以不可见
            layoutItemTabSubTitleBinding.ivEditStock.visibility = View.GONE
            layoutItemTabSubTitleBinding.ivSearchStock.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    //跳转到搜索界面
                    val postcard = ARouter.getInstance()
                            .build("/search/result")
                    postcard.navigation(this@CubeFragment.activity)
                }
            })
            // Clones the title layout's current constraints, pins the inflated container to the
            // parent's end with a dp(4) margin and to both its top and bottom, which centres it
            // vertically, then writes the set back with applyTo.
            val constraintSet = ConstraintSet()
            constraintSet.clone(activity.baseTitleBinding.clTitleLayout)
            constraintSet.connect(
                layoutItemTabSubTitleBinding.llSubTitleContainer.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dp(4)
            )
            constraintSet.connect(
                layoutItemTabSubTitleBinding.llSubTitleContainer.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                layoutItemTabSubTitleBinding.llSubTitleContainer.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(activity.baseTitleBinding.clTitleLayout)
        }
        //添加header
        combinedStockHeaderBinding = LayoutItemCombinedStockHeaderBinding.inflate(layoutInflater,
            recyclerViewFragmentBinding.outterHeaderConstraintLayout, true)
        combinedStockHeaderBinding?.apply {
            val cubePeriodArray =
                CubePeriod.values()
            val arrayAdapter: ArrayAdapter<CubePeriod> =
                object : ArrayAdapter<CubePeriod>(
                    mContext,
                    R.layout.simple_spinner_item,
                    cubePeriodArray
                ) {
                    // The collapsed spinner view is marked selected only when its item is the same
                    // enum constant as the period in cubePeriodLiveData.
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        val view = super.getView(position, convertView, parent)
                        view.isSelected =
                            getItem(position) === recyclerViewModel.cubePeriodLiveData.value
                        return view
                    }
                }
            arrayAdapter.setDropDownViewResource(
                R.layout.simple_spinner_dropdown_item
            )
            spCombineProfit.adapter = arrayAdapter
            // postValue delivers the new period on the main thread later, so the matching observer
            // below runs after this callback has returned.
            spCombineProfit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    view?.isSelected = true
                    // The position indexes CubePeriod.values(), the same array that backs the
                    // adapter, so position 0 maps to the first constant.
                    recyclerViewModel.cubePeriodLiveData.postValue(
                        CubePeriod.values()[position]
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Null periods are ignored, and a refresh is requested only once the base class's refresh
        // listener has been initialised, because an earlier value would have no listener to call.
        recyclerViewModel.cubePeriodLiveData.observe(this,object : Observer<CubePeriod?>{
            override fun onChanged(t: CubePeriod?) {
                //liveData数据有更新, 那么主动触发刷新
                if (t != null && isRefreshLoadMoreListenerAndScrollListenerInitialized()) refreshLoadMoreListenerAndScrollListener.onRefresh(
                        recyclerViewFragmentBinding.smartRefreshLayout
                )
            }
        })
        // Any non-null result reloads the list. A toast is shown only when the object has
        // "isSubscribe" and its "from" field is 0, which is also the default when "from" is
        // missing. The handler then writes from=1 into the same JSONObject, so delivering that
        // object again does not show a second toast.
        SubscriptionModel.get().mCubeSubscribeResult.observe(this,object : Observer<JSONObject?>{
            override fun onChanged(t: JSONObject?) {
                if (t != null && isRefreshLoadMoreListenerAndScrollListenerInitialized()) {
                    refreshLoadMoreListenerAndScrollListener.onRefresh(
                            recyclerViewFragmentBinding.smartRefreshLayout
                    )
                    if (t.has("isSubscribe")) {
                        if (t.optInt("from", 0) == 0) {
                            val subscribe = t.optBoolean("isSubscribe")
                            if (subscribe) {
                                ToastUtil.toast(mContext, "订阅成功")
                            } else {
                                ToastUtil.toast(mContext, "删除成功")
                            }
                            t.put("from", 1)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the page index back to 1 before building the request, then replaces all rows with the
     * first page of results.
     */
    override fun onRefresh(refreshLayout: RefreshLayout, isFirstEnterThisPage: AtomicBoolean) {
        recyclerViewModel.pageIndexMutLiveData.value = 1
        cubeRequests.add(recyclerViewModel.cubeSubList(object : BaseObserver<Page<CubeEntity>>() {
            override fun onNext(cubePageListResult: Result<Page<CubeEntity>>) {
                super.onNext(cubePageListResult)
                if (cubePageListResult.isSuccess) {
                    //处理结果
                    val cubePageList = cubePageListResult.data
                    cubePageList?.let {
                        // setList replaces all current rows.
                        adapter.setList(cubePageList.list)
                        // Load-more stays on only while fewer rows are shown than the server
                        // total. For example, 20 rows against a total of 35 gives true; a null
                        // total counts as 0 and gives false. A success with no data also turns
                        // load-more off.
                        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(
                            adapter.data.size < (cubePageList.total ?: 0)
                        )
                    } ?:  recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
                }
            }

            // RxJava does not call onComplete after onError, so it is called here by hand to stop
            // the refresh animation and update the header.
            override fun onError(e: Throwable) {
                super.onError(e)
                recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
                onComplete()
            }

            // The header is hidden while the adapter has no rows and shown once it has any.
            override fun onComplete() {
                super.onComplete()
                if (refreshLayout.isRefreshing) refreshLayout.finishRefresh()
                //combinedStockHeaderBinding必须不为空才去操作
                combinedStockHeaderBinding?.let {
                    combinedStockHeaderBinding?.root?.visibility =
                        if (CollectionUtils.isEmpty(adapter.data)) View.GONE else View.VISIBLE
                }
            }
        }))
    }

    /**
     * Advances the page index from its current value, with null treated as 1. For example, 2
     * becomes 3, and null becomes 2. The new index is set before the request is built.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout, isFirstEnterThisPage: AtomicBoolean) {
        super.onLoadMore(refreshLayout, isFirstEnterThisPage)
        val pageIndexLiveData = recyclerViewModel.pageIndexMutLiveData
        val currentPageIndex =
            recyclerViewModel.pageIndexMutLiveData.value ?: 1
        pageIndexLiveData.value = currentPageIndex + 1
        cubeRequests.add(recyclerViewModel.cubeSubList(object : BaseObserver<Page<CubeEntity>>() {
            override fun onNext(cubePageListResult: Result<Page<CubeEntity>>) {
                super.onNext(cubePageListResult)
                if (cubePageListResult.isSuccess) {
                    //处理结果
                    val cubePageList = cubePageListResult.data
                    cubePageList?.let {
                        // A null page list is added as an empty list, so the row count stays the
                        // same and the total check below decides whether load-more stays on.
                        adapter.addData(cubePageList.list ?: emptyList())
                        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(
                            adapter.data.size < (cubePageList.total ?: 0)
                        )
                    } ?: recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
                }
            }

            // Same as in onRefresh: load-more is turned off and onComplete is called by hand,
            // because the stream ends without it.
            override fun onError(e: Throwable) {
                super.onError(e)
                recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
                onComplete()
            }

            override fun onComplete() {
                super.onComplete()
                // Stops the load-more footer animation only if it is still running.
                if (refreshLayout.isLoading) refreshLayout.finishLoadMore()
                //combinedStockHeaderBinding必须不为空才去操作
                combinedStockHeaderBinding?.let {
                    combinedStockHeaderBinding?.root?.visibility =
                        if (CollectionUtils.isEmpty(adapter.data)) View.GONE else View.VISIBLE
                }
            }
        }))
    }

    /**
     * clear() disposes the pending requests, so their callbacks cannot reach the bindings of a
     * destroyed view, and it leaves cubeRequests usable if the view is created again.
     */
    override fun onDestroyView() {
        cubeRequests.clear()
        super.onDestroyView()
    }
}
