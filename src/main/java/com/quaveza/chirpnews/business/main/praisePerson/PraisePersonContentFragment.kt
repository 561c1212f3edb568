/*
 * Shows a refreshable, paged list of authors for the category whose id comes in the fragment's
 * "categoryId" argument. Paging, refresh and subscription state live in a fragment-scoped view
 * model, and the fragment turns its LiveData into adapter, empty-view and refresh-layout updates.
 * Row taps and subscribe buttons route differently when categoryId is "12": cube subscriptions
 * remember the tapped author and row, and the shared cube-result LiveData updates that row later.
 * Author subscription results from the shared SubscriptionModel go back to the view model.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardavex.base.util.clickWithTrigger
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapterFactory
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.FindPraisePersonViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.commonui.AbsTagClickListener
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper
import com.quaveza.chirpnews.commonui.RefreshState
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener
import com.quaveza.chirpnews.databinding.FindPraisePersonFragmentBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.CollectionUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter

class PraisePersonContentFragment : Fragment() {
    lateinit var binding: FindPraisePersonFragmentBinding
    private lateinit var mViewModel: FindPraisePersonViewModel
    private lateinit var mAdapter: JMultiTypeLAdapter<Author>
    /**
     * Author and adapter position of the last tapped row, set only on the categoryId "12" path;
     * the cube-result observer needs cAuthor to be non-null before it changes anything, and then
     * redraws cPosition.
     */
    var cAuthor: Author? = null
    var cPosition = -1

    // The subscription result already applied, so a replay to a recreated view is skipped.
    private var mHandledCubeResult: Any? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment's own store, not the view's, so its data
        // outlives a destroyed view. It must exist before onViewCreated, which wires every
        // observer to it.
        mViewModel = ViewModelProvider(viewModelStore,defaultViewModelProviderFactory).get(FindPraisePersonViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.find_praise_person_fragment,container,false)
        // Binds the data-binding expressions to the fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One delegate serves both the scroll listener and the retry tap on the load-more row.
        // onLoadMore first puts the adapter into its loading state and then asks the view model
        // for the next page; the outcome comes back through mLiveData and mLoadMoreState.
        val delegate = object : ILoadMoreDelegate {
            override fun canLoadMore(): Boolean {
                return mAdapter.canLoadMore()
            }

            override fun onLoadMore() {
                mAdapter.onLoadMore()
                mViewModel.fetchHisData()
            }
        }

        mAdapter = JMultiTypeLAdapter(
                PraisePersonAdapterFactory(mSearchText = null, showRealTag = false),
                object :JMultiTypeHFLAdapter.ViewHolderDelegate<Author>{
                    override fun invoker(authorViewHolder: JViewHolder<Author>, t: Author, position: Int) {
                        val holder = authorViewHolder as AuthorViewHolder
                        // On the "12" path the author and row are remembered before the web page
                        // for the cube opens, so a cube result that arrives later can update that
                        // row. Any other category opens the author detail page by authorId.
                        holder.itemView.clickWithTrigger {
                            if("12" == arguments?.getString("categoryId")){
                                cAuthor = t
                                cPosition = position
                                ARouter.getInstance().build("/common/webview")
                                        .withString(
                                                "url",
                                                URLStore.getCubeDetailUrl(t.cubeId)
                                        )
                                        .navigation(requireActivity())
                            }else{
                                ARouter.getInstance().build("/niuman/supermandetail")
                                        .withString(
                                                "authorId",
                                                t.authorId
                                        )
                                        .navigation()
                            }
                        }
                        holder.mSubscriptionBtn.clickWithTrigger {
                            //订阅
                            if("12" == arguments?.getString("categoryId")){
                                cAuthor = t
                                cPosition = position
                                // Passes the row's current is_sub_cube flag so the cube subscribe
                                // call can decide whether to subscribe or cancel. The answer
                                // arrives through mCubeSubscribeResult, not here.
                                SubscriptionUtil.cubeSubscribe(requireActivity(),t.cubeId,t.is_sub_cube,t.authorId)
                            }else{
                                // The result comes back through the SubscriptionModel success and
                                // failure LiveData observed below.
                                SubscriptionUtil.subscribeAuthor(t,requireActivity(),childFragmentManager)
                            }
                        }

                        holder.mTagLayout.setOnTagClickListener(object:AbsTagClickListener(){
                            override fun onTagClick(position: Int, text: String) {
                            }

                        })

                    }

                },
                object : JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate{
                    override fun invoker(
                            loadMoreViewHolder: JViewHolder<LoadMoreBean>,
                            loadMoreBean: LoadMoreBean
                    ) {
                        // A tap on the footer only retries after a failed page load and only while
                        // the adapter still allows loading. In any other state the tap does
                        // nothing.
                        loadMoreViewHolder.itemView.setOnClickListener {
                            if (loadMoreBean.state == LoadMoreBean.LoadingMoreState.LOADED_ERROR) {
                                if (delegate.canLoadMore()) {
                                    delegate.onLoadMore()
                                }
                            }
                        }
                    }

                }

        )


        binding.findPraisePersonFeed.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The scroll listener reuses the same delegate, so scrolling and the footer retry start
        // paging the same way.
        binding.findPraisePersonFeed.addOnScrollListener(LoadMoreScrollListener(delegate))
        binding.findPraisePersonFeed.adapter = mAdapter


        // An empty or null list shows the empty view with a button to the recommendation tab, but
        // only when isMine() and isMineEmpty() are both true. Otherwise the view is hidden. The
        // list goes to addRefreshData in every case, so an empty result also reaches the adapter.
        mViewModel.mLiveData.observe(
            viewLifecycleOwner, Observer<List<Author>?> { dataList ->
                if(CollectionUtil.isEmpty(dataList)){
                    if(mViewModel.isMine() && mViewModel.isMineEmpty()){
                        binding.commonEmptyView.visibility = View.VISIBLE
                        binding.commonEmptyView.showEmptyBtn(R.drawable.ic_empty_img,
                                getString(R.string.see_recommend_person),getString(R.string.no_sub_data),
                                object :
                                        EmptyView.IEmptyBtnClickListener {
                                    override fun onClickEmptyBtn() {
                                        ARouter.getInstance()
                                                .build("/main/home")
                                                .withString("tab", "main_search")
                                                .withString("category_name", "推荐")
                                                .navigation()
                                    }
                                })
                    }else{
                        binding.commonEmptyView.visibility = View.GONE
                    }
                }else{
                    binding.commonEmptyView.visibility = View.GONE
                }
                mAdapter.addRefreshData(dataList)
            }
        )

        // Turns the view model's paging state into the matching footer call on the adapter. Any
        // state not listed leaves the footer as it is.
        mViewModel.mLoadMoreState.observe(viewLifecycleOwner, {
            when (it) {
                PagedLiveDataWrapper.LoadMoreState.NONE -> mAdapter.clearFinishFlag()
                PagedLiveDataWrapper.LoadMoreState.LOADING -> mAdapter.onLoadMore()
                PagedLiveDataWrapper.LoadMoreState.NO_MORE -> mAdapter.noMore()
                PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR -> mAdapter.loadError()
                PagedLiveDataWrapper.LoadMoreState.FINISH -> mAdapter.finishLoadMore()
                PagedLiveDataWrapper.LoadMoreState.DISABLE -> mAdapter.disableLoadMore()
                else -> {
                }
            }
        })
        // These observers are properties built when the fragment is constructed, so they exist
        // before this call. They are registered again each time a new view is created.
        SubscriptionModel.get().mSubscribeSuccessData.observe(
            viewLifecycleOwner,
            observer
        )
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(
            viewLifecycleOwner,
            cancelObserver
        )

        SubscriptionModel.get().mSubscribeFailedData.observe(
            viewLifecycleOwner,
            Observer {
                // Only the second element of the failure pair is passed on, and it is null when
                // the pair is null.
                mViewModel.subscribeFailed(it?.second)
            }
        )

        SubscriptionModel.get().mUnSubscribeFailedData.observe(
            viewLifecycleOwner,
            Observer {
                mViewModel.unSubscribeFailed(it?.second)
            }
        )
        // Loads the category every time a view is created. Pull-to-refresh repeats the same call
        // with the same argument.
        mViewModel.updateCategoryPerson(arguments?.getString("categoryId"))

        binding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.updateCategoryPerson(arguments?.getString("categoryId"))
        }
        // Every state except DISABLE keeps pull-to-refresh enabled. SUCCESS and EMPTY end the
        // spinner as a success, and ERROR ends it as a failure.
        mViewModel.mRefreshLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                RefreshState.NONE -> {
                    binding.smartRefreshLayout.setEnableRefresh(true)
                }
                RefreshState.SUCCESS, RefreshState.EMPTY -> {
                    binding.smartRefreshLayout.setEnableRefresh(true)
                    binding.smartRefreshLayout.finishRefresh(true)
                }
                RefreshState.ERROR -> {
                    binding.smartRefreshLayout.setEnableRefresh(true)
                    binding.smartRefreshLayout.finishRefresh(false)
                }
                RefreshState.REFRESHING ->{
                    binding.smartRefreshLayout.setEnableRefresh(true)
                    // The check avoids restarting the animation while a refresh is already
                    // showing. The animation-only call does not fire the refresh listener again,
                    // so it does not load twice.
                    if (!binding.smartRefreshLayout.isRefreshing) {
                        binding.smartRefreshLayout.autoRefreshAnimationOnly()
                    }
                }
                RefreshState.DISABLE -> {
                    binding.smartRefreshLayout.setEnableRefresh(false)
                }
                else -> {
                }
            }
        })
        SubscriptionModel.get().mCubeSubscribeResult.observe(viewLifecycleOwner, Observer {
            // The check compares identity, not equality. LiveData replays its last value to a new
            // view, and that same object is skipped, but a new result object with equal content is
            // still handled.
            if (it === mHandledCubeResult) return@Observer
            mHandledCubeResult = it
            // A result that arrives before any tap on the "12" path is still stored as handled but
            // changes nothing, because cAuthor is null.
            if(null != it && null != cAuthor){
                val isSubscribe = it.optBoolean("isSubscribe")
                val cubeId = it.optLong("cubeId")
                // A result without a cubeId answers this page's own tap: the row's flag is flipped
                // locally (1 becomes 2, anything else becomes 1) and a toast is shown. A result
                // for the remembered author's cube sets the flag from isSubscribe (1 or 0); a
                // result for another cube leaves the row alone.
                if(!it.has("cubeId")){
                    if(null != cAuthor){
                        if(null != cAuthor?.is_sub_cube && cAuthor?.is_sub_cube == 1){
                            ToastUtil.toast(requireActivity(),"取消成功")
                            cAuthor?.is_sub_cube = 2
                        }else{
                            ToastUtil.toast(requireActivity(),"订阅成功")
                            cAuthor?.is_sub_cube = 1
                        }
                    }
                }else if(cAuthor?.cubeId == cubeId){
                    cAuthor?.is_sub_cube = if(isSubscribe) 1 else 0
                }
                // The row at cPosition is redrawn whenever cAuthor is set, even when the result's
                // cubeId matched neither branch. For example, with cAuthor.cubeId 42 and a result
                // of cubeId 42 and isSubscribe false, the flag becomes 0 and row cPosition is
                // rebound.
                mAdapter.notifyItemChanged(cPosition)
            }
        })
    }

    val observer: Observer<Pair<String, String>?> = object :
        Observer<Pair<String, String>?> {
        // Gives the second element of the pair to the view model. When categoryId is "0" it also
        // reloads the whole category, so that list shows the new subscription.
        override fun onChanged(pair: Pair<String, String>?) {
            mViewModel.subscribeSuccess(pair?.second)
            if ("0" == arguments?.getString(
                    "categoryId"
                )
            ) {
                mViewModel.updateCategoryPerson(arguments?.getString("categoryId"))
            }
        }
    }


    val cancelObserver: Observer<Pair<String, String>?> =
        object : Observer<Pair<String, String>?> {
            // Only tells the view model. Unlike the subscribe observer, it never reloads the
            // category.
            override fun onChanged(pair: Pair<String, String>?) {
                mViewModel.ubSubscribeSuccess(pair?.second)
            }
        }
}
