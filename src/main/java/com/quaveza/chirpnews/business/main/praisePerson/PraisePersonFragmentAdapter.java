/*
 * Feeds ViewPager2 with pages created by reflection from a list of fragment classes, one page per
 * class.
 */
package com.quaveza.chirpnews.business.main.praisePerson;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PraisePersonFragmentAdapter extends FragmentStateAdapter {

    private List<Class<?>> mFragments;

    public PraisePersonFragmentAdapter(@NonNull Fragment fragment, List<Class<?>> fragments) {
        super(fragment);
        init(fragments);
    }


    private void init(List<Class<?>> fragments) {
        mFragments = fragments;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            Class<?> fragmentClass = mFragments.get(position);
            return (Fragment) fragmentClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The page count follows the list passed in, which is kept by reference.
        return mFragments.size();
    }
}
