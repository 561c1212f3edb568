/*
 * Feeds the preview pager. It holds the list of image URLs and, for each position ViewPager2 asks
 * for, builds a new PreviewImageFragment whose "url" argument is that list entry. The item count
 * is the list size, so an empty list gives an empty pager.
 */
package com.quaveza.chirpnews.business.preview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewImagePagerAdapter extends FragmentStateAdapter {
    private final List<String> mUrl = new ArrayList<>();

    public PreviewImagePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public PreviewImagePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public PreviewImagePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * A null or empty list is ignored and leaves the current contents as they are. Otherwise the
     * entries are appended after any already held, in the same order, and the pager is told to
     * rebind.
     */
    public void setData(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mUrl.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        // The position comes from ViewPager2 and lies between 0 and getItemCount() - 1. For
        // example, with three URLs, page 2 gets the third URL.
        bundle.putString("url", mUrl.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mUrl.size();
    }
}
