// Stand-in for AndroidTagView's TagView (co.lujun:androidtagview is not served here): one tag of a
// TagContainerLayout, its text on a rounded background.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

public class TagView extends View {
    /**
     * Nothing in this stub calls these methods, while AndroidTagView's TagView reports taps, long
     * presses and cross clicks through them.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String mText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mPadding;
    private float mBorderRadius;

    public TagView(Context context, String text) {
        super(context);
        mText = text;
        float density = context.getResources().getDisplayMetrics().density;
        mPadding = (int) (6 * density);
        mBorderRadius = 4 * density;
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(0xFF666666);
        mBackgroundPaint.setColor(0xFFF2F2F2);
    }

    public String getText() {
        return mText;
    }

    public void setTagBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setBorderRadius(float radius) {
        mBorderRadius = radius;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int width = (int) Math.ceil(mTextPaint.measureText(mText)) + 2 * mPadding;
        int height = (int) Math.ceil(fm.descent - fm.ascent) + mPadding;
        setMeasuredDimension(width, height);
    }

    /**
     * Only the fill and the text are drawn here, with no border, cross or ripple, all of which
     * AndroidTagView's TagView can draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, mPadding, baseline, mTextPaint);
    }
}
