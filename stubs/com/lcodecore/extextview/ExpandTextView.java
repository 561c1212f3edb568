// Stand-in for lcodecore's ExpandTextView (not served): a text view; the app calls none of its own
// members, so it shows its text as a plain TextView does.
package com.lcodecore.extextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {
    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
