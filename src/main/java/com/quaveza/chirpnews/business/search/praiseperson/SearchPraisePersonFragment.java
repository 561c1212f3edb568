/*
 * Shows the authors found for one category as a vertical list, with an empty view offering a
 * feedback link when there are none. The category comes from the fragment arguments, and the list
 * is fed by that category's LiveData in the view model shared with the hosting activity.
 * Subscription results from the global SubscriptionModel are passed on to the same view model,
 * which updates the subscribe state in every category's list and republishes the lists that
 * changed.
 */
package com.quaveza.chirpnews.business.search.praiseperson;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.qu.open.QWebViewActivity;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapterFactory;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder;
import com.quaveza.chirpnews.business.subscription.SubscriptionModel;
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil;
import com.quaveza.chirpnews.commonui.AbsTagClickListener;
import com.quaveza.chirpnews.commonui.EmptyView;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeAdapter;
import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.CollectionUtil;

public class SearchPraisePersonFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private JMultiTypeAdapter<Author> mAdapter;
    private SearchPraisePersonCategory mCategory;
    private SearchPraisePersonViewModel mViewModel;
    private EmptyView mEmptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter stores the category under this key in createFragment; getArguments()
        // returns null for a fragment created without arguments, and this line would then throw.
        mCategory = getArguments().getParcelable("category");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is the owner, not this fragment, so every page receives the activity's
        // single view model and its shared map.
        mViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SearchPraisePersonViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_praise_person_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.search_category_author_list);
        mEmptyView = view.findViewById(R.id.common_empty_view);
        // The binder runs on each bind and resets the row's listeners for the author at that
        // position.
        mAdapter = new JMultiTypeAdapter<>(new PraisePersonAdapterFactory(null, true), (jViewHolder, author, position) -> {
            AuthorViewHolder supermanHolder = (AuthorViewHolder) jViewHolder;
            supermanHolder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/niuman/supermandetail").
                        withString("authorId", author.authorId).
                        navigation();
            });
            supermanHolder.mSubscriptionBtn.setOnClickListener(v -> {
                // The outcome is not handled here; it comes back through the SubscriptionModel
                // observers registered below.
                SubscriptionUtil.INSTANCE.subscribeAuthor(author, requireActivity(), getChildFragmentManager(), null);
            });
            supermanHolder.mTagLayout.setOnTagClickListener(new AbsTagClickListener() {
                @Override
                public void onTagClick(int position, String tag) {

                }
            });
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The wrapper is looked up directly. If initCategoryData has not created it for this
        // categoryId, the lookup returns null and this throws.
        mViewModel.mPagedAuthors.get(mCategory.categoryId).mLiveData.observe(getViewLifecycleOwner(), authors -> {
            // A null or empty list shows the empty view with a feedback button that opens the bug
            // report page in a web view; the adapter is given the list in both cases.
            if (CollectionUtil.isEmpty(authors)) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.showEmptyBtn(R.drawable.ic_empty_img, getString(R.string.feed_back), getString(R.string.cant_find_praise_person), () -> QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl()));
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mAdapter.addRefreshData(authors);
        });

        // Each page view registers these four observers, so one event can reach the view model
        // once per observing page; after the first call the authors already hold the new state and
        // subscribeResult posts nothing more.
        SubscriptionModel.get().mSubscribeSuccessData.observe(getViewLifecycleOwner(), authorIdWrapper -> {
            if (authorIdWrapper == null) {
                return;
            }
            // second carries the author id; a successful subscribe marks the author as subscribed
            // (1).
            mViewModel.subscribeSuccess(authorIdWrapper.second);
        });
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(getViewLifecycleOwner(), authorIdWrapper -> {
            if (authorIdWrapper == null) {
                return;
            }
            // A successful unsubscribe sets the state to 0.
            mViewModel.ubSubscribeSuccess(authorIdWrapper.second);
        });
        SubscriptionModel.get().mSubscribeFailedData.observe(getViewLifecycleOwner(), authorIdWrapper -> {
            if (authorIdWrapper == null) {
                return;
            }
            // A failed subscribe resets the state to 0, undoing any earlier change.
            mViewModel.subscribeFailed(authorIdWrapper.second);
        });
        SubscriptionModel.get().mUnSubscribeFailedData.observe(getViewLifecycleOwner(), authorIdWrapper -> {
            if (authorIdWrapper == null) {
                return;
            }
            // A failed unsubscribe resets the state to 1.
            mViewModel.unSubscribeFailed(authorIdWrapper.second);
        });
    }
}
