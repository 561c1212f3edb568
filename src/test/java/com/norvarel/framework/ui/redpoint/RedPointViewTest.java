/*
 * Builds the three red point views with a Robolectric attribute set carrying rp_stroke, as a
 * layout would. It measures them against a 200 px AT_MOST spec and compares their background
 * shapes, padding and sizes with the library's dimension resources. The dot is an oval of fixed
 * size, larger with stroke. The count is a circle for one character and a padded rectangle for
 * longer text, and stroke raises its height. The tag stays a gradient rectangle even for one
 * character.
 */
package com.norvarel.framework.ui.redpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The red points as a layout declares them (app:rp_stroke): a dot, a count pill, and the gradient tag.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPointViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Resources res = activity.getResources();
    /**
     * A 200 px upper bound is enough room, so the measured size comes from the view's own
     * dimensions and not from the limit.
     */
    private final int wide = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST);

    /**
     * Sets rp_stroke to "true" or "false", as a layout attribute would.
     */
    private AttributeSet stroke(boolean on) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.rp_stroke, String.valueOf(on)).build();
    }

    /**
     * Converts a dimension resource to pixels the way the views are expected to, so the sizes
     * compare exactly.
     */
    private int px(int dimen) {
        return res.getDimensionPixelSize(dimen);
    }

    private static GradientDrawable background(View view) {
        return (GradientDrawable) view.getBackground();
    }

    @Test
    public void dot_isARedCircle_largerWithItsStroke() {
        SampleRedPointView dot = new SampleRedPointView(activity, stroke(false));
        SampleRedPointView ringed = new SampleRedPointView(activity, stroke(true));
        dot.measure(wide, wide);
        ringed.measure(wide, wide);

        assertEquals(GradientDrawable.OVAL, background(dot).getShape());
        assertEquals(px(R.dimen.red_point_simple_size), dot.getMeasuredWidth());
        assertEquals(px(R.dimen.red_point_simple_size), dot.getMeasuredHeight());
        assertEquals(px(R.dimen.red_point_simple_with_stroke_size), ringed.getMeasuredHeight());
    }

    @Test
    public void count_oneDigitIsACircle_moreDigitsAPaddedPill_andTheStrokeRaisesIt() {
        RegularRedPointView count = new RegularRedPointView(activity, stroke(false));
        // Gives the view wrap_content layout params, as it would have inside a layout, before it
        // is measured.
        count.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        count.setText("9");
        count.measure(wide, wide);
        assertEquals(GradientDrawable.OVAL, background(count).getShape());
        assertEquals(0, count.getPaddingLeft());
        // One digit: width equals height equals the prompt height, so the shape is a circle with
        // no padding.
        assertEquals(px(R.dimen.red_point_prompt_height), count.getMeasuredWidth());
        assertEquals(px(R.dimen.red_point_prompt_height), count.getMeasuredHeight());

        count.setText("99+");
        // The stroke is turned on after construction, and the next measure uses the taller stroke
        // height.
        count.setSupportStroke(true);
        count.measure(wide, wide);
        assertEquals(GradientDrawable.RECTANGLE, background(count).getShape());
        assertEquals(px(R.dimen.red_point_prompt_padding), count.getPaddingLeft());
        assertEquals(px(R.dimen.red_point_prompt_with_stroke_height), count.getMeasuredHeight());
    }

    @Test
    public void tag_staysAGradientPill_evenForOneCharacter_withItsBottomLeftCornerSmaller() {
        IrregularRedPointView tag = new IrregularRedPointView(activity, stroke(false));
        tag.setText("新");

        GradientDrawable drawable = background(tag);
        assertEquals(GradientDrawable.RECTANGLE, drawable.getShape());
        assertArrayEquals(new int[]{res.getColor(R.color.red_point_gradient_start_color, null),
                res.getColor(R.color.red_point_gradient_end_color, null)}, drawable.getColors());
        float lt = px(R.dimen.red_point_prompt_corner_lt_radius);
        float lb = px(R.dimen.red_point_prompt_corner_lb_radius);
        // GradientDrawable radii come as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the bottom-left corner uses the smaller radius.
        assertArrayEquals(new float[]{lt, lt, lt, lt, lt, lt, lb, lb}, drawable.getCornerRadii(), 0f);
        // The tag is padded even with one character, unlike the one-digit count.
        assertEquals(px(R.dimen.red_point_prompt_padding), tag.getPaddingLeft());
    }
}
