/*
 * Runs a search screen with one pager page per author category, a tab strip above it and a text
 * field whose keyword is searched in the current category. Categories come from the shared
 * MainSearchViewModel; each delivery fills the tabs and pages, creates the per-category result
 * holders in SearchPraisePersonViewModel and starts a search on the first page. Later searches
 * start from page changes and non-empty edits, all going through onSearch, which debounces them.
 * The view model is owned by this activity, so every page fragment gets the same instance and
 * reads its category's results from it.
 */
package com.quaveza.chirpnews.business.search.praiseperson;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.business.main.search.viewmodel.MainSearchViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Registers the screen with ARouter under this path so it can be opened by route.
 */
@Route(path = RouterConstant.ROUTER_PATH_SEARCH_PRAISE_PERSON)
public class SearchPraisePersonActivity extends FragmentActivity {

    private MagicIndicator mIndicator;
    private ViewPager2 mViewPager;
    private SearchPraisePersonFragmentAdapter mAdapter;
    private SearchPraisePersonIndicatorNavigatorAdapter mIndicatorAdapter;
    private SearchPraisePersonViewModel mViewModel;

    private EditText mSearchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_praise_person_activity);
        // Scoped to this activity; the fragments fetch it with the activity as owner and so share
        // this instance and its result map.
        mViewModel = new ViewModelProvider(this).get(SearchPraisePersonViewModel.class);
        mIndicator = findViewById(R.id.search_praise_person_indicator);
        mViewPager = findViewById(R.id.search_praise_person_view_pager);
        View cancelBtn = findViewById(R.id.search_praise_person_cancel);
        View deleteBtn = findViewById(R.id.search_praise_delete_btn);
        mSearchEdit = findViewById(R.id.search_praise_person_edit);
        mSearchEdit.requestFocus();

        // Clearing the field does not search, because afterTextChanged skips empty text, so the
        // last results stay shown.
        deleteBtn.setOnClickListener(v -> mSearchEdit.setText(""));
        mAdapter = new SearchPraisePersonFragmentAdapter(this);
        mViewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A tab click only moves the pager; the search for the new page then runs from
        // onPageSelected.
        mIndicatorAdapter = new SearchPraisePersonIndicatorNavigatorAdapter(position -> mViewPager.setCurrentItem(position));
        commonNavigator.setAdapter(mIndicatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        cancelBtn.setOnClickListener(v -> finish());

        // Forwards the pager's scroll events so the tab strip's underline and title colours follow
        // swipes.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // onSearch ignores a keyword the category already shows, so only a new page or
                // keyword starts a search.
                mViewModel.onSearch(mAdapter.getItem(position).categoryId, mSearchEdit.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });

        // A non-empty list creates the per-category wrappers before the first search. Fragments
        // look their wrapper up by categoryId.
        MainSearchViewModel.get().mSearchCategories.observe(this, searchPraisePersonCategories -> {
            mIndicatorAdapter.updateTitles(searchPraisePersonCategories);
            mAdapter.setData(searchPraisePersonCategories);
            if (!searchPraisePersonCategories.isEmpty()) {
                mViewPager.setCurrentItem(0);
                // This must run for every category a page can show. A fragment whose categoryId has
                // no wrapper fails when its view is created.
                mViewModel.initCategoryData(searchPraisePersonCategories);
                //这件事需要监听整个列表的初始化，因为监听只有一份，并且viewmodel只有一份，不同的fragment跟viewmodel是共享的
                mViewModel.onSearch(mAdapter.getItem(0).categoryId, mSearchEdit.getText().toString());
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Uses the page shown now, e.g. typing while the second tab is open searches
                    // that tab's categoryId.
                    mViewModel.onSearch(mAdapter.getItem(mViewPager.getCurrentItem()).categoryId, s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Asks for the categories and keywords to be reloaded; the result reaches the observer
        // registered above.
        MainSearchViewModel.get().updateKeyWordsAndCategory();
    }
}
