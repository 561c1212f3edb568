/*
 * Dialog that lists the permissions to be requested and asks the user to accept them. The
 * constructor sets the layout, binds the list to a PermissionAdapter, then restyles the views from
 * the RiskAverseKit style: icon, theme color on both buttons, and which dismiss control is shown.
 * Agree reports a positive click, while the close image and the disagree button both report
 * cancel, and every button dismisses the dialog first.
 */
package com.norvarel.open.averse.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.RiskAverseKit;
import com.norvarel.open.averse.RiskAverseStyle;
import com.norvarel.open.averse.callback.IDialogCallback;
import com.norvarel.open.averse.data.PermissionModel;
import com.norvarel.open.averse.report.RiskAverseConstants;
import com.norvarel.open.averse.report.RiskAverseReport;
import com.norvarel.open.averse.widget.PermissionAdapter;
import com.norvarel.open.averse.widget.PermissionRecyclerView;

import java.util.ArrayList;

public class PermissionsDialog extends BaseDialog implements View.OnClickListener {
    private ArrayList<PermissionModel> mDataList;
    private ImageView mIcon;
    private PermissionRecyclerView mRecyclerView;
    private Button mAgreeBtn;
    private Button mDisAgreeBtn;
    private ImageView mCloseBtn;
    private PermissionAdapter mPermissionAdapter;

    /**
     * Order matters: findViewById in initView needs the layout set first, and updateView restyles
     * views that initView has just looked up.
     */
    public PermissionsDialog(@NonNull Context context, @NonNull ArrayList<PermissionModel> dataList, IDialogCallback callback) {
        super(context);
        setContentView(R.layout.averse_permissions_dialog);
        this.mDataList = dataList;
        this.mDialogCallback = callback;

        initView(context);
        updateView(context);
    }

    private void initView(Context context) {
        mIcon = findViewById(R.id.permission_icon_image);
        mRecyclerView = findViewById(R.id.permission_content_list);
        mAgreeBtn = findViewById(R.id.permission_agree_btn);
        mAgreeBtn.setOnClickListener(this);

        mDisAgreeBtn = findViewById(R.id.permission_disagree_btn);
        mDisAgreeBtn.setOnClickListener(this);

        mCloseBtn = findViewById(R.id.permission_close_image);
        mCloseBtn.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPermissionAdapter = new PermissionAdapter(context);
        mPermissionAdapter.setData(mDataList);
        mRecyclerView.setAdapter(mPermissionAdapter);
    }

    private void updateView(Context context) {
        // With no style, the layout defaults stay, including button texts and close-image
        // visibility.
        RiskAverseStyle style = RiskAverseKit.getInstance().getStyle();
        if (style == null) return;

        try {
            int iconRes = style.getIconDrawable();
            // An icon resource of 0 means no custom icon.
            if (iconRes != 0 && mIcon != null) {
                mIcon.setImageResource(iconRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int themeColor = style.getThemeColor();
        // A color of 0 means unset, so a resource that resolves to fully transparent black is also
        // treated as unset and the default colors remain.
        int color = 0;
        if (themeColor != 0) {
            try {
                color = context.getResources().getColor(themeColor);
            } catch (Exception e) {
                // unknown color resource: keep the default look
                color = 0;
            }
        }

        if (color != 0 && mDisAgreeBtn != null) {
            mDisAgreeBtn.setTextColor(color);
            Drawable drawable = mDisAgreeBtn.getBackground();
            // Only GradientDrawable backgrounds are recolored; any other background keeps its look
            // while the text color still changes.
            if (drawable != null && drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                // Disagree is drawn outlined, with a white fill and a themed border, while agree
                // below gets a solid themed fill.
                gradientDrawable.setColor(Color.WHITE);
                // The stroke is 1dp in pixels, for example 3px at density 3.0.
                gradientDrawable.setStroke(dip2px(context, 1f), color);
            }
        }

        if (color != 0 && mAgreeBtn != null) {
            mAgreeBtn.setTextColor(Color.WHITE);
            Drawable drawable = mAgreeBtn.getBackground();
            if (drawable != null && drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(color);
                gradientDrawable.setStroke(dip2px(context, 1f), color);
            }
        }

        RiskAverseStyle.CloseLayoutMode closeMode = style.getCloseLayoutMode();

        // BOTTOM shows the close image and hides disagree, leaving agree as the only button with
        // the agree-and-start label; TOP shows both buttons and hides the close image; any other
        // value leaves the layout as is.
        if (closeMode == RiskAverseStyle.CloseLayoutMode.BOTTOM) {
            if (mCloseBtn != null) mCloseBtn.setVisibility(View.VISIBLE);
            if (mDisAgreeBtn != null) mDisAgreeBtn.setVisibility(View.GONE);
            if (mAgreeBtn != null) mAgreeBtn.setText(R.string.averse_permissions_agree_and_start);
        } else if (closeMode == RiskAverseStyle.CloseLayoutMode.TOP) {
            if (mCloseBtn != null) mCloseBtn.setVisibility(View.GONE);
            if (mDisAgreeBtn != null) {
                mDisAgreeBtn.setVisibility(View.VISIBLE);
                mDisAgreeBtn.setText(R.string.averse_permissions_disagree);
            }
            if (mAgreeBtn != null) mAgreeBtn.setText(R.string.averse_permissions_agree);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 2.625 gives 3.125,
     * which becomes 3.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes before the callback, so the listener sees the dialog already closed and
        // may open another.
        if (view.getId() == R.id.permission_agree_btn) {
            dismiss();
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_PERMISSIONS,
                    RiskAverseConstants.EVENT_TO_REQUEST_PERMISSION);
            if (mDialogCallback != null) {
                mDialogCallback.onClick(DialogInterface.BUTTON_POSITIVE);
            }
        } else if (view.getId() == R.id.permission_close_image) {
            dismiss();
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_PERMISSIONS,
                    RiskAverseConstants.EVENT_CLOSE_PERMISSION_DIALOG);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        } else if (view.getId() == R.id.permission_disagree_btn) {
            dismiss();
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_PERMISSIONS,
                    RiskAverseConstants.EVENT_CLOSE_PERMISSION_DIALOG);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        }
    }
}
