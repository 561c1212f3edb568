/*
 * An EditText capped at four characters that draws four outlined rounded boxes behind its own
 * centred, letter-spaced text, with the cursor hidden. A TextWatcher forwards each edit to the
 * single listener: first onTextChanged with the whole text, then onInputFinish when the length is
 * four. setPasswordVisibility swaps the transformation method. clearPassword empties the text,
 * which also reaches the listener as an empty string.
 */
package com.norvarel.open.biz.login.ui.widget.roundPwdView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A code entry of four characters drawn as rounded boxes. The listener hears every change and,
 * once all four are typed, the finished code.
 */
public class RoundPwdView extends EditText {
    public interface OnPasswordChangedListener {
        void onTextChanged(String text);

        void onInputFinish(String text);
    }

    /**
     * One constant sets the input cap, the number of boxes drawn and the length that counts as
     * finished.
     */
    private static final int LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnPasswordChangedListener listener;

    public RoundPwdView(Context context) {
        this(context, null);
    }

    public RoundPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        // The visible-password variation leaves characters shown until
        // setPasswordVisibility(false) applies masking.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Typed or pasted text beyond four characters is cut off by the filter, so the watcher
        // never sees more than four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // The 1.5 em spacing is fixed and not derived from the width, so characters only roughly
        // line up with the boxes.
        setLetterSpacing(1.5f);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.parseColor("#DDDDDD"));
        boxPaint.setStrokeWidth(2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits go unreported.
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onTextChanged(text);
                // This fires on every edit that leaves exactly four characters, so replacing a
                // character in a full code reports the finish again.
                if (text.length() == LENGTH) {
                    listener.onInputFinish(text);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** true shows the characters, false masks them. */
    public void setPasswordVisibility(boolean visible) {
        // A null method shows the raw text; the shared PasswordTransformationMethod masks each
        // character.
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets a quarter of the width. For a 400 x 120 px view, w is 100 and the corner
        // radius r is 20.
        float w = getWidth() / (float) LENGTH;
        float r = getHeight() / 6f;
        for (int i = 0; i < LENGTH; i++) {
            // A 4 px inset on each side keeps the 2 px stroke inside the view and leaves an 8 px
            // gap between neighbours; for example, the second box of a 400 px view spans x 104 to
            // 196.
            box.set(i * w + 4, 4, (i + 1) * w - 4, getHeight() - 4);
            canvas.drawRoundRect(box, r, r, boxPaint);
        }
        // Boxes are drawn before the text so the characters paint on top of them.
        super.onDraw(canvas);
    }
}
