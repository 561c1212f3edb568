/*
 * Tests that the permission list's measured height follows its rows but stops at the maxHeight
 * attribute, and that a list with no positive maximum is not capped. measuredHeight fills a list
 * with fixed 50 px rows and measures it. withMaxHeight builds the list from an attribute set
 * carrying the maximum as a string.
 */
package com.norvarel.qu.open.permission.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.open.privacy.permission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPermissionRecyclerViewTest {

    /**
     * Uncapped, the list wants 50 px per row, so 10 rows want 500 px.
     */
    private static int measuredHeight(SettingPermissionRecyclerView list, int rows) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override public int getItemCount() {
                return rows;
            }
        });
        // The width is exactly 300. The height is at most 1000, which is well above any uncapped
        // total used here, so only the attribute can cut it.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        return list.getMeasuredHeight();
    }

    private static SettingPermissionRecyclerView withMaxHeight(Activity activity, String value) {
        // Robolectric builds the attribute set, so the value goes through the view's own attribute
        // parsing.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.setting_permission_maxHeight, value).build();
        return new SettingPermissionRecyclerView(activity, attrs);
    }

    @Test
    public void theListGrowsWithItsRowsUpToItsMaximumHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 10 rows want 500 px and are cut to 200. 2 rows want 100 px, which is under the cap and
        // stays 100.
        assertEquals(200, measuredHeight(withMaxHeight(activity, "200px"), 10));
        assertEquals(100, measuredHeight(withMaxHeight(activity, "200px"), 2));
    }

    @Test
    public void withoutAPositiveMaximumTheListIsNotCapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // "wrap_content" is not a positive dimension, and a list built with no attributes has no
        // maximum. Both measure the full 10 × 50 = 500.
        assertEquals(500, measuredHeight(withMaxHeight(activity, "wrap_content"), 10));
        assertEquals(500, measuredHeight(new SettingPermissionRecyclerView(activity), 10));
    }
}
