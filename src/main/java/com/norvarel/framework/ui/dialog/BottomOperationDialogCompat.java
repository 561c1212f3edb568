/*
 * Builds a bottom operation panel as a Fragment whose whole look comes from the arguments Bundle.
 * onCreateView reads every option, inflates a fixed layout and styles the header, description and
 * footer button. It then fills one container with either a vertical list of operation rows or
 * horizontal icon cells, and finally appends a view from the subclass hook. Colours are layered as
 * layout default, then FrameWorkUI dialog theme, then Bundle resource id, then Bundle raw colour,
 * so the last nonzero value wins. Row taps go to a BottomDialogClickCallBack, while back, close,
 * footer and background taps report a DISMISS_CLICK_* code to a BottomDialogDismissListener; the
 * public setters act on views only after onCreateView has stored them.
 */
package com.norvarel.framework.ui.dialog;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.FrameWorkUI;
import com.norvarel.framework.ui.R;
import com.norvarel.framework.ui.callback.BottomDialogClickCallBack;
import com.norvarel.framework.ui.callback.BottomDialogDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply createSpecialView and may override clickButtonToDismiss; everything else is
 * driven by the arguments Bundle, which must be set before the view is created because
 * onCreateView dereferences it directly.
 */
public abstract class BottomOperationDialogCompat extends Fragment {
    protected int layoutId;
    /**
     * Receives every generated row, group or grid row plus the subclass view; its direct children
     * are what setRowVisible indexes by position.
     */
    private LinearLayout llContainer;
    private int margin;
    private boolean showBack;
    /**
     * This initial value is replaced in onCreateView by the Bundle value, which is false when the
     * key is absent.
     */
    private boolean canScrollVertical = true;
    private boolean canScrollHorizontal;
    private int backResId;
    private int crossResId;
    private String headline;
    private String description;
    private float dividerWidth;
    private int iconSize;
    /**
     * Looked up in onCreateView; setSharePanelVisible and setSharePanelAnimation act on it and do
     * nothing while it is still null.
     */
    private LinearLayout llSharePanel;

    /**
     * Tapping this view only notifies the dismiss listener with DISMISS_CLICK_CANCEL; unlike the
     * buttons it never calls clickButtonToDismiss.
     */
    private View bgView;
    /**
     * Called once near the end of onCreateView with the row container as parent; the returned view
     * is added after all generated rows, and returning null adds nothing.
     */
    protected abstract View createSpecialView(ViewGroup container);

    /**
     * Gets onSingleClick for row and cell taps and onMultiSelect when the footer button is pressed
     * in multi-select mode; when null, taps only toggle check marks or do nothing.
     */
    private BottomDialogClickCallBack bottomDialogClickCallBack;

    private BottomDialogDismissListener bottomDialogDismissListener;

    public void setBottomDialogDismissListener(BottomDialogDismissListener bottomDialogDismissListener) {
        this.bottomDialogDismissListener = bottomDialogDismissListener;
    }

    /**
     * Codes passed to onClickDismiss: CANCEL for the footer button and the background, CLOSE for
     * the cross icon, BACK for the back icon.
     */
    public static final int DISMISS_CLICK_CANCEL = 0;
    public static final int DISMISS_CLICK_CLOSE = 1;
    public static final int DISMISS_CLICK_BACK = 2;
    private int top;

    private int width;
    private int height;
    private int animStyle;
    private float dimAmount = 0.5f;
    private boolean showBottom = true;
    private boolean outCancel = true;
    /**
     * Beans ticked in multi-select mode, in tap order; a bean is added on the tap that shows its
     * check mark and removed on the tap that hides it.
     */
    private List<DialogOperationBean> selects = new ArrayList<>();
    private ValueAnimator valueAnimator;
    private float startY;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the returned root is added to container by the
        // Fragment machinery.
        View root = inflater.inflate(R.layout.dialog_bottom_compat, container, false);
        Bundle bundle = getArguments();
        float[] topCorners = bundle.getFloatArray("topCorners");
        float[] bottomCorners = bundle.getFloatArray("bottomCorners");
        // Both lists arrive as Serializable; items holds vertical rows and moreItems holds groups
        // of horizontal cells, and a non-empty items list means moreItems is ignored.
        List<DialogOperationBean> items = (List<DialogOperationBean>) bundle.getSerializable("items");
        ItemsWrapper moreItems = (ItemsWrapper) bundle.getSerializable("moreItems");
        headline = bundle.getString("headline");
        description = bundle.getString("description");
        showBack = bundle.getBoolean("showBack");

        backResId = bundle.getInt("backResId");
        crossResId = bundle.getInt("crossResId");
        dividerWidth = bundle.getFloat("dividerWidth");
        canScrollVertical = bundle.getBoolean("canScrollVertical");
        canScrollHorizontal = bundle.getBoolean("canScrollHorizontal");
        iconSize = bundle.getInt("iconSize");
        boolean showDesDivider = bundle.getBoolean("showDesDivider", false);

        int descriptionTextColor = bundle.getInt("descriptionTextColor");
        int descriptionTextColorNew = bundle.getInt("descriptionTextColorNew");
        int descriptionTextSize = bundle.getInt("descriptionTextSize");

        int headlineTextColor = bundle.getInt("headlineTextColor");
        int headlineTextColorNew = bundle.getInt("headlineTextColorNew");
        int headlineTextSize = bundle.getInt("headlineTextSize");

        int cancelTextColor = bundle.getInt("cancelTextColor");
        int cancelTextColorNew = bundle.getInt("cancelTextColorNew");
        int cancelTextSize = bundle.getInt("cancelTextSize");
        int[] desTextPaddings = bundle.getIntArray("desTextPaddings");
        int dividerMargin = bundle.getInt("dividerMargin");
        // Final so the click listeners below can capture it; when true, rows toggle check marks
        // instead of firing onSingleClick and the footer button text becomes 完成.
        final boolean  multiSelected = bundle.getBoolean("multiSelected", false);
        boolean showBottomButton = bundle.getBoolean("showBottomButton", false);
        int bottomButtonHeight = bundle.getInt("bottomButtonHeight", 0);
        int topDividerColorResId = bundle.getInt("topDividerColorResId", 0);
        int topDividerColor = bundle.getInt("topDividerColor", 0);
        int bottomDividerColorResId = bundle.getInt("bottomDividerColorResId", 0);
        int bottomDividerColor = bundle.getInt("bottomDividerColor", 0);
        // Views are found once; bgView, llSharePanel and llContainer go into fields so the public
        // setters and the scroll check can reach them later.
        bgView = root.findViewById(R.id.fst_view_background);
        llSharePanel = root.findViewById(R.id.fst_lin_panel);
        LinearLayout llContent = root.findViewById(R.id.ll_content);
        llContainer = root.findViewById(R.id.ll_container);
        final ScrollView scrollView = root.findViewById(R.id.scrollView);
        FrameLayout flHeadline = root.findViewById(R.id.fl_headline);
        FrameLayout flDescription = root.findViewById(R.id.fl_description);
        View desDivider= root.findViewById(R.id.view_des_divider);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        View viewDivider = root.findViewById(R.id.view_divider);
        ImageView ivBack = root.findViewById(R.id.iv_back);
        ImageView ivCross = root.findViewById(R.id.iv_cross);
        TextView tvHeadline = root.findViewById(R.id.tv_headline);
        TextView tvDescription = root.findViewById(R.id.tv_des);
        //底部常驻按钮高度
        if (bottomButtonHeight != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
            params.height = ScreenUtil.dip2px(bottomButtonHeight);
            tvCancel.setLayoutParams(params);
        }
        // Theme colours are applied first so the headline and footer colours from the Bundle, set
        // further down, override them.
        if(FrameWorkUI.getInstance().getDialogTheme() != null){
            if(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark() != 0){
                tvHeadline.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
                tvCancel.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
            }
            if(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0){
                tvDescription.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
            }
        }

        if (multiSelected) {
            tvCancel.setText("完成");
        }

        // Only an array of exactly four dp values is used, in setPadding order left, top, right,
        // bottom; null or any other length keeps the layout padding.
        if (desTextPaddings != null && desTextPaddings.length == 4) {
            flDescription.setPadding(
                    ScreenUtil.dp2px(desTextPaddings[0]),
                    ScreenUtil.dp2px(desTextPaddings[1]),
                    ScreenUtil.dp2px(desTextPaddings[2]),
                    ScreenUtil.dp2px(desTextPaddings[3])
            );
        }
        if(showDesDivider){
            desDivider.setVisibility(View.VISIBLE);
        }
        // A nonzero margin makes the bottom divider transparent instead of drawing a line.
        if (margin != 0) {
            viewDivider.setBackgroundColor(0x00000000);
        }

        // Back, cross and footer button each report their code to the listener first and then run
        // clickButtonToDismiss.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null) {
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_BACK);
                }
                clickButtonToDismiss();
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null) {
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_CLOSE);
                }
                clickButtonToDismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null) {
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_CANCEL);
                }
                // In multi-select mode the selection list is handed over before the dismiss hook
                // runs; the same list instance is passed, not a copy.
                if (multiSelected) {
                    if (bottomDialogClickCallBack != null) {
                        bottomDialogClickCallBack.onMultiSelect(selects);
                    }
                }
                clickButtonToDismiss();
            }
        });

        // Closing on a background tap is left entirely to the listener.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null) {
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_CANCEL);
                }
            }
        });


        // Zero keeps the icons defined by the layout.
        if (backResId != 0) {
            ivBack.setImageResource(backResId);
        }

        if (crossResId != 0) {
            ivCross.setImageResource(crossResId);
        }

        // With no headline the header is hidden and the footer button and its divider are shown;
        // with a headline the footer appears only if showBottomButton is set, and back or cross is
        // shown depending on showBack.
        if (TextUtils.isEmpty(headline)) {
            flHeadline.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            //底部常驻文字大小和颜色
            if (cancelTextSize != 0) {
                tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
            }
            // cancelTextColor is a colour resource id and cancelTextColorNew a raw ARGB value;
            // when both are nonzero the raw value wins because it is applied last.
            if (cancelTextColor != 0) {
                tvCancel.setTextColor(this.getResources().getColor(cancelTextColor));
            }
            if (cancelTextColorNew != 0) {
                tvCancel.setTextColor(cancelTextColorNew);
            }
        } else {
            flHeadline.setVisibility(View.VISIBLE);
            if(showBottomButton){
                tvCancel.setVisibility(View.VISIBLE);
            }else{
                tvCancel.setVisibility(View.GONE);
            }
            viewDivider.setVisibility(View.GONE);
            // Headline size and colour follow the same rule as the footer: resource id first, raw
            // colour overriding it.
            tvHeadline.setText(headline);
            if (showBack) {
                ivBack.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
            } else {
                ivBack.setVisibility(View.GONE);
                ivCross.setVisibility(View.VISIBLE);
            }
            //标题文字大小和颜色
            if (headlineTextSize != 0){
                tvHeadline.setTextSize(TypedValue.COMPLEX_UNIT_SP, headlineTextSize);
            }
            if (headlineTextColor != 0) {
                tvHeadline.setTextColor(getResources().getColor(headlineTextColor));
            }
            if (headlineTextColorNew != 0) {
                tvHeadline.setTextColor(headlineTextColorNew);
            }
        }



        // A null or empty description hides its frame entirely, padding and divider settings
        // notwithstanding.
        if (TextUtils.isEmpty(description)) {
            flDescription.setVisibility(View.GONE);
        } else {
            flDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
            //辅助文字大小和颜色
            if (descriptionTextSize != 0) {
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionTextSize);
            }
            if (descriptionTextColor != 0) {
                tvDescription.setTextColor(getResources().getColor(descriptionTextColor));
            }
            if (descriptionTextColorNew != 0) {
                tvDescription.setTextColor(descriptionTextColorNew);
            }
        }

        // Vertical mode: one inflated row per bean, added in list order.
        if (items != null && !items.isEmpty()) {
            for (final DialogOperationBean bean : items) {
                View itemView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_bottom_dialog, llContainer, false);
                LinearLayout linItemView = itemView.findViewById(R.id.ll_content);
                TextView tvItem = itemView.findViewById(R.id.tv_item);
                ImageView ivItem = itemView.findViewById(R.id.iv_item);
                View divider = itemView.findViewById(R.id.view_divider);
                View ivChecked = itemView.findViewById(R.id.iv_checked);
                // Each row's divider takes the theme divider colour.
                if(FrameWorkUI.getInstance().getDialogTheme() != null
                        && FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark() != 0){
                    divider.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark());
                }
                if(FrameWorkUI.getInstance().getDialogTheme() != null
                        && FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark() != 0){
                    tvItem.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
                }
                //行分割线颜色
                if (topDividerColorResId != 0) {
                    divider.setBackgroundColor(getResources().getColor(topDividerColorResId));
                }
                if (topDividerColor != 0) {
                    divider.setBackgroundColor(topDividerColor);
                }
                // Divider thickness is dividerWidth in dp, so 0.5 gives a hairline; dividerMargin
                // insets it by the same dp on both sides.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
                params.height = ScreenUtil.dip2px(dividerWidth);
                params.setMargins(ScreenUtil.dp2px(dividerMargin), 0, ScreenUtil.dp2px(dividerMargin), 0);
                divider.setLayoutParams(params);

                // A resource id of 0 means no icon, so the ImageView is removed from layout rather
                // than left blank.
                if (bean.getResId() == 0) {
                    ivItem.setVisibility(View.GONE);
                } else {
                    ivItem.setVisibility(View.VISIBLE);
                    ivItem.setImageResource(bean.getResId());
                }
                // A bean text size of 0 keeps the layout size; any other value is read as sp.
                tvItem.setText(bean.getText());
                if(bean.getTextSize() != 0){
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.getTextSize());
                }

                FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) linItemView.getLayoutParams();
                // Centred rows drop both side margins; otherwise only a nonzero leftMargin, in dp,
                // replaces the layout's left margin.
                if (bean.isCenter()) {
                    flParams.gravity = Gravity.CENTER_HORIZONTAL;
                    flParams.leftMargin = 0;
                    flParams.rightMargin = 0;
                } else {
                    if (bean.getLeftMargin() != 0) {
                        flParams.leftMargin = ScreenUtil.dp2px(bean.getLeftMargin());
                    }
                }
                linItemView.setLayoutParams(flParams);

                if (bean.isBold()) {
                    tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // The bean's colour resource is applied after the theme text colour and so
                // overrides it.
                if (bean.getTextColor() != 0) {
                    tvItem.setTextColor(getResources().getColor(bean.getTextColor()));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check state lives in the visibility of iv_checked and selects is kept in
                        // step with it; removal finds the bean this listener captured.
                        if (multiSelected) {
                            if (ivChecked.getVisibility() == View.VISIBLE) {
                                ivChecked.setVisibility(View.GONE);
                                selects.remove(bean);
                            } else {
                                ivChecked.setVisibility(View.VISIBLE);
                                selects.add(bean);
                            }
                        } else {
                            if (BottomOperationDialogCompat.this.bottomDialogClickCallBack != null) {
                                BottomOperationDialogCompat.this.bottomDialogClickCallBack.onSingleClick(bean);
                            }
                        }
                    }
                });
                llContainer.addView(itemView);
            }
            // Posted so the height is read after layout, when getHeight is no longer 0. Rows
            // taller than 200 dp clamp the ScrollView to 200 dp and the rest scrolls, e.g. ten 56
            // dp rows (560 dp) show about three and a half at a time.
            if (canScrollVertical) {
                llContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (llContainer.getHeight() > ScreenUtil.dip2px(200)) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                            params.height = ScreenUtil.dip2px(200);
                            scrollView.setLayoutParams(params);
                        }
                    }
                });
            }
        } else if (moreItems != null && !moreItems.getItems().isEmpty()) {
            // More than one group gives stacked horizontal rows; a single group gives either one
            // scrolling row or a four-column grid.
            if (moreItems.getItems().size() > 1) {
                boolean isFirst = true;
                for (List<DialogOperationBean> list : moreItems.getItems()) {
                    View root1 = LayoutInflater.from(getActivity())
                            .inflate(R.layout.bottom_dialog_horizontal, llContainer, false);
                    LinearLayout llContainer1 = root1.findViewById(R.id.ll_container_horizontal);
                    View viewDivider1 = root1.findViewById(R.id.view_divider);
                    if(FrameWorkUI.getInstance().getDialogTheme() != null
                            && FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark() != 0){
                        viewDivider1.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark());
                    }
                    //分割线颜色
                    if (topDividerColorResId != 0) {
                        viewDivider1.setBackgroundColor(getResources().getColor(topDividerColorResId));
                    }
                    if (topDividerColor != 0) {
                        viewDivider1.setBackgroundColor(topDividerColor);
                    }
                    for (final DialogOperationBean bean : list) {
                        View itemView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_bottom_dialog_horizontal, llContainer1, false);
                        TextView tvItem = itemView.findViewById(R.id.tv_item);
                        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);

                        tvItem.setText(bean.getText());
                        if(FrameWorkUI.getInstance().getDialogTheme() != null
                                && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0){
                            tvItem.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                        }
                        if (bean.getResId() != 0) {
                            ivIcon.setImageResource(bean.getResId());
                        }
                        // cellWidth is assigned to the width as given, without dp conversion, and
                        // such cells get 24 dp padding above and below.
                        if (bean.getCellWidth() != 0) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                            params.width = bean.getCellWidth();
                            itemView.setLayoutParams(params);
                            itemView.setPadding(0, ScreenUtil.dp2px(24), 0, ScreenUtil.dp2px(24));
                        }

                        // iconSize is in dp and makes the icon square; zero keeps the layout size.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                        if (iconSize != 0) {
                            params.width = ScreenUtil.dip2px(iconSize);
                            params.height = ScreenUtil.dip2px(iconSize);
                        }
                        ivIcon.setLayoutParams(params);
                        // In the horizontal layouts every tap fires onSingleClick, even when
                        // multiSelected is set.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomDialogClickCallBack != null) {
                                    bottomDialogClickCallBack.onSingleClick(bean);
                                }
                            }
                        });
                        llContainer1.addView(itemView);
                    }
                    // Only the first group hides its divider, so dividers appear between groups
                    // and not above the first one.
                    if (isFirst) {
                        viewDivider1.setVisibility(View.GONE);
                        isFirst = false;
                    }
                    llContainer.addView(root1);
                }
            } else if (canScrollHorizontal) {
                for (List<DialogOperationBean> list : moreItems.getItems()) {
                    View root1 = LayoutInflater.from(getActivity())
                            .inflate(R.layout.bottom_dialog_horizontal, llContainer, false);
                    LinearLayout llContainer1 = root1.findViewById(R.id.ll_container_horizontal);
                    for (final DialogOperationBean bean : list) {
                        View itemView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_bottom_dialog_horizontal, llContainer1, false);
                        TextView tvItem = itemView.findViewById(R.id.tv_item);
                        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);

                        tvItem.setText(bean.getText());
                        if(FrameWorkUI.getInstance().getDialogTheme() != null
                                && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0){
                            tvItem.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                        }
                        if (bean.getResId() != 0) {
                            ivIcon.setImageResource(bean.getResId());
                        }
                        if (bean.getCellWidth() != 0) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                            params.width = bean.getCellWidth();
                            itemView.setLayoutParams(params);
                            itemView.setPadding(0, ScreenUtil.dp2px(24), 0, ScreenUtil.dp2px(24));
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                        if (iconSize != 0) {
                            params.width = ScreenUtil.dip2px(iconSize);
                            params.height = ScreenUtil.dip2px(iconSize);
                        }
                        ivIcon.setLayoutParams(params);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomDialogClickCallBack != null) {
                                    bottomDialogClickCallBack.onSingleClick(bean);
                                }
                            }
                        });
                        llContainer1.addView(itemView);
                    }
                    llContainer.addView(root1);
                }
            } else {
                // Grid mode: only the first group is used, laid out four cells per row with 12 dp
                // above and below the container.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
                params.topMargin = ScreenUtil.dp2px(12);
                params.bottomMargin = ScreenUtil.dp2px(12);
                llContainer.setLayoutParams(params);
                int i = 0;
                LinearLayout llContainer1 = null;
                // four cells per row
                for (final DialogOperationBean bean : moreItems.getItems().get(0)) {
                    // A new row is created and added whenever the counter is 0, before it has
                    // cells; e.g. 6 beans give a row of 4 and then a row of 2, and the short row
                    // is not stretched.
                    if (i == 0) {
                        llContainer1 = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ps.setMargins(ScreenUtil.dip2px(7), 0, ScreenUtil.dip2px(7), 0);
                        llContainer.addView(llContainer1, ps);
                    }
                    View itemView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_bottom_dialog_horizontal, llContainer1, false);
                    itemView.setPadding(0, ScreenUtil.dip2px(12), 0, ScreenUtil.dp2px(12));
                    TextView tvItem = itemView.findViewById(R.id.tv_item);
                    ImageView ivIcon = itemView.findViewById(R.id.iv_icon);

                    tvItem.setText(bean.getText());
                    if(FrameWorkUI.getInstance().getDialogTheme() != null
                            && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0){
                        tvItem.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                    }

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                    if (iconSize != 0) {
                        lp.width = ScreenUtil.dip2px(iconSize);
                        lp.height = ScreenUtil.dip2px(iconSize);
                    }
                    ivIcon.setLayoutParams(lp);
                    if (bean.getResId() != 0) {
                        ivIcon.setImageResource(bean.getResId());
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomDialogClickCallBack != null) {
                                bottomDialogClickCallBack.onSingleClick(bean);
                            }
                        }
                    });
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    // Each cell gets a quarter of the device width minus (margin + 7) dp on each
                    // side; e.g. width 1080 px with dip2px(7) = 21 gives (1080 - 42) / 4 = 259 px,
                    // integer division dropping the remainder.
                    llp.width = (ScreenUtil.getDeviceWidth(getActivity()) - ScreenUtil.dip2px(margin + 7) * 2) / 4;
                    itemView.setLayoutParams(llp);
                    llContainer1.addView(itemView);
                    i++;
                    // Resetting to 0 makes the next bean open a new row.
                    if (i == 4) {
                        i = 0;
                    }
                }
            }
            // After any horizontal layout the bottom divider is either transparent for a nonzero
            // margin or a 0.5 dp line coloured by default, theme, resource id and raw colour, each
            // later nonzero value overriding the earlier.
            if (margin != 0) {
                viewDivider.setBackgroundColor(0x00000000);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewDivider.getLayoutParams();
                params.height = ScreenUtil.dip2px(0.5f);
                viewDivider.setLayoutParams(params);
                viewDivider.setBackgroundColor(Color.parseColor("#DFE1E3"));
                if(FrameWorkUI.getInstance().getDialogTheme() != null
                        && FrameWorkUI.getInstance().getDialogTheme().getMinorDividerColorDark() != 0){
                    viewDivider.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMinorDividerColorDark());
                }
                //分割线颜色
                if (bottomDividerColorResId != 0) {
                    viewDivider.setBackgroundColor(getResources().getColor(bottomDividerColorResId));
                }
                if (bottomDividerColor != 0) {
                    viewDivider.setBackgroundColor(bottomDividerColor);
                }
            }
        }

        // Added after all generated rows, so it is always the last child of llContainer.
        View view = createSpecialView(llContainer);
        if (view != null) {
            llContainer.addView(view);
        }
        // RoundRectShape takes four x/y radius pairs starting top-left and going clockwise, so the
        // default rounds only the top two corners by 10 dp.
        if (topCorners == null) {
            float cornerRadius = ScreenUtil.dp2px(getActivity(), 10);
            topCorners = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
        }
        RoundRectShape rs = new RoundRectShape(topCorners, null, null);
        ShapeDrawable sd = new ShapeDrawable(rs);
        sd.getPaint().setColor(Color.WHITE);
        llContent.setBackgroundDrawable(sd);

        // All zeros gives the footer button square corners; both shapes are painted white and
        // replace whatever background the layout set.
        if (bottomCorners == null) {
            bottomCorners = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        }
        RoundRectShape br = new RoundRectShape(bottomCorners, null, null);
        ShapeDrawable bd = new ShapeDrawable(br);
        bd.getPaint().setColor(Color.WHITE);
        tvCancel.setBackgroundDrawable(bd);



        return root;
    }

    public void setBottomDialogClickCallBack(BottomDialogClickCallBack bottomDialogClickCallBack) {
        this.bottomDialogClickCallBack = bottomDialogClickCallBack;
    }

    /**
     * position counts llContainer's direct children: a row in vertical mode, a group in the
     * horizontal modes, a row of four in grid mode, with the subclass view last. Out-of-range
     * positions, or calls before onCreateView, do nothing.
     */
    public void setRowVisible(int position, boolean visible) {
        if (llContainer != null && llContainer.getChildAt(position) != null) {
            llContainer.getChildAt(position).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes a View visibility constant; does nothing before onCreateView has found the view.
     */
    public void setBgViewVisible(int visible) {
        if (bgView != null) {
            bgView.setVisibility(visible);
        }
    }

    /**
     * A null animation is ignored rather than clearing one already set.
     */
    public void setBgViewAnimation(Animation anim) {
        if (bgView != null&&anim!=null) {
            bgView.setAnimation(anim);
        }
    }

    /**
     * Expects a raw ARGB colour, not a resource id.
     */
    public void setBgViewColor(int color) {
        if (bgView != null) {
            bgView.setBackgroundColor(color);
        }
    }

    /**
     * Affects the panel alone, so the background can stay visible while the panel hides.
     */
    public void setSharePanelVisible(int visible) {
        if (llSharePanel != null) {
            llSharePanel.setVisibility(visible);
        }
    }

    public void setSharePanelAnimation(Animation anim) {
        if (llSharePanel != null && anim != null) {
            llSharePanel.setAnimation(anim);
        }
    }

    /**
     * Empty hook run after the dismiss listener when back, cross or the footer button is tapped;
     * subclasses override it to act on those taps, and a background tap never reaches it.
     */
    protected void clickButtonToDismiss() {
    }

}
