// Stand-in for AndroidTagView's TagContainerLayout (co.lujun:androidtagview is not served here): a
// row-wrapping container of TagViews made from strings, reporting taps on them.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final List<String> mTags = new ArrayList<>();
    private final int mSpacing;
    private boolean mIsTagViewClickable;
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads none of the library's XML attributes: attrs only reaches ViewGroup, and
        // tag spacing is a fixed 6dp. Tag colours, intervals and other styling set in layouts
        // therefore have no effect, unlike AndroidTagView, which applies them.
        mSpacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            final TagView tagView = new TagView(getContext(), mTags.get(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsTagViewClickable && mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(position, tagView.getText());
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mIsTagViewClickable && mOnTagClickListener != null) {
                        mOnTagClickListener.onTagLongClick(position, tagView.getText());
                        return true;
                    }
                    return false;
                }
            });
            addView(tagView);
        }
    }

    public void setTags(String... tags) {
        setTags(tags == null ? null : Arrays.asList(tags));
    }

    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    public void setIsTagViewClickable(boolean clickable) {
        mIsTagViewClickable = clickable;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        mIsTagViewClickable = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            width = Math.max(width, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
