/*
 * Shows a stock list for one stock type, with a header title row, an add-stock footer and an empty
 * view. The rows come from an activity-scoped SelfStockViewModel keyed by stock type, while this
 * fragment's own SelfStockChildViewModel holds the type and runs the pin and delete calls. Each
 * resume posts a reload, and loaded lists reach the adapter through LiveData. A long press opens a
 * popup menu whose actions need login. Pin or delete results reload both this type's list and the
 * "all" list.
 */
package com.quaveza.chirpnews.business.stock

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.tracker.HomeStockTracker
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.MultiItemPopupMenu
import com.quaveza.chirpnews.entity.PraiseSharesSelect
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.LoginUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class SelfStockChildFragment :
    RecyclerViewFragment<PraiseSharesSelect, SelfStockChildViewModel, BaseViewHolder, BaseQuickAdapter<PraiseSharesSelect, BaseViewHolder>>() {

    /**
     * Activity-scoped, so every fragment hosted by the same activity gets the same instance. It is
     * assigned in onAttach, which must run before initAdapter reads it.
     */
    private lateinit var selfStockViewModel: SelfStockViewModel

    companion object {
        /**
         * The stock type goes into the arguments under "stockType". initRecyclerViewModel passes
         * that bundle to the view model factory.
         */
        fun newInstance(stockType: String): SelfStockChildFragment {
            val bundle = Bundle().run {
                putString("stockType", stockType)
                this
            }
            return SelfStockChildFragment().apply { arguments = bundle }
        }
    }

    /**
     * Kept so that a second long press can dismiss a menu that is still showing before it builds a
     * new one.
     */
    private var multiItemPopupMenu: MultiItemPopupMenu? = null

    /**
     * Null until initView inflates the header. checkAdapterDataList does nothing while it is null.
     */
    private var llStockListTitle: LinearLayoutCompat? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using the activity, not the fragment, as the ViewModelProvider owner makes this fragment
        // share list state with its sibling tabs.
        selfStockViewModel =
            ViewModelProvider(context as AppCompatActivity, BundleViewModel.BundleViewModelFactory(null))
                .get(SelfStockViewModel::class.java)
    }

    override fun initRecyclerViewModel(
        arguments: Bundle?,
        savedInstanceState: Bundle?
    ): SelfStockChildViewModel {
        // Fragment-scoped, so each tab has its own child view model built from its own arguments
        // bundle.
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments))
            .get(SelfStockChildViewModel::class.java)
    }

    override fun initAdapter(): BaseQuickAdapter<PraiseSharesSelect, BaseViewHolder> {
        val adapter = SelfStockChildRecyclerViewAdapter(null)

        // The footer and the empty view both open the same search route, so a stock can be added
        // whether the list is empty or not.
        adapter.addFooterView(layoutInflater.inflate(R.layout.praise_share_footer_layout,null).apply {
            findViewById<TextView>(R.id.tvAddStock).setOnClickListener {
                ARouter.getInstance().build("/search/result").navigation(activity)
                HomeStockTracker.pageBtnClick("goto_add_shares")
            }
         })

        adapter.setEmptyView(EmptyView(mContext).apply {
            showEmptyBtn(
                R.drawable.img_praise_share_empty2,
                getString(R.string.add_stock),
                getString(R.string.add_stock_tip)
            ) {
                ARouter.getInstance().build("/search/result").navigation(activity)
            }
        })

        // Returning true consumes the long press, so no normal click fires after it.
        adapter.setOnItemLongClickListener { _, view, position ->
            showMultiItemPopupMenu(position, view)
            true
        }

        val viewModel = recyclerViewModel
        // Every reload of this type's list lands here, whether it came from onRefresh, a resume or
        // a pin or delete result. setList replaces the rows and checkAdapterDataList then syncs
        // the title row.
        selfStockViewModel.getSelfStocksLiveData(viewModel.stockType)
            .observe(this, Observer { range ->
                range?.run {
                    if (isAdapterInitialized()){
                        adapter.setList(range.toMutableList())
                        checkAdapterDataList()
                        return@Observer
                    }
                }
                range ?: run {
                    selfStockViewModel.addTrendResult.value
                }
            })

        // A reload is requested whether or not the pin succeeded. The "all" list is reloaded too,
        // because the shared view model also serves the "all" tab.
        viewModel.topResult.observe(this, Observer { isSuccess ->
            ToastUtil.toast(context, getString(if (isSuccess) R.string.top_success else R.string.top_fail))
            selfStockViewModel.praiseSharesList(viewModel.stockType)
            selfStockViewModel.praiseSharesList("all")
        })

        viewModel.deleteResult.observe(this, Observer { isSuccess ->
            ToastUtil.toast(context, if (isSuccess) getString(R.string.delete_success) else getString(R.string.delete_fail))
            selfStockViewModel.praiseSharesList(viewModel.stockType)
            selfStockViewModel.praiseSharesList("all")
        })

        return adapter
    }

    private fun showMultiItemPopupMenu(position: Int, view: View) {
        multiItemPopupMenu?.run { if (isShowing) dismiss() }

        // The row is read once, at long-press time. All three menu actions act on this captured
        // item even if the list changes while the menu is open.
        val data = adapter.data[position]

        multiItemPopupMenu = MultiItemPopupMenu(
            context, listOf(
                Pair("\u5220\u9664",
                    View.OnClickListener {
                        // Only the action inside the lambda waits for login. The tracker event
                        // after it is logged on every tap.
                        LoginUtil.actionIfLogin(activity) {
                            deleteConform(data)
                        }
                        HomeStockTracker.pageBtnClick("delete")
                    }),
                Pair("\u7f6e\u9876",
                    View.OnClickListener {
                        LoginUtil.actionIfLogin(activity) {
                            // The result arrives through the topResult observer registered in
                            // initAdapter, and that observer reloads the lists.
                            recyclerViewModel.topStock(data.stockCode)
                        }
                        HomeStockTracker.pageBtnClick("top")
                    }),
                Pair("\u7f16\u8f91",
                    View.OnClickListener {
                        LoginUtil.actionIfLogin(activity) {
                            // Opens the generic web view route with the warning page URL for this
                            // stock code.
                            ARouter.getInstance().build("/common/webview")
                                .withString("url", URLStore.getStockWarningUrl(data.stockCode))
                                .navigation(activity)
                        }
                        HomeStockTracker.pageBtnClick("warning")
                    })
            )
        )

        // Shifts the menu right by half the row width, so a 1080-pixel-wide row shows it 540
        // pixels in.
        multiItemPopupMenu?.showAsDropDown(
            view,
            view.measuredWidth / 2,
            0,
            Gravity.CENTER
        )
    }

    /**
     * Builds a confirmation dialog from a shared layout. It hides that layout's close icon and
     * body text and keeps only the title and two buttons.
     */
    fun deleteConform(praiseSharesSelect: PraiseSharesSelect){
        NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.setOnClickListener(R.id.ivClose) {
                        dialog.dismiss()
                    }
                    (holder.getView(R.id.ivClose) as AppCompatImageView).visibility = View.GONE

                    (holder.getView(R.id.tvDialogContent) as AppCompatTextView).visibility = View.GONE
                    (holder.getView(R.id.tvDialogTitle) as AppCompatTextView).run {
                        text = getString(R.string.delete_conform_tip)
                        typeface = Typeface.DEFAULT
                    }

                    holder.getView<AppCompatButton>(R.id.btnLeft).run {
                        text = "\u53d6\u6d88"
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }

                    holder.getView<AppCompatButton>(R.id.btnRight).run {
                        text = "\u786e\u5b9a"
                        setOnClickListener {
                            // The delete runs before the dismiss. Its outcome reaches the
                            // deleteResult observer, which shows a toast and reloads both lists.
                            recyclerViewModel.deleteStock(praiseSharesSelect.stockCode)
                            dialog.dismiss()
                        }
                    }
                }
            })
            .setMargin(44)
            .setOutCancel(false)
            .show(childFragmentManager)
    }

    /**
     * The column title row is hidden while the list is empty and shown as soon as it has at least
     * one row.
     */
    private fun checkAdapterDataList() {
        if (isAdapterInitialized()){
            llStockListTitle?.run {
                visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initView() {
        // Pull-to-refresh and load-more are turned off, so reloads come only from the resume
        // observer and from pin or delete results.
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(false)

        // With attachToRoot true, inflate returns the header container itself, so findViewById
        // searches the whole header.
        layoutInflater.inflate(
            R.layout.layout_header_self_stock_child,
            recyclerViewFragmentBinding.innerHeaderConstraintLayout,
            true
        ).findViewById<LinearLayoutCompat>(R.id.llStockListTitle).apply {
            // Starts hidden until the first loaded list shows whether there are rows.
            visibility =  View.GONE
            llStockListTitle = this
        }

        // Reload the list on every resume, cancelling a pending reload on pause
        lifecycle.addObserver(object : LifecycleEventObserver{
            // Holds the reload that is currently posted, so a later resume or pause can cancel it
            // before it runs.
            lateinit var disposable: Disposable
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (::disposable.isInitialized && !disposable.isDisposed) {
                            disposable.dispose()
                        }

                        // scheduleDirect posts the reload to run after the current lifecycle
                        // dispatch. If a pause comes before it runs, the ON_PAUSE branch disposes
                        // it and no reload happens.
                        disposable = AndroidSchedulers.mainThread().scheduleDirect {
                            refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
                        }
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        if (::disposable.isInitialized && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Only asks the shared view model to load this tab's type. The rows arrive later through the
     * LiveData observer set up in initAdapter.
     */
    override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        selfStockViewModel.praiseSharesList(recyclerViewModel.stockType)
    }
}
