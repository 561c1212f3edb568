/*
 * A stock search screen that lets the user add a stock to their list or remove it, fed by
 * SearchStockViewModel. With an empty box it shows suggestions: history tags as the header of one
 * list and trending stocks as its rows. Typing or pressing search asks for results instead. The
 * observers switch between three views (suggestion list, result list, empty view), and the current
 * box text decides whether a late answer is still shown. The add buttons in both lists call the
 * view model's add, and its reply comes back as a message id or as 0 to ask for login.
 */
package com.quaveza.chirpnews.business.search.praiseshare;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareResultAdapterFactory;
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareSugAdapterFactory;
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareSugHeaderViewHolder;
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareTrendingViewHolder;
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareViewHolder;
import com.quaveza.chirpnews.business.tracker.HomeStockTracker;
import com.quaveza.chirpnews.commonui.EmptyView;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHAdapter;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.util.ToastUtil;

import java.util.List;

/**
 * @Desc 搜荐股
 */
@Route(path = RouterConstant.ROUTER_PATH_SEARCH_PRAISE_SHARE)
public class SearchPraiseShareActivity extends BaseLightImmersiveActivity {

    /**
     * Result list adapter; its header type is CommonBean and its rows are search hits.
     */
    private JMultiTypeHAdapter<CommonBean, PraiseSharesSearch> mResultAdapter;
    /**
     * Suggestion list adapter; its header holds the history tags (List<String>) and its rows are
     * trending stocks.
     */
    private JMultiTypeHAdapter<List<String>, PraiseSharesSearch> mSuggestAdapter;

    private EmptyView mEmptyView;
    private RecyclerView mResultRecyclerView;
    private RecyclerView mSuggestRecyclerView;
    EditText mEditText;
    SearchStockViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_praise_share_activity);
        initView();
        initObserver();
    }

    private void initView() {
        mEditText = findViewById(R.id.search_praise_share_search);
        mEmptyView = findViewById(R.id.common_empty_view);
        mResultRecyclerView = findViewById(R.id.search_praise_share_list);
        mSuggestRecyclerView = findViewById(R.id.search_praise_share_trending_list);

        findViewById(R.id.search_praise_share_cancel).setOnClickListener((v) -> finish());
        mEmptyView.showEmptyBtn(R.drawable.img_praise_share_empty2, getString(R.string.search_stock_empty));

        // The IME search key consumes the event even for blank input, but only non-blank text
        // starts a search.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return true;
                }
                mViewModel.search(content);
                return true;
            }
            return false;
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with non-blank text starts a new search; the view model disposes the
                // previous pending one, so rapid typing leaves only the last query answering.
                // Clearing the box goes back to suggestions.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showSuggest();
                } else {
                    mViewModel.search(content);
                }
            }
        });

        mResultAdapter = new JMultiTypeHAdapter<>(
                new SearchPraiseShareResultAdapterFactory(null),
                (holder, bean, position) -> {
                    holder.itemView.setOnClickListener((v) -> {

                    });

                    if (holder instanceof SearchPraiseShareViewHolder) {
                        ((SearchPraiseShareViewHolder) holder).mAddBtn.setOnClickListener((v) -> {
                            // The tracker label reads hasAdd at click time, before the server
                            // reply flips it, so an already-added stock logs "cancel_shares".
                            mViewModel.add(bean);
                            HomeStockTracker.searchBtnClick(bean.hasAdd ? "cancel_shares" : "add_shares",
                                    SearchPraiseShareTrendingViewHolder.class.getName());
                        });
                    }
                },
                (headerHolder, header, position) -> {

                });
        // One blank header is added; its bind callback above does nothing with it.
        mResultAdapter.addHeader(new CommonBean());

        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.setAdapter(mResultAdapter);

        mSuggestAdapter = new JMultiTypeHAdapter<>(
                new SearchPraiseShareSugAdapterFactory(),
                (holder, bean, position) -> {
                    holder.itemView.setOnClickListener((v) -> {

                    });

                    ((SearchPraiseShareTrendingViewHolder) holder).mAddBtn.setOnClickListener((v) -> mViewModel.add(bean));
                },
                (headerHolder, header, position) -> {
                    ((SearchPraiseShareSugHeaderViewHolder) headerHolder).mTagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                        @Override
                        public void onTagClick(int position, String text) {
                            // setText fires the TextWatcher, which already starts a search; the
                            // explicit call below then replaces it, because the view model drops
                            // the older subscription.
                            mEditText.setText(text);
                            KeyboardUtil.closeSoftKeyboard(mEditText);
                            mViewModel.search(text);
                            // Switches to the result list right away, before the answer arrives.
                            showContent();
                        }

                        @Override
                        public void onTagLongClick(int position, String text) {

                        }

                        @Override
                        public void onSelectedTagDrag(int position, String text) {

                        }

                        @Override
                        public void onTagCrossClick(int position) {

                        }
                    });
                });

        mSuggestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuggestRecyclerView.setAdapter(mSuggestAdapter);
    }

    private void initObserver() {
        // Hides the empty view and the result list; the suggestion list keeps its layout
        // visibility until data comes in.
        showLoading();

        // The view model is tied to this activity's store, so it outlives a configuration change
        // and its LiveData may already hold values when these observers attach.
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(SearchStockViewModel.class);

        // Both suggestion sources are requested on every onCreate, including after a recreation.
        mViewModel.historySearch();
        mViewModel.trendingSearch();

        // 显示推荐搜索
        mViewModel.trendingSearchResult.observe(this, (v) -> {
            // Suggestions show only while the search box is empty, so search results stay in view.
            if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                showSuggest();
            }

            // Trending stocks replace the suggestion rows; this also runs again when an add or
            // remove reposts the list.
            mSuggestAdapter.addRefreshData(v);
        });

        mViewModel.historySearchResult.observe(this, (v) -> {
            if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                showSuggest();
            }

            // History tags fill the suggestion header.
            mSuggestAdapter.addHeader(v);
        });

        // 展示搜索结果
        mViewModel.searchResult.observe(this, (v) -> {
            // An answer that arrives after the box was cleared leaves the suggestions in view.
            if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                return;
            }
            // A null list, which the view model posts on a failed search, counts as empty and
            // shows the empty view.
            int size = v != null ? v.size() : 0;
            if (size == 0) {
                showEmpty();
            } else {
                showContent();
                mResultAdapter.addRefreshData(v);
            }
        });

        // LiveData replays its last value to a new observer, so after a recreation the previous
        // add message would show again; a first value already present is skipped once. The
        // one-element array gives the lambda a mutable flag.
        final boolean[] skipStale = {mViewModel.addResult.getValue() != null};
        mViewModel.addResult.observe(this, (v) -> {
            if (skipStale[0]) {
                skipStale[0] = false;
                return;
            }
            // 0 is the view model's signal for server code -125, so it triggers login instead of
            // showing a toast; any other value is a string resource id.
            if (v == 0) {
                // 没有登录，触发登录
                UserModelWrapper.get().loginByWechat(this);
            } else {
                ToastUtil.toast(this, getString(v));
            }
        });
    }

    /**
     * Leaves the suggestion list as it is, unlike the other show methods.
     */
    private void showLoading() {
        mEmptyView.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.GONE);
    }

    private void showSuggest() {
        mEmptyView.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.GONE);
        mSuggestRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
        mSuggestRecyclerView.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Result list only; the view model's reposted lists keep its add state current after each
     * toggle.
     */
    final void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mSuggestRecyclerView.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.VISIBLE);
    }

}
