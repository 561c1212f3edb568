/*
 * Gives empty bodies for the drag, cross-click and long-click tag callbacks, so subclasses
 * override only the callbacks they need.
 */
package com.quaveza.chirpnews.commonui;

import co.lujun.androidtagview.TagView;

public abstract class AbsTagClickListener implements TagView.OnTagClickListener {
    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    public void onTagLongClick(int position, String text) {

    }
}
