/*
 * Toolbar that inflates averse_layout_titlebar into itself and exposes that layout's back button
 * and title text through small setters. setMainTitle clears the Toolbar's own title before showing
 * text in the custom view, so only one title is drawn.
 */
package com.norvarel.open.averse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.norvarel.open.averse.R;

public class QToolBar extends Toolbar{
    private Button mBtnBack;
    private TextView mTvTitle;
    public QToolBar(Context context) {
        this(context,null);
    }

    public QToolBar(Context context, AttributeSet attrs) {
        // Passes AppCompat's toolbarStyle theme attribute as the default style, so the theme's
        // toolbar styling still applies.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public QToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this as the root, the layout's views become children. If an id is absent,
        // findViewById returns null, and the setters below would then throw.
        LayoutInflater.from(context).inflate(R.layout.averse_layout_titlebar, this);
        mBtnBack = findViewById(R.id.btn_back);
        mTvTitle = findViewById(R.id.tv_title);
    }

    public void setMainTitle(String title) {
        setTitle("");
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setMainTitleColor(@ColorInt int color) {
        mTvTitle.setTextColor(color);
    }

    public void setBackActionClickListener(OnClickListener onClickListener){
        // Passing null removes the back button's click handler.
        mBtnBack.setOnClickListener(onClickListener);
    }
}
