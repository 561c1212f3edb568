/*
 * Binds one AwardItem into an award list row. The icon loads through AvatarLoader, the description
 * and date are shown as given, and the day count is formatted with the add_days string. The four
 * views are looked up once in the constructor and kept in final fields.
 */
package com.quaveza.chirpnews.business.main.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.AvatarLoader;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.AwardItem;

public class AwardItemViewHolder extends JViewHolder<AwardItem> {
    private final SimpleDraweeView awardIcon;
    private final TextView awardDesc;
    private final TextView awardDays;
    private final TextView awardDate;

    public AwardItemViewHolder(View view) {
        super(view);
        awardIcon = view.findViewById(R.id.award_icon);
        awardDesc = view.findViewById(R.id.award_desc);
        awardDays = view.findViewById(R.id.award_days);
        awardDate = view.findViewById(R.id.award_date);
    }

    @Override
    public void bindViewHolder(AwardItem item, JMultiTypeHFLAdapter.ViewHolderDelegate<AwardItem> delegate) {
        // The base binding runs before these fields are filled.
        super.bindViewHolder(item, delegate);
        AvatarLoader.get().loadAvatar(awardIcon, item.icon);
        awardDesc.setText(item.desc);
        // item.days is passed as the format argument of R.string.add_days. The item must be
        // non-null, since its fields are read directly.
        awardDays.setText(itemView.getResources().getString(R.string.add_days, item.days));
        awardDate.setText(item.date);
    }
}
