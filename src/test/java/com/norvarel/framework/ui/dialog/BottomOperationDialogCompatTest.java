/*
 * Shows a subclass of the share-panel base as a fragment in the activity's content view, filled
 * from a builder's arguments. It checks that the items come first, the special view after them,
 * and the first row's divider in the chosen colour. Taps are recorded in one list: an item tap
 * reports its text, a tap on the background reports type 0 and leaves the panel in place, and the
 * cross reports type 1 and removes the panel.
 */
package com.norvarel.framework.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norvarel.framework.ui.R;
import com.norvarel.framework.ui.callback.BottomDialogClickCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share-panel base as a caller's subclass uses it: the subclass supplies the special view and
 * closes the panel in clickButtonToDismiss; the arguments come from BottomOperationDialogBuilder.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomOperationDialogCompatTest {
    /**
     * setup() takes the activity to resumed, so fragment transactions can be committed straight
     * away.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A caller's share panel: a 更多 line under the items; a button removes the panel. */
    public static class SharePanel extends BottomOperationDialogCompat {
        @Override
        protected View createSpecialView(ViewGroup container) {
            TextView more = new TextView(container.getContext());
            more.setText("更多");
            return more;
        }

        @Override
        protected void clickButtonToDismiss() {
            // commitNow removes the panel at once, so the test finds no fragment in the content
            // view right after the tap.
            getParentFragmentManager().beginTransaction().remove(this).commitNow();
        }
    }

    /**
     * Only the builder's arguments are taken from the dialog it creates; the callbacks are set on
     * the subclass before it is added.
     */
    private SharePanel show(BottomOperationDialogBuilder builder) {
        SharePanel panel = new SharePanel();
        panel.setArguments(builder.create().getArguments());
        panel.setBottomDialogClickCallBack(new BottomDialogClickCallBack() {
            @Override
            public void onSingleClick(DialogOperationBean bean) {
                events.add("click " + bean.getText());
            }
        });
        panel.setBottomDialogDismissListener(type -> events.add("closed by " + type));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Runs the work queued on the main looper, so views set up later are ready before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void panel_showsItemsThenTheSpecialView_andABackgroundTapOnlyReports_whileCloseDismisses() {
        ArrayList<DialogOperationBean> items = new ArrayList<>();
        items.add(new DialogOperationBean(0, "复制链接"));
        items.add(new DialogOperationBean(0, "举报"));
        SharePanel panel = show(new BottomOperationDialogBuilder().setHeadline("分享").setItems(items)
                .setTopDividerColorResId(R.color.red_point_gradient_single_color));
        View root = panel.getView();
        LinearLayout container = root.findViewById(R.id.ll_container);

        // Two item rows plus the special view make three children, and the special view is last,
        // at index 2.
        assertEquals(3, container.getChildCount());
        assertEquals("更多", ((TextView) container.getChildAt(2)).getText().toString());
        // The first row's divider takes the colour resource passed to setTopDividerColorResId.
        assertEquals(activity.getColor(R.color.red_point_gradient_single_color),
                ((ColorDrawable) container.getChildAt(0).findViewById(R.id.view_divider).getBackground()).getColor());
        container.getChildAt(1).performClick();

        root.findViewById(R.id.fst_view_background).performClick();
        // The background tap reported "closed by 0", but the panel is still added; only the cross
        // closes it.
        assertTrue(panel.isAdded());
        root.findViewById(R.id.iv_cross).performClick();

        assertEquals(Arrays.asList("click 举报", "closed by 0", "closed by 1"), events);
        // No fragment is left in the content view.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
