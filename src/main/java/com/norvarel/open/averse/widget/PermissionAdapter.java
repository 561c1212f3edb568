/*
 * Adapts a list of PermissionModel items for the permission dialog list. Each row is inflated from
 * averse_permission_item and wrapped in a PermissionViewHolder. That holder finds its title and
 * description views once. On bind, it shows each text, or hides that text's view when the text is
 * empty.
 */
package com.norvarel.open.averse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.data.PermissionModel;

/**
 * 合规化权限弹窗适配器
 */
public class PermissionAdapter extends AbsRecyclerAdapter<AbsViewBinder<PermissionModel>, PermissionModel> {


    public PermissionAdapter(Context context) {
        super(context);
    }


    @Override
    protected AbsViewBinder<PermissionModel> createViewHolder(View itemView, int viewType) {
        return new PermissionViewHolder(itemView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent supplies layout params while the RecyclerView
        // adds the row itself.
        View itemView = inflater.inflate(R.layout.averse_permission_item, parent, false);
        return itemView;
    }

    public class PermissionViewHolder extends AbsViewBinder<PermissionModel> {
        private TextView mTitleText;
        private TextView mDescriptionText;

        public PermissionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            mTitleText = getView(R.id.permission_item_title);
            mDescriptionText = getView(R.id.permission_item_desc);
        }

        @Override
        public void bind(PermissionModel data) {
            String title = data.getTitle();
            // TextUtils.isEmpty treats null and an empty string alike. Setting VISIBLE in the
            // other branch matters because a recycled holder may still be hidden from an earlier
            // item.
            if (TextUtils.isEmpty(title)) {
                mTitleText.setVisibility(View.GONE);
            } else {
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText(title);
            }

            String description = data.getDescription();
            // The description follows the same rule on its own, so a row can show just one of its
            // two texts, or neither.
            if (TextUtils.isEmpty(description)) {
                mDescriptionText.setVisibility(View.GONE);
            } else {
                mDescriptionText.setVisibility(View.VISIBLE);
                mDescriptionText.setText(description);
            }
        }

        @Override
        protected void onViewClick(View view, PermissionModel data) {
            // This only calls the empty base hook, so clicking a row has no effect here.
            super.onViewClick(view, data);
        }
    }
}
