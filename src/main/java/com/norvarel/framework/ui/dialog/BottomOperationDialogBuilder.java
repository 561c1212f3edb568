/*
 * Collects display options for a bottom operation dialog into one Android Bundle through chainable
 * setters, then gives that Bundle to a new BottomOperationDialog as its arguments in create().
 * Every setter writes a single typed value under a fixed string key and returns this, so calls can
 * be chained in any order. Calling the same setter again replaces the earlier value. Options never
 * set are absent from the Bundle rather than stored with a default.
 */
package com.norvarel.framework.ui.dialog;

import android.os.Bundle;

import java.util.ArrayList;

public class BottomOperationDialogBuilder {

    /**
     * One Bundle per builder, filled by every setter and read only by create(). Being
     * package-private, other code in this package could also add keys to it directly.
     */
    Bundle bundle = new Bundle();

    /**
     * 左上角和右上角圆角半径,像素单位
     *
     * @param topCorners
     * @return
     */
    public BottomOperationDialogBuilder setTopCorners(float[] topCorners) {
        // Stored as given; the builder checks neither the array's length nor its contents.
        bundle.putFloatArray("topCorners", topCorners);
        return this;
    }

    /**
     * 左下角和右下角圆角半径,像素单位
     *
     * @param bottomCorners
     * @return
     */
    public BottomOperationDialogBuilder setBottomCorners(float[] bottomCorners) {
        // Same unchecked storage as the top corners, under its own key.
        bundle.putFloatArray("bottomCorners", bottomCorners);
        return this;
    }

    /**
     * 按钮
     *
     * @param items
     * @return
     */
    public BottomOperationDialogBuilder setItems(ArrayList<DialogOperationBean> items) {
        // The ArrayList parameter type makes this value Serializable. Serializing the list later
        // also needs every DialogOperationBean element to be serializable, which is not checked
        // here.
        bundle.putSerializable("items", items);
        return this;
    }

    /**
     * 更多按钮
     *
     * @param moreItems
     * @return
     */
    public BottomOperationDialogBuilder setMoreItems(ItemsWrapper moreItems) {
        // putSerializable accepts only Serializable values, so ItemsWrapper has to implement
        // Serializable for this line to compile.
        bundle.putSerializable("moreItems", moreItems);
        return this;
    }

    /**
     * 标题
     *
     * @param headline
     * @return
     */
    public BottomOperationDialogBuilder setHeadline(String headline) {
        bundle.putString("headline", headline);
        return this;
    }

    /**
     * 信息
     *
     * @param description
     * @return
     */
    public BottomOperationDialogBuilder setDescription(String description) {
        bundle.putString("description", description);
        return this;
    }


    /**
     * 是否显示返回按钮
     *
     * @param showBack
     * @return
     */
    public BottomOperationDialogBuilder setShowBack(boolean showBack) {
        bundle.putBoolean("showBack", showBack);
        return this;
    }

    /**
     * 返回按钮图标
     *
     * @param backResId
     * @return
     */
    public BottomOperationDialogBuilder setBackResId(int backResId) {
        // Stored as a raw int, with no resource lookup or range check in the builder; the same
        // holds for every int setter below.
        bundle.putInt("backResId", backResId);
        return this;
    }

    /**
     * 取消按钮的X
     *
     * @param crossResId
     * @return
     */
    public BottomOperationDialogBuilder setCrossResId(int crossResId) {
        bundle.putInt("crossResId", crossResId);
        return this;
    }

    /**
     * 分隔线宽度
     *
     * @param dividerWidth
     * @return
     */
    public BottomOperationDialogBuilder setDividerWidth(float dividerWidth) {
        // Bundle entries keep their type, so this one must be read back with the float getter; a
        // getter of a different type returns its default instead.
        bundle.putFloat("dividerWidth", dividerWidth);
        return this;
    }

    /**
     * 是否可以纵向滑动
     *
     * @param canScrollVertical
     * @return
     */
    public BottomOperationDialogBuilder setCanScrollVertical(boolean canScrollVertical) {
        // Vertical and horizontal scrolling are separate keys, so both can be true or both false
        // at once.
        bundle.putBoolean("canScrollVertical", canScrollVertical);
        return this;
    }


    /**
     * 是否可以横向滑动
     *
     * @param canScrollHorizontal
     * @return
     */
    public BottomOperationDialogBuilder setCanScrollHorizontal(boolean canScrollHorizontal) {
        bundle.putBoolean("canScrollHorizontal", canScrollHorizontal);
        return this;
    }

    /**
     * 设置图标大小
     *
     * @param iconSize
     * @return
     */
    public BottomOperationDialogBuilder setIconSize(int iconSize) {
        bundle.putInt("iconSize", iconSize);
        return this;
    }

    /**
     * 是否显示信息分隔线
     *
     * @param showDesDivider
     * @return
     */
    public BottomOperationDialogBuilder setShowDesDivider(boolean showDesDivider) {
        bundle.putBoolean("showDesDivider", showDesDivider);
        return this;
    }

    /**
     * 信息颜色
     *
     * @param descriptionTextColor
     * @return
     */
    public BottomOperationDialogBuilder setDescriptionTextColor(int descriptionTextColor) {
        bundle.putInt("descriptionTextColor", descriptionTextColor);
        return this;
    }

    /**
     * 信息字体大小
     *
     * @param descriptionTextSize
     * @return
     */
    public BottomOperationDialogBuilder setDescriptionTextSize(int descriptionTextSize) {
        bundle.putInt("descriptionTextSize", descriptionTextSize);
        return this;
    }

    /**
     * 标题颜色
     *
     * @param headlineTextColor
     * @return
     */
    public BottomOperationDialogBuilder setHeadlineTextColor(int headlineTextColor) {
        bundle.putInt("headlineTextColor", headlineTextColor);
        return this;
    }

    /**
     * 标题字体大小
     *
     * @param headlineTextSize
     * @return
     */
    public BottomOperationDialogBuilder setHeadlineTextSize(int headlineTextSize) {
        bundle.putInt("headlineTextSize", headlineTextSize);
        return this;
    }

    /**
     * 取消按钮颜色
     *
     * @param cancelTextColor
     * @return
     */
    public BottomOperationDialogBuilder setCancelTextColor(int cancelTextColor) {
        bundle.putInt("cancelTextColor", cancelTextColor);
        return this;
    }

    /**
     * 取消按钮字体大小
     *
     * @param cancelTextSize
     * @return
     */
    public BottomOperationDialogBuilder setCancelTextSize(int cancelTextSize) {
        bundle.putInt("cancelTextSize", cancelTextSize);
        return this;
    }

    /**
     * 信息文字内边距
     *
     * @param desTextPaddings
     * @return
     */
    public BottomOperationDialogBuilder setDesTextPaddings(int[] desTextPaddings) {
        // The whole int[] goes under one key, and the builder does not fix how many entries it
        // holds or their order.
        bundle.putIntArray("desTextPaddings", desTextPaddings);
        return this;
    }

    /**
     * The setters from here on follow the same pattern without javadoc: one typed value per key,
     * replacing any earlier value under that key.
     */
    public BottomOperationDialogBuilder setDividerMargin(int dividerMargin) {
        bundle.putInt("dividerMargin", dividerMargin);
        return this;
    }

    public BottomOperationDialogBuilder setMultiSelected(boolean multiSelected) {
        bundle.putBoolean("multiSelected", multiSelected);
        return this;
    }

    public BottomOperationDialogBuilder setShowBottomButton(boolean showBottomButton) {
        bundle.putBoolean("showBottomButton", showBottomButton);
        return this;
    }

    public BottomOperationDialogBuilder setBottomButtonHeight(int bottomButtonHeight) {
        bundle.putInt("bottomButtonHeight", bottomButtonHeight);
        return this;
    }

    public BottomOperationDialogBuilder setTopDividerColorResId(int topDividerColorResId) {
        bundle.putInt("topDividerColorResId", topDividerColorResId);
        return this;
    }

    public BottomOperationDialogBuilder setBottomDividerColorResId(int bottomDividerColorResId) {
        bundle.putInt("bottomDividerColorResId", bottomDividerColorResId);
        return this;
    }

    /**
     * Returns a new dialog on every call and attaches this builder's Bundle as its arguments.
     * Nothing is validated, so a builder with no setters called yields a dialog whose Bundle is
     * empty.
     */
    public BottomOperationDialog create() {
        BottomOperationDialog bottomOperationDialog = new BottomOperationDialog();
        bottomOperationDialog.setArguments(bundle);
        return bottomOperationDialog;
    }
}
