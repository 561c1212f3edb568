/*
 * Builds the bottom action sheet with its builder, shows it in a plain Activity and clicks its
 * views. Every callback appends a line to one events list: single clicks, multi-select lists, the
 * dismiss-type listener and onDismiss. The cases are a text list, multi-select with a done button,
 * an icon grid four to a row, several icon rows with dividers, and headline layouts with a back or
 * close button. The dismiss types seen are 0 for cancel or done, 1 for the cross and 2 for back,
 * and each is followed by onDismiss.
 */
package com.norvarel.framework.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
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
 * The bottom action sheet as a caller builds it: BottomOperationDialogBuilder ... create(), then show.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomOperationDialogTest {
    /**
     * A platform Activity; the dialog lives in its framework FragmentManager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Each method appends one line, so a test can check the order of every callback in a single
     * list.
     */
    private final BottomDialogClickCallBack callBack = new BottomDialogClickCallBack() {
        @Override
        public void onSingleClick(DialogOperationBean bean) {
            events.add("click " + bean.getText());
        }

        @Override
        public void onMultiSelect(List<DialogOperationBean> list) {
            StringBuilder texts = new StringBuilder("select");
            for (DialogOperationBean bean : list) {
                texts.append(' ').append(bean.getText());
            }
            events.add(texts.toString());
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            events.add("dismiss");
        }
    };

    /**
     * Shows the dialog, then drains the main looper so its view exists before the test reads it.
     */
    private BottomOperationDialog show(BottomOperationDialogBuilder builder) {
        BottomOperationDialog dialog = builder.create().setBottomDialogClickCallBack(callBack);
        dialog.setBottomDialogDismissListener(type -> events.add("closed by " + type));
        dialog.show(activity);
        idle();
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every bean gets icon 0; only the text is checked.
     */
    private static ArrayList<DialogOperationBean> beans(String... texts) {
        ArrayList<DialogOperationBean> beans = new ArrayList<>();
        for (String text : texts) {
            beans.add(new DialogOperationBean(0, text));
        }
        return beans;
    }

    /**
     * Drains the looper after the click, so a dismissal it posts is done before the test asserts.
     */
    private static void tap(BottomOperationDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    private static LinearLayout container(BottomOperationDialog dialog) {
        return dialog.getView().findViewById(R.id.ll_container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void list_showsAtTheBottom_reportsTheTappedItem_andCancelCloses() {
        BottomOperationDialog dialog = show(new BottomOperationDialogBuilder()
                .setDescription("分享到").setItems(beans("复制链接", "举报")));

        // The dialog window sits at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        // With no headline, the headline bar is hidden and the description is shown.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.fl_headline).getVisibility());
        assertEquals("分享到", text(dialog.getView(), R.id.tv_des));
        assertEquals(2, container(dialog).getChildCount());
        assertEquals("举报", text(container(dialog).getChildAt(1), R.id.tv_item));

        // An item tap reports the item but leaves the dialog open.
        container(dialog).getChildAt(1).performClick();
        assertTrue(dialog.getDialog().isShowing());
        tap(dialog, R.id.tv_cancel);

        // The order is the item click, then cancel's type 0, then onDismiss.
        assertEquals(Arrays.asList("click 举报", "closed by 0", "dismiss"), events);
        // Once cancelled, no fragment remains under the tag "dialog".
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void multiSelect_handsOnTheTickedItemsInTickOrder_whenDoneIsTapped() {
        BottomOperationDialog dialog = show(new BottomOperationDialogBuilder()
                .setMultiSelected(true).setItems(beans("沪深", "港股", "美股")));
        LinearLayout rows = container(dialog);
        // In multi-select mode, the cancel button reads "完成".
        assertEquals("完成", text(dialog.getView(), R.id.tv_cancel));

        // Ticks 美股, 沪深 and 港股, then taps 沪深 again, which unticks it; the result keeps tick order
        // with 沪深 removed.
        rows.getChildAt(2).performClick();
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        rows.getChildAt(0).performClick();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.iv_checked).getVisibility());
        tap(dialog, R.id.tv_cancel);

        // Done reports type 0 before the selected list, which reads 美股 then 港股, and onDismiss
        // comes last.
        assertEquals(Arrays.asList("closed by 0", "select 美股 港股", "dismiss"), events);
    }

    @Test
    public void iconGrid_putsFourCellsARow_eachAQuarterOfTheScreen() {
        ArrayList<List<DialogOperationBean>> rows = new ArrayList<>();
        // Six icons in one list give a row of four and a row of two.
        rows.add(beans("微信", "朋友圈", "QQ", "微博", "链接", "保存"));
        // The show(FragmentManager) form returns the dialog itself; no dismiss listener is set
        // here.
        BottomOperationDialog dialog = new BottomOperationDialogBuilder().setMoreItems(new ItemsWrapper(rows))
                .create().setBottomDialogClickCallBack(callBack).show(activity.getFragmentManager());
        idle();

        LinearLayout grid = container(dialog);
        assertEquals(2, grid.getChildCount());
        ViewGroup first = (ViewGroup) grid.getChildAt(0);
        ViewGroup second = (ViewGroup) grid.getChildAt(1);
        assertEquals(4, first.getChildCount());
        assertEquals(2, second.getChildCount());
        // Cell width is (screen width - 2 × 7dp) / 4, using integer division; for example, a 1080
        // px screen at 3x density gives (1080 - 42) / 4 = 259.
        int cell = (ScreenUtil.getDeviceWidth(activity) - ScreenUtil.dip2px(7) * 2) / 4;
        assertEquals(cell, first.getChildAt(3).getLayoutParams().width);
        second.getChildAt(1).performClick();
        assertEquals(Arrays.asList("click 保存"), events);
    }

    @Test
    public void severalIconRows_eachRowUnderADivider_butTheFirst() {
        ArrayList<List<DialogOperationBean>> rows = new ArrayList<>();
        rows.add(beans("微信", "朋友圈"));
        rows.add(beans("复制链接"));
        BottomOperationDialog dialog = show(new BottomOperationDialogBuilder().setMoreItems(new ItemsWrapper(rows)));

        LinearLayout grid = container(dialog);
        assertEquals(2, grid.getChildCount());
        // The first row hides its divider, and each later row shows one.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.view_divider).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.view_divider).getVisibility());
        ((ViewGroup) grid.getChildAt(1).findViewById(R.id.ll_container_horizontal)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("click 复制链接"), events);
    }

    @Test
    public void headline_hidesCancel_andOffersBackOrClose_eachReportedByItsNumber() {
        BottomOperationDialog withBack = show(new BottomOperationDialogBuilder()
                .setHeadline("更多").setShowBack(true).setItems(beans("收藏")));
        // With a headline and back, both cancel and the cross are hidden.
        assertEquals("更多", text(withBack.getView(), R.id.tv_headline));
        assertEquals(View.GONE, withBack.getView().findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, withBack.getView().findViewById(R.id.iv_cross).getVisibility());
        tap(withBack, R.id.iv_back);

        BottomOperationDialog withClose = show(new BottomOperationDialogBuilder()
                .setHeadline("更多").setShowBottomButton(true).setItems(beans("收藏")));
        // setShowBottomButton keeps cancel visible and hides back.
        assertEquals(View.GONE, withClose.getView().findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.VISIBLE, withClose.getView().findViewById(R.id.tv_cancel).getVisibility());
        tap(withClose, R.id.iv_cross);

        // Back reports type 2 and the cross type 1, each followed by onDismiss.
        assertEquals(Arrays.asList("closed by 2", "dismiss", "closed by 1", "dismiss"), events);
        // After the cross, the dialog fragment has been removed.
        assertFalse(withClose.isAdded());
    }
}
