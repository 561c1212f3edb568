/*
 * Feeds a ViewPager2 with result pages built from a list of fragment classes, one page per class
 * in list order. Each page is made by reflection, so every class must be a Fragment with a public
 * no-argument constructor.
 */
package com.quaveza.chirpnews.business.main.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class SearchResultFragmentAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, so changing the caller's list changes the page count and
     * order.
     */
    private List<Class<?>> mFragments;

    public SearchResultFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Class<?>> fragments) {
        super(fragmentActivity);
        init(fragments);
    }

    private void init(List<Class<?>> fragments) {
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            return (Fragment) mFragments.get(position).newInstance();
        }catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
