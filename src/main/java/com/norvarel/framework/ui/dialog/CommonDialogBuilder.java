/*
 * Supplies the concrete views for AbstractDialogBuilder's shared fields. It picks a vertical or a
 * standard button layout from mButtonOrientation, inflates it, and binds the image, text, button
 * and close views by id. Both constructors use the transparent-background dialog style.
 */
package com.norvarel.framework.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.ui.R;
import com.norvarel.framework.ui.view.CircleImageView;
import com.norvarel.qukan.ui.imageloader.view.NetworkImageView;

/**
 * 实现了一个常用的dialog样式
 */
public class CommonDialogBuilder extends AbstractDialogBuilder {

    public CommonDialogBuilder(Context context) {
        super(context, R.style.common_dialog_transparent_bg);
    }

    public CommonDialogBuilder(Context context, OrientationMode orientationMode) {
        super(context, R.style.common_dialog_transparent_bg, orientationMode);
    }

    @Override
    protected void initView() {
        // Any mode other than VERTICAL, null included, falls back to the standard layout;
        // comparing with == does not throw on null.
        if (mButtonOrientation == OrientationMode.VERTICAL) {
            mRootView = mLayoutInflater.inflate(R.layout.common_dialog_layout_vertical, null);
        } else {
            mRootView = mLayoutInflater.inflate(R.layout.common_dialog_layout, null);
        }

        // Both layouts must define every id looked up below. A missing id gives null, and a view
        // of another class makes its cast throw ClassCastException.
        mBigCircleImageView = (CircleImageView) mRootView.findViewById(R.id.circle_big_icon_image_view);

        mIconImage = (NetworkImageView) mRootView.findViewById(R.id.icon_image_view);

        mTitleTextView = (TextView) mRootView.findViewById(R.id.title_text_view);

        mMessageTextView = (TextView) mRootView.findViewById(R.id.message_text_view);

        mNegativeText = (TextView) mRootView.findViewById(R.id.negative_button);

        mPositiveText = (TextView) mRootView.findViewById(R.id.positive_button);

        mButtonGapText = (TextView) mRootView.findViewById(R.id.dialog_button_gap);

        mTopCloseImage = (ImageView) mRootView.findViewById(R.id.close_top_button);

        mBottomCloseImage = (ImageView) mRootView.findViewById(R.id.close_bottom_button);

        mBottomCloseImageLayout = (LinearLayout) mRootView.findViewById(R.id.close_bottom_button_layout);
    }
}
