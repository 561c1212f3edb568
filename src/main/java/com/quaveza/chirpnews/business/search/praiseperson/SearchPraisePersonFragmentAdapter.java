/*
 * Feeds ViewPager2 one SearchPraisePersonFragment per category, handing each its category through
 * the "category" argument that the fragment reads in onCreate, and lets the activity look up the
 * category behind a page.
 */
package com.quaveza.chirpnews.business.search.praiseperson;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quaveza.chirpnews.entity.SearchPraisePersonCategory;

import java.util.ArrayList;
import java.util.List;

public class SearchPraisePersonFragmentAdapter extends FragmentStateAdapter {

    private final List<SearchPraisePersonCategory> mData = new ArrayList<>();

    public SearchPraisePersonFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setData(List<SearchPraisePersonCategory> data) {
        // Null or empty input leaves the pages unchanged. Otherwise the categories replace them,
        // as the held list comes again on every new observer and request.
        if (data != null && !data.isEmpty()) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        try {
            fragment = SearchPraisePersonFragment.class.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("category", mData.get(position));
            fragment.setArguments(bundle);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count follows the list, so the pager shows no pages until non-empty data
        // arrives.
        return mData.size();
    }

    public SearchPraisePersonCategory getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list, including every
        // position while it is still empty.
        return mData.get(position);
    }
}
