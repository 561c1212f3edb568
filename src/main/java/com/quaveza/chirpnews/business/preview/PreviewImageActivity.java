/*
 * Shows a full-screen, swipeable preview of image URLs. onCreate reads the "images" list and the
 * starting "index" from the launching intent. It hands the list to a PreviewImagePagerAdapter,
 * which makes one page per URL, and then jumps straight to the requested page.
 */
package com.quaveza.chirpnews.business.preview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.commonui.activity.BaseDarkImmersiveActivity;

import java.util.ArrayList;

/**
 * 预览图片 Activity
 */
@Route(path = RouterConstant.ROUTER_PATH_IMAGE_PREVIEW)
public class PreviewImageActivity extends BaseDarkImmersiveActivity {
    private PreviewImagePagerAdapter mAdapter;
    private ViewPager2 mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image_layout);
        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra("images");
        int index = getIntent().getIntExtra("index", 0);

        mViewPager = findViewById(R.id.preview_image_viewpager);
        // Keeps one page on each side of the current one alive, so neighbouring images are already
        // loading before they are swiped to.
        mViewPager.setOffscreenPageLimit(1);
        mAdapter = new PreviewImagePagerAdapter(this);
        // The data is set before the adapter is attached, so the pages exist when setCurrentItem
        // runs. A null or empty list leaves the pager empty.
        mAdapter.setData(imgUrls);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index, false);
    }
}
