/*
 * Shows a string as a centred horizontal row of ScrollNumberView children, one child per
 * character, and updates them either instantly or with a scroll. Each public update first calls
 * initNumberView so the child count equals the text length, adding or removing children at the
 * left end. It then walks the children by index, pairing child i with character i. setNumber also
 * compares the digits now shown, read through getTextString, with the new value to choose one
 * scroll direction that every child receives. Text size and colour are kept in fields so children
 * created later match the existing ones.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.utils.NumberUtils;

public class MultiScrollNumberView extends LinearLayout {

    /**
     * 文本字号
     */
    private int mTextSize = 30;
    /**
     * 文本颜色
     */
    private int mTextColor = Color.GRAY;
    /**
     * 动画插值器
     */
    private Interpolator mInterpolator = new BounceInterpolator();

    public MultiScrollNumberView(Context context) {
        this(context, null);
    }

    public MultiScrollNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Direction handed to every child on the next update; only setNumber assigns it, so setText
     * reuses whichever direction the last setNumber chose.
     */
    ScrollNumberView.ScrollOrientation scrollOrientation;

    public MultiScrollNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiScrollNumber);
        // Colour falls back to the black colour resource and size to 30 when the attributes are
        // absent; getDimension returns pixels, truncated to int here.
        mTextColor = a.getColor(R.styleable.MultiScrollNumber_number_color, getResources().getColor(R.color.black));
        mTextSize = (int) a.getDimension(R.styleable.MultiScrollNumber_number_size, mTextSize);
        a.recycle();
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }


    public void setText(String text) {
        setText(text, 0);
    }
    /**
     * padding is the left padding given only to children this call creates; existing children keep
     * theirs, and digits change without scrolling.
     */
    public void setText(String text, int padding) {
        initNumberView(text, padding);
        startText(text);
    }

    public void setNumber(String text) {
        setNumber(text, 3);
    }

    /**
     * A larger new value chooses bottom, an equal or smaller one top; e.g. showing 120 and
     * receiving a value of 95 gives top. The direction must be set before startNumber, which hands
     * it to each child.
     */
    public void setNumber(String text, int padding) {
        long number = NumberUtils.getNumber(text);
        if(Long.valueOf(getTextString())<number){
            scrollOrientation= ScrollNumberView.ScrollOrientation.bottom;
        }else{
            scrollOrientation= ScrollNumberView.ScrollOrientation.top;
        }

        initNumberView(text, padding);
        startNumber(text);
    }


    /**
     * Becomes true at the first digit position, scanning left to right, whose character differs
     * from what that child shows; each update resets it.
     */
    Boolean scrollFlag = false;

    private void startNumber(String text) {
        scrollFlag = false;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ScrollNumberView) {
                    // Relies on initNumberView having made the child count equal text.length(); an
                    // index error is caught below and ends the loop.
                    String type = String.valueOf(text.charAt(i));
                    ScrollNumberView childAt = (ScrollNumberView) getChildAt(i);
                    childAt.setScrolltype(scrollOrientation);
                    if (NumberUtils.isNumber(type)) {
                        if (!type.equals(childAt.getmText())) {
                            scrollFlag = true;
                        }
                        // Left of the first change, equal digits go through setNumber; from the
                        // first change on, an unchanged digit calls repetition(i) so it rolls with
                        // the changing ones. E.g. 1299 to 1399: '1' uses setNumber, '3' sets the
                        // flag and scrolls, and both '9's go through repetition.
                        if(scrollFlag&&type.equals(childAt.getmText())){
                            childAt.repetition(i);
                        }else{
                            childAt.setNumber(Integer.parseInt(type));
                        }


                    } else {
                        // Non-digit characters, such as separators, are shown as static text.
                        childAt.setText(type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void startText(String text) {
        scrollFlag = false;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ScrollNumberView) {
                    String type = String.valueOf(text.charAt(i));
                    ScrollNumberView childAt = (ScrollNumberView) getChildAt(i);
                    childAt.setScrolltype(scrollOrientation);

                    if (NumberUtils.isNumber(type)) {
                        if (!type.equals(childAt.getmText())) {
                            scrollFlag = true;
                        }
                        // Only changed digits are touched, set directly with no scroll.
                        if (!type.equals(childAt.getmText()))
                            childAt.setText(Integer.parseInt(type));

                    } else {
                        childAt.setText(type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows or shrinks at the left: new children go in at index 0 and surplus ones are removed
     * from index 0, so the rightmost children are reused. E.g. 3 children and "12345" adds 2; 5
     * children and "12" removes 3.
     */
    private void initNumberView(String text, int padding) {
        int count = getChildCount();
        if (text.length() > count) {
            for (int i = 0; i < text.length() - count; i++) {
                ScrollNumberView scrollNumber = new ScrollNumberView(getContext());
                scrollNumber.setTextSize(mTextSize);
                scrollNumber.setTextColor(mTextColor);
                scrollNumber.setInterpolator(mInterpolator);
                scrollNumber.setPadding(padding, 0, 0, 0);
                scrollNumber.setPosition(i);
                // Only the first child created in a call is preset to show 1.
                if (i == 0) {
                    scrollNumber.setText(1);
                }
                addView(scrollNumber, 0);
            }
        } else if (text.length() < count) {
            for (int i = 0; i < count - text.length(); i++) {
                removeViewAt(0);
            }
        }
    }

    /**
     * 设置文本颜色
     *
     * @param color int
     */
    public void setTextColor(int color) {
        // Every child is cast to ScrollNumberView, so all children must be of that type; the field
        // keeps the colour for children created later.
        mTextColor = color;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ScrollNumberView scrollNumber = (ScrollNumberView) getChildAt(i);
            scrollNumber.setTextColor(mTextColor);
        }
    }

    /**
     * 设置文本字号
     *
     * @param size int
     */
    public void setTextSize(int size) {
        // Same cast rule as setTextColor; the stored size is applied to children created later.
        mTextSize = size;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ScrollNumberView scrollNumber = (ScrollNumberView) getChildAt(i);
            scrollNumber.setTextSize(mTextSize);
        }
    }

    /**
     * Only digit children are joined, so separators drop out: children "1", ",", "5" give "15".
     * With no digit children it returns "0", which keeps Long.valueOf in setNumber from failing on
     * an empty string.
     */
    public String getTextString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            String mText=((ScrollNumberView) getChildAt(i)).getmText();
            if(NumberUtils.isNumber(mText))
                builder.append(mText);
        }
        return TextUtils.isEmpty(builder.toString())?"0":builder.toString();
    }



    /**
     * Positive amounts below 1,000,000 are returned as they are; below 100,000,000 the last four
     * digits are cut and "W" appended, otherwise the last eight are cut and 亿 appended. Digits are
     * truncated, not rounded: 1,234,567 gives "123W" and 250,000,000 gives "2亿"; zero and
     * negatives give "0".
     */
    public static String formattingMoney(long money) {
        String moneyStr = "" + money;
        if (money <= 0) {
            return "0";
        } else if (money < 1000000) {
            return money + "";
        }

        if (money < 100000000) {
            return moneyStr.substring(0, moneyStr.length() - 4) + "W";
        } else {
            return moneyStr.substring(0, moneyStr.length() - 8) + "亿";
        }
    }
}
