/*
 * Builds a bottom sheet of operations as a platform DialogFragment. onCreateView reads everything
 * from the arguments Bundle and fills in a headline bar, an optional description, an item area and
 * a bottom button, then sends item clicks to a BottomDialogClickCallBack. The item area takes one
 * of four forms: a vertical list from "items", or, from "moreItems", several horizontal rows, a
 * single row when canScrollHorizontal is set, or a grid that wraps every four cells. Window
 * settings are set through chained setters before showing and applied in onStart by initParams;
 * eight of them are saved in onSaveInstanceState and restored in onCreate. Header and
 * bottom-button clicks report a DISMISS_CLICK_* code to the dismiss listener before dismissing.
 */
package com.norvarel.framework.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.FrameWorkUI;
import com.norvarel.framework.ui.R;
import com.norvarel.framework.ui.callback.BottomDialogClickCallBack;
import com.norvarel.framework.ui.callback.BottomDialogDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet whose content comes from getArguments() and whose window geometry comes from the
 * chained setters; both must be supplied before the fragment is shown.
 */
public class BottomOperationDialog extends DialogFragment {
    /**
     * Bundle keys for the window settings; onSaveInstanceState and onCreate must use the same keys
     * for a restore to round-trip.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    /**
     * Passed through ScreenUtil conversions both as the window's side inset and as its bottom
     * margin; any non-zero value also changes how the bottom divider is drawn in onCreateView.
     */
    private int margin;
    /**
     * Zero means width is derived from the device width minus both margins; any other value is
     * converted with dp2px and used directly.
     */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom = true;
    private boolean outCancel = true;
    private int animStyle;
    protected int layoutId;

    /**
     * The initial true is replaced in onCreateView by the bundle value, which is false when the
     * key is absent.
     */
    private boolean canScrollVertical = true;
    private boolean canScrollHorizontal;
    private int top;
    private float startY;
    private ValueAnimator valueAnimator;
    /**
     * Beans ticked in multi-select mode, kept in click order; handed to onMultiSelect when the
     * bottom button is pressed.
     */
    private List<DialogOperationBean> selects = new ArrayList<>();
    private int backResId;
    private int crossResId;
    private float dividerWidth;
    private BottomDialogClickCallBack bottomDialogClickCallBack;
    private BottomDialogDismissListener bottomDialogDismissListener;
    private String headline, description;
    private int iconSize;
    private boolean showBack;

    /**
     * Codes passed to BottomDialogDismissListener.onClickDismiss so the listener can tell which
     * control closed the sheet.
     */
    public static final int DISMISS_CLICK_CANCEL = 0;//点击完成或者取消
    public static final int DISMISS_CLICK_CLOSE = 1;//点击关闭
    public static final int DISMISS_CLICK_BACK = 2;//点击返回更多选项

    @Deprecated
    public BottomOperationDialog() {
        // Required empty public constructor
    }

    /**
     * Only the three header and bottom-button clicks reach this listener; other dismissals go
     * through onDismiss to the click callback instead.
     */
    public void setBottomDialogDismissListener(BottomDialogDismissListener bottomDialogDismissListener) {
        this.bottomDialogDismissListener = bottomDialogDismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-frame style leaves the inflated layout and its rounded ShapeDrawable backgrounds
        // as the only visible frame.
        setStyle(STYLE_NO_FRAME, R.style.NiceDialog);
        // Only the eight window settings come back after recreation; the callbacks, the listener
        // and the selection list are not in the bundle.
        if (null != savedInstanceState) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The arguments Bundle is read with no null check, so a sheet shown without arguments
        // throws here.
        View view = inflater.inflate(R.layout.dialog_bottom_operate, container, false);
        //取出构建类中的数据
        final Bundle mBundle = getArguments();
        float[] topCorners = mBundle.getFloatArray("topCorners");
        float[] bottomCorners = mBundle.getFloatArray("bottomCorners");

        // Unchecked cast: the "items" value must be a serializable List of DialogOperationBean, or
        // null to fall through to the "moreItems" layouts.
        final List<DialogOperationBean> List = (List<DialogOperationBean>) mBundle.getSerializable("items");

        final ItemsWrapper wrapper = (ItemsWrapper) mBundle.getSerializable("moreItems");
        headline = mBundle.getString("headline");
        description = mBundle.getString("description");
        showBack = mBundle.getBoolean("showBack");
        backResId = mBundle.getInt("backResId");
        crossResId = mBundle.getInt("crossResId");
        dividerWidth = mBundle.getFloat("dividerWidth");
        canScrollVertical = mBundle.getBoolean("canScrollVertical");
        canScrollHorizontal = mBundle.getBoolean("canScrollHorizontal");
        iconSize = mBundle.getInt("iconSize");
        // Integer colour and size keys default to 0, and every later check treats 0 as "keep the
        // layout or theme value".
        boolean showDesDivider = mBundle.getBoolean("showDesDivider", false);
        int descriptionTextColor = mBundle.getInt("descriptionTextColor", 0);
        int descriptionTextSize = mBundle.getInt("descriptionTextSize", 0);
        int headlineTextColor = mBundle.getInt("headlineTextColor", 0);
        int headlineTextSize = mBundle.getInt("headlineTextSize", 0);
        int cancelTextColor = mBundle.getInt("cancelTextColor", 0);
        int cancelTextSize = mBundle.getInt("cancelTextSize", 0);
        int[] desTextPaddings = mBundle.getIntArray("desTextPaddings");
        int dividerMargin = mBundle.getInt("dividerMargin");
        final boolean multiSelected = mBundle.getBoolean("multiSelected", false);
        boolean showBottomButton = mBundle.getBoolean("showBottomButton", false);
        int bottomButtonHeight = mBundle.getInt("bottomButtonHeight", 0);
        int topDividerColor = mBundle.getInt("topDividerColorResId", 0);
        int bottomDividerColor = mBundle.getInt("bottomDividerColorResId", 0);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        final LinearLayout llContainer = view.findViewById(R.id.ll_container);
        final ScrollView scrollView = view.findViewById(R.id.scrollView);
        FrameLayout flHeadline = view.findViewById(R.id.fl_headline);
        final FrameLayout flDes = view.findViewById(R.id.fl_description);
        View viewDesDivider = view.findViewById(R.id.view_des_divider);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        View viewDivider = view.findViewById(R.id.view_divider);
        final ImageView ivBack = view.findViewById(R.id.iv_back);
        final ImageView ivCross = view.findViewById(R.id.iv_cross);
        final TextView tvHeadline = view.findViewById(R.id.tv_headline);
        final TextView tvDes = view.findViewById(R.id.tv_des);
        // A zero height leaves the bottom button at its layout height.
        if (bottomButtonHeight != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
            lp.height = ScreenUtil.dip2px(bottomButtonHeight);
            tvCancel.setLayoutParams(lp);
        }
        // Theme colours are applied first so that the per-dialog colours applied further down
        // override them.
        if (FrameWorkUI.getInstance().getDialogTheme() != null) {
            if (FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark() != 0) {
                tvHeadline.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
                tvCancel.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
            }
            if (FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0) {
                tvDes.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
            }
        }
        // In multi-select mode the bottom button becomes a completion button, and its click sends
        // the selection.
        if (multiSelected) tvCancel.setText("完成");
        // Only applied when exactly four values are given, in setPadding order: left, top, right,
        // bottom.
        if(desTextPaddings!=null&&desTextPaddings.length==4){
            flDes.setPadding(ScreenUtil.dp2px(desTextPaddings[0]),ScreenUtil.dp2px(desTextPaddings[1]),ScreenUtil.dp2px(desTextPaddings[2]),ScreenUtil.dp2px(desTextPaddings[3]));
        }
        if (showDesDivider) viewDesDivider.setVisibility(View.VISIBLE);
        // A non-zero margin detaches the sheet from the screen edges, so the divider above the
        // bottom button is cleared to colour 0.
        if (margin != 0) viewDivider.setBackgroundColor(0);
        // The back and close icons report their code before dismissing, so the listener can act
        // while the fragment is still attached.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null)
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_BACK);
                dismiss();
            }
        });
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null)
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_CLOSE);
                dismiss();
            }
        });
        // In single-select mode this button only reports DISMISS_CLICK_CANCEL and dismisses; in
        // multi-select mode it also delivers the current selection, which may be empty.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialogDismissListener != null)
                    bottomDialogDismissListener.onClickDismiss(DISMISS_CLICK_CANCEL);
                if (multiSelected) {
                    if (bottomDialogClickCallBack != null)
                        bottomDialogClickCallBack.onMultiSelect(selects);
                }
                dismiss();
            }
        });
        if (backResId != 0) ivBack.setImageResource(backResId);
        if (crossResId != 0) ivCross.setImageResource(crossResId);
        // With no headline, the header bar is hidden and the bottom button and its divider are
        // always shown; with a headline, the bottom button appears only when showBottomButton is
        // set.
        if (TextUtils.isEmpty(headline)) {
            flHeadline.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            if (cancelTextSize != 0) tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
            if (cancelTextColor != 0)
                tvCancel.setTextColor(getResources().getColor(cancelTextColor));
        } else {
            flHeadline.setVisibility(View.VISIBLE);
            if (showBottomButton)
                tvCancel.setVisibility(View.VISIBLE);
            else
                tvCancel.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            tvHeadline.setText(headline);
            // Only one header icon is visible at a time: back when showBack is set, otherwise
            // close.
            if (showBack) {
                ivBack.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
            } else {
                ivBack.setVisibility(View.GONE);
                ivCross.setVisibility(View.VISIBLE);
            }
            if (headlineTextSize != 0)
                tvHeadline.setTextSize(TypedValue.COMPLEX_UNIT_SP, headlineTextSize);
            if (headlineTextColor != 0)
                tvHeadline.setTextColor(getResources().getColor(headlineTextColor));
        }
        // An empty or null description hides the whole description block, including its padding.
        if (TextUtils.isEmpty(description)) {
            flDes.setVisibility(View.GONE);
        } else {
            flDes.setVisibility(View.VISIBLE);
            tvDes.setText(description);
            if (descriptionTextSize != 0)
                tvDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionTextSize);
            if (descriptionTextColor != 0)
                tvDes.setTextColor(getResources().getColor(descriptionTextColor));
        }
        // A non-empty "items" list takes priority; "moreItems" is used only when the list is null
        // or empty.
        if (List != null && !List.isEmpty()) {

            for (final DialogOperationBean bean : List) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_bottom_dialog, llContainer, false);
                LinearLayout llcontent = inflate.findViewById(R.id.ll_content);
                TextView tvItem = inflate.findViewById(R.id.tv_item);
                ImageView ivItem = inflate.findViewById(R.id.iv_item);
                View divider = inflate.findViewById(R.id.view_divider);
                final View ivChecked = inflate.findViewById(R.id.iv_checked);
                // The theme divider colour is applied first and topDividerColor after it, so the
                // per-dialog resource wins when both are set.
                if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark() != 0) {
                    divider.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark());
                }
                if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark() != 0) {
                    tvItem.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorDark());
                }
                if (topDividerColor != 0) divider.setBackgroundColor(getResources().getColor(topDividerColor));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                // dividerWidth defaults to 0 when the bundle has no value, and it is converted for
                // each row's divider height.
                lp.height = ScreenUtil.dip2px(dividerWidth);
                if(dividerMargin!=0)lp.setMargins(ScreenUtil.dp2px((float) dividerMargin),0,ScreenUtil.dp2px((float) dividerMargin),0);
                divider.setLayoutParams(lp);
                // A resource id of 0 means the item has no icon, and the icon view is removed from
                // layout.
                if (bean.getResId() == 0) {
                    ivItem.setVisibility(View.GONE);
                } else {
                    ivItem.setVisibility(View.VISIBLE);
                    ivItem.setImageResource(bean.getResId());
                }
                tvItem.setText(bean.getText());
                if (bean.getTextSize() != 0)
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.getTextSize());
                FrameLayout.LayoutParams flLp = (FrameLayout.LayoutParams) llcontent.getLayoutParams();
                // Centring clears both side margins; leftMargin is applied only to items that are
                // not centred.
                if (bean.isCenter()) {
                    flLp.gravity = Gravity.CENTER_HORIZONTAL;
                    flLp.leftMargin = 0;
                    flLp.rightMargin = 0;

                } else if (bean.getLeftMargin() != 0) {
                    flLp.leftMargin = ScreenUtil.dp2px(bean.getLeftMargin());
                }
                llcontent.setLayoutParams(flLp);
                if (bean.isBold()) tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (bean.getTextColor() != 0)
                    tvItem.setTextColor(getResources().getColor(bean.getTextColor()));

                inflate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The check mark's visibility is the selection state: the first tap shows
                        // it and adds the bean, and a second tap hides it and removes that same
                        // bean.
                        if (multiSelected) {
                            if (ivChecked.getVisibility() == View.VISIBLE) {
                                ivChecked.setVisibility(View.GONE);
                                selects.remove(bean);
                            } else {
                                ivChecked.setVisibility(View.VISIBLE);
                                selects.add(bean);
                            }
                        } else {
                            if (bottomDialogClickCallBack != null) {
                                bottomDialogClickCallBack.onSingleClick(bean);
                            }
                        }

                    }
                });
                llContainer.addView(inflate);
            }
            // Posted so that it runs after layout, when the container's height is known; a list
            // taller than 200 is capped at 200 through dip2px and scrolls.
            if (canScrollVertical)
                llContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (llContainer.getHeight() > ScreenUtil.dip2px(200f)) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                            lp.height = ScreenUtil.dip2px(200f);
                            scrollView.setLayoutParams(lp);
                        }
                    }
                });
        }
        else if(wrapper!=null&&!wrapper.getItems().isEmpty()){
            // More than one row list: each inner list becomes its own horizontal row, stacked
            // vertically in the container.
            if (wrapper.getItems().size() > 1) {
                //横线
                boolean dividerHide=true;
                for (final List<DialogOperationBean> items : wrapper.getItems()) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog_horizontal, llContainer, false);
                    LinearLayout llContainerHorizontal = inflate.findViewById(R.id.ll_container_horizontal);
                    View view1 = inflate.findViewById(R.id.view_divider);
                    if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark() != 0) {
                        view1.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMainDividerColorDark());
                    }
                    if (topDividerColor != 0) view1.setBackgroundColor(getResources().getColor(topDividerColor));
                    for (final DialogOperationBean item : items) {
                        View item_inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_bottom_dialog_horizontal, llContainerHorizontal, false);
                        TextView textView = item_inflate.findViewById(R.id.tv_item);
                        ImageView imageView = item_inflate.findViewById(R.id.iv_icon);
                        textView.setText(item.getText());
                        if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0) {
                            textView.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                        }
                        if (item.getResId() != 0) imageView.setImageResource(item.getResId());
                        // cellWidth is used as a pixel width without conversion, unlike the icon
                        // size and padding, which go through ScreenUtil.
                        if (item.getCellWidth() != 0) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item_inflate.getLayoutParams();
                            lp.width = item.getCellWidth();
                            item_inflate.setLayoutParams(lp);
                            item_inflate.setPadding(0, ScreenUtil.dp2px(24f), 0, ScreenUtil.dp2px(24f));
                        }
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // iconSize of 0 keeps the icon size from the item layout.
                        if (iconSize != 0) {
                            lp.width = ScreenUtil.dip2px(iconSize);
                            lp.height = ScreenUtil.dip2px(iconSize);
                        }
                        imageView.setLayoutParams(lp);
                        // Rows from "moreItems" always report single clicks, even when
                        // multiSelected is set.
                        item_inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomDialogClickCallBack != null)
                                    bottomDialogClickCallBack.onSingleClick(item);
                            }
                        });
                        llContainerHorizontal.addView(item_inflate);
                    }
                    if (dividerHide) {
                        view1.setVisibility(View.GONE);
                        dividerHide = false;
                    }
                    llContainer.addView(inflate);
                }
            } else if (canScrollHorizontal) {
                //一行且可以滚动
                for (final List<DialogOperationBean> items : wrapper.getItems()) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog_horizontal, llContainer, false);
                    final LinearLayout llContainerHorizontal = inflate.findViewById(R.id.ll_container_horizontal);
                    for (final DialogOperationBean item : items) {

                        View item_inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_bottom_dialog_horizontal, llContainerHorizontal, false);
                        TextView textView = item_inflate.findViewById(R.id.tv_item);
                        ImageView imageView = item_inflate.findViewById(R.id.iv_icon);
                        textView.setText(item.getText());
                        if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0) {
                            textView.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                        }
                        if (item.getResId() != 0) imageView.setImageResource(item.getResId());
                        if (item.getCellWidth() != 0) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item_inflate.getLayoutParams();
                            lp.width = item.getCellWidth();
                            item_inflate.setLayoutParams(lp);
                            item_inflate.setPadding(0, ScreenUtil.dp2px(24f), 0, ScreenUtil.dp2px(24f));
                        }

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        if (iconSize != 0) {
                            lp.width = ScreenUtil.dip2px(iconSize);
                            lp.height = ScreenUtil.dip2px(iconSize);
                        }
                        imageView.setLayoutParams(lp);
                        item_inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomDialogClickCallBack != null)
                                    bottomDialogClickCallBack.onSingleClick(item);
                            }
                        });
                        llContainerHorizontal.addView(item_inflate);
                    }
                    llContainer.addView(inflate);
                }
            } else {
                //一行不可滚动
                FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
                linearLayoutParams.topMargin = ScreenUtil.dp2px(12f);
                linearLayoutParams.bottomMargin = ScreenUtil.dp2px(12f);
                llContainer.setLayoutParams(linearLayoutParams);
                int count = 0;
                LinearLayout llChild = null;
                // count runs 1 to 4 and a new row starts whenever it is 1; for example, six beans
                // give one row of four and one row of two.
                for (final DialogOperationBean dialogOperationBean : wrapper.getItems().get(0)) {
                    count++;
                    if (count == 1) {
                        llChild = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(ScreenUtil.dip2px(7f), 0, ScreenUtil.dip2px(7f), 0);
                        llContainer.addView(llChild, layoutParams);
                    }
                    View item_inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_bottom_dialog_horizontal, llChild, false);
                    item_inflate.setPadding(0, ScreenUtil.dip2px(12f), 0, ScreenUtil.dp2px(12f));
                    TextView textView = item_inflate.findViewById(R.id.tv_item);
                    ImageView imageView = item_inflate.findViewById(R.id.iv_icon);
                    textView.setText(dialogOperationBean.getText());
                    if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark() != 0) {
                        textView.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorDark());
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    if (iconSize != 0) {
                        lp.width = ScreenUtil.dip2px(iconSize);
                        lp.height = ScreenUtil.dip2px(iconSize);
                    }
                    imageView.setLayoutParams(lp);
                    if (dialogOperationBean.getResId() != 0)
                        imageView.setImageResource(dialogOperationBean.getResId());
                    item_inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomDialogClickCallBack != null)
                                bottomDialogClickCallBack.onSingleClick(dialogOperationBean);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_inflate.getLayoutParams();
                    // Quarter of the device width left after removing margin + 7 on both sides;
                    // for example, with a width of 1080 and dip2px(margin + 7) giving 21, each
                    // cell is (1080 - 42) / 4 = 259 after integer division.
                    layoutParams.width = (ScreenUtil.getDeviceWidth(getActivity()) - ScreenUtil.dip2px(margin + 7) * 2) / 4;
                    item_inflate.setLayoutParams(layoutParams);
                    llChild.addView(item_inflate);
                    // Resetting after the fourth cell makes the next bean open a new row.
                    if (count == 4) count = 0;
                }
            }
            // For "moreItems" layouts, a zero margin gives the bottom divider a height of 0.5
            // through dip2px and a colour: the fixed grey, then the theme colour, then
            // bottomDividerColor, each one overriding the last.
            if(margin!=0){
                viewDivider.setBackgroundColor(0);
            }else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewDivider.getLayoutParams();
                lp.height = ScreenUtil.dip2px(0.5f);
                viewDivider.setLayoutParams(lp);
                viewDivider.setBackgroundColor(Color.parseColor("#DFE1E3"));
                if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMinorDividerColorDark() != 0) {
                    viewDivider.setBackgroundColor(FrameWorkUI.getInstance().getDialogTheme().getMinorDividerColorDark());
                }
                if(bottomDividerColor!=0)viewDivider.setBackgroundColor(getResources().getColor(bottomDividerColor));
            }

        }
        // The subclass hook is appended after any items, whichever layout was built, including
        // when both item sources are empty.
        View specialView = createSpecialView(llContainer);
        if (specialView != null) {
            llContainer.addView(specialView);
        }
        // Eight radii in RoundRectShape order, as x,y pairs for the top-left, top-right,
        // bottom-right and bottom-left corners; the default rounds only the two top corners by 10
        // through dp2px.
        if(topCorners==null){
            float dp10 = ScreenUtil.dp2px(getActivity(), 10f);
            topCorners = new float[]{dp10,dp10,dp10,dp10,0,0,0,0};
        }
        RoundRectShape rectShape = new RoundRectShape(topCorners, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(Color.WHITE);
        llContent.setBackgroundDrawable(shapeDrawable);

        // With no bottomCorners, the bottom button gets a white background with square corners.
        if(bottomCorners==null){
            bottomCorners = new float[]{0,0,0,0,0,0,0,0};
        }
        RoundRectShape bottomRectShape = new RoundRectShape(bottomCorners, null, null);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(bottomRectShape);
        shapeDrawable2.getPaint().setColor(Color.WHITE);
        tvCancel.setBackgroundDrawable(shapeDrawable2);
        return view;
    }

    /**
     * 创建特殊View
     *
     * @param llContainer
     */
    protected View createSpecialView(LinearLayout llContainer) {
        // Returning null adds nothing; a subclass can return a view to place after the items
        // inside llContainer.
        return null;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here rather than in onCreateView because the dialog's
        // window and the fragment's root view both exist by this point.
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These eight values mirror the reads in onCreate; a new window setting needs a key here
        // and a read there to survive recreation.
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);

    }

    private void initParams() {
        // If the window is null, only cancelability is applied and the geometry setters have no
        // effect.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
                // Bottom placement with no animation chosen falls back to DefaultAnimation, and
                // the fallback is written back to animStyle, so it is also what gets saved.
                if (animStyle == 0) animStyle = R.style.DefaultAnimation;
            }
            // Zero width means full device width minus the margin on each side; for example, a
            // width of 1080 with dp2px of the margin giving 30 yields 1020.
            if (width == 0) {
                int deviceWidth = ScreenUtil.getDeviceWidth(getActivity());
                lp.width = deviceWidth - ScreenUtil.dp2px(getActivity(), margin) * 2;
            } else {
                lp.width = ScreenUtil.dp2px(getActivity(), width);
            }
            // The root view's bottom margin is set to the same margin, so the sheet also sits off
            // the bottom edge when a margin is set.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
            marginLayoutParams.setMargins(0,0,0,ScreenUtil.dip2px(margin));
            getView().setLayoutParams(marginLayoutParams);
            // Zero height lets the window wrap its content, which keeps the 200 cap on the
            // vertical list in effect.
            if (height == 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = ScreenUtil.dp2px(getActivity(), height);
            }
            window.setWindowAnimations(animStyle);
            window.setAttributes(lp);
        }
        // Controls whether the dialog can be cancelled by touching outside it or by pressing back;
        // it is set each time the sheet starts.
        setCancelable(outCancel);
    }

    /**
     * 设置左右边距（onStart 之前）
     *
     * @param margin 大于0
     */
    public BottomOperationDialog setMargin(int margin) {
        // Read in onCreateView for the divider and grid widths and in initParams for the window
        // width and bottom margin, so it must be set before show.
        this.margin = margin;
        return this;
    }

    /**
     * 设置宽度（onStart 之前）
     *
     * @param width 大于0
     */
    public BottomOperationDialog setWidth(int width) {
        // Only initParams reads this value; setting it after onStart has no effect until the next
        // start.
        this.width = width;
        return this;
    }

    /**
     * 设置高度（onStart 之前）
     *
     * @param height 大于0
     */
    public BottomOperationDialog setHeight(int height) {
        // Only initParams reads this value; 0 selects WRAP_CONTENT.
        this.height = height;
        return this;
    }

    /**
     * 设置灰度深浅（onStart 之前）
     *
     * @param dimAmount 0-1
     */
    public BottomOperationDialog setDimAmount(float dimAmount) {
        // Applied as the window's dimAmount in initParams; the default is 0.5.
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * 设置是否底部显示（onStart 之前）
     *
     * @param showBottom 底部显示
     */
    public BottomOperationDialog setShowBottom(boolean showBottom) {
        // When false, the window keeps its default gravity and no fallback animation is applied.
        this.showBottom = showBottom;
        return this;
    }

    /**
     * 是否点击灰色区域退出
     *
     * @param outCancel 是否退出
     */
    public BottomOperationDialog setOutCancel(boolean outCancel) {
        // Applied through setCancelable at the end of initParams.
        this.outCancel = outCancel;
        return this;
    }

    /**
     * 设置dialog进入及退出动画
     *
     * @param animStyle 动画资源
     */
    public BottomOperationDialog setAnimStyle(int animStyle) {
        // A value of 0 is replaced by DefaultAnimation only when the sheet is shown at the bottom.
        this.animStyle = animStyle;
        return this;
    }

    /**
     * 显示dialog
     *
     * @param activity activity
     */
    public void show(Activity activity) {
        // Removes any fragment already tagged "dialog" in the same transaction, so at most one
        // sheet shown this way is present, and adds the transaction to the back stack so that
        // pressing back can pop it.
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("dialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        show(transaction, "dialog");
    }

    public BottomOperationDialog show(FragmentManager fm) {
        // The tag comes from the current time in milliseconds, so this path neither looks up nor
        // removes an earlier sheet.
        super.show(fm, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * The callback receives single clicks, the multi-select result and every onDismiss; it is not
     * saved, so it must be set again after recreation.
     */
    public BottomOperationDialog setBottomDialogClickCallBack(BottomDialogClickCallBack bottomDialogClickCallBack) {
        this.bottomDialogClickCallBack = bottomDialogClickCallBack;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwarded for any dismissal that reaches onDismiss, including those that already
        // reported a DISMISS_CLICK_* code to the dismiss listener.
        super.onDismiss(dialog);
        if (bottomDialogClickCallBack != null) {
            bottomDialogClickCallBack.onDismiss(dialog);
        }
    }
}
