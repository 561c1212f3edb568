// Stand-in for cncoderx's WheelView (com.cncoderx:wheelview is not served): a picker over the items
// given by android:entries in the layout, read as the current index and item.
package com.cncoderx.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private CharSequence[] mEntries = new CharSequence[0];

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null && entries.length > 0) {
            mEntries = entries;
            String[] values = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                values[i] = entries[i].toString();
            }
            setMinValue(0);
            setMaxValue(values.length - 1);
            setDisplayedValues(values);
        }
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public int getCurrentIndex() {
        return getValue();
    }

    public void setCurrentIndex(int index) {
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public CharSequence getCurrentItem() {
        int index = getValue();
        return index >= 0 && index < mEntries.length ? mEntries[index] : "";
    }
}
