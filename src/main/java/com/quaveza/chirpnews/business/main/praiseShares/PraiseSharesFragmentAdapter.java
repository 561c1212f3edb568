/*
 * Gives ViewPager2 one watchlist tab page per class in the given list. Each fragment is created by
 * reflection through the class's no-argument constructor.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class PraiseSharesFragmentAdapter extends FragmentStateAdapter {

    private final List<Class<?>> mFragments = new ArrayList<>();

    public PraiseSharesFragmentAdapter(@NonNull Fragment fragment, List<Class<?>> data) {
        super(fragment);
        init(data);
    }

    /**
     * Copies the classes, so later changes to the caller's list leave the page count unchanged.
     */
    private void init(List<Class<?>> data) {
        mFragments.clear();
        mFragments.addAll(data);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment f = null;
        try {
            // The class at this position must have an accessible no-argument constructor for
            // newInstance to build the page.
            f = (Fragment) mFragments.get(position).newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return f;
    }


    @Override
    public int getItemCount() {
        return mFragments.size();
    }

}
