/*
 * Shows the home search screen: a tappable search box and a flow of hot-keyword tags, both opening
 * the "/search/result" route through ARouter. The tags come from the shared MainSearchViewModel
 * singleton. Its fetch starts in onCreate, and its keyword LiveData is observed once the view
 * exists. Show and hide changes report page enter, view and leave events.
 */
package com.quaveza.chirpnews.business.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.search.adapter.MainSearchTagAdapter;
import com.quaveza.chirpnews.business.main.search.viewmodel.MainSearchViewModel;
import com.quaveza.chirpnews.business.tracker.CommonTracker;
import com.quaveza.chirpnews.business.tracker.HomeSearchTracker;
import com.quaveza.chirpnews.commonui.widget.tag.FlowTagLayout;
import com.quaveza.chirpnews.entity.SearchKeyWord;

/**
 * 主搜索界面
 *
 */
public class MainSearchFragment extends Fragment {

    private View mSearchInput;

    /**
     * 热词
     */
    private FlowTagLayout mSearchKeyWords;
    private MainSearchTagAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts a new fetch each time the fragment is created. Results land in the singleton's
        // LiveData, so they outlive this fragment instance.
        MainSearchViewModel.get().updateKeyWordsAndCategory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_search_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchInput = view.findViewById(R.id.main_search_input);
        mSearchKeyWords = view.findViewById(R.id.main_search_key_words);

        // The bare search box opens the result screen with no keyword extra, then records the
        // click.
        mSearchInput.setOnClickListener(view1 -> {
            ARouter.getInstance()
                    .build("/search/result")
                    .navigation(getActivity());
            HomeSearchTracker.textBoxClick();
        });

        mAdapter = new MainSearchTagAdapter(getContext());
        mSearchKeyWords.setAdapter(mAdapter);
        mSearchKeyWords.setOnTagClickListener((layout, view1, position) -> {
            // position indexes the adapter's current list, so the tag shown and the keyword sent
            // stay in step as long as setData and notifyDataSetChanged run together.
            SearchKeyWord keyWord = (SearchKeyWord) mAdapter.getItem(position);
            ARouter.getInstance()
                    .build("/search/result")
                    .withParcelable("search_keyword", keyWord)
                    .navigation(getActivity());
            HomeSearchTracker.pageBtnClick(keyWord);
        });

        // Bound to the view lifecycle, so the observer drops when the view is destroyed and a
        // recreated view registers afresh. LiveData then replays the latest list at once, filling
        // the tags from an earlier fetch before the new one returns.
        MainSearchViewModel.get()
                .mSearchKeyWords
                .observe(getViewLifecycleOwner(), searchKeyWordList -> {
                            mAdapter.setData(searchKeyWordList);
                            mAdapter.notifyDataSetChanged();
                        }
                );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hide and show changes are tracked here; the first display of a newly added fragment
        // does not call this method.
        if (hidden) {
            CommonTracker.pageLeave(CommonTracker.PageName.HOME_SEARCH.getPageName());
        } else {
            CommonTracker.pageEnter(CommonTracker.PageName.HOME_SEARCH.getPageName());
            CommonTracker.viewPage(CommonTracker.PageName.HOME_SEARCH.getPageName());
        }
    }
}
