/*
 * Shows one author row in the no-disturb list: the avatar, the nickname and, only when that
 * author's quiet period is on, its start and end time.
 */
package com.quaveza.chirpnews.business.push.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.AvatarLoader;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;

public class NoDisturbAuthorViewHolder extends JViewHolder<PushDisturbAuthor> {
    private final SimpleDraweeView authorAvatar;
    private final TextView authorName;
    private final TextView noDisturbTime;

    /**
     * The three child views are looked up once here, so binding a recycled row only updates their
     * contents.
     */
    public NoDisturbAuthorViewHolder(View itemView) {
        super(itemView);
        authorAvatar = itemView.findViewById(R.id.push_author_avatar);
        authorName = itemView.findViewById(R.id.push_author_name);
        noDisturbTime = itemView.findViewById(R.id.push_author_no_disturb_time);
    }

    @Override
    public void bindViewHolder(PushDisturbAuthor data, JMultiTypeHFLAdapter.ViewHolderDelegate<PushDisturbAuthor> listener) {
        super.bindViewHolder(data, listener);
        AvatarLoader.get().loadAvatar(authorAvatar, data.avatar);
        authorName.setText(data.nickName);
        // 如果没设置过就不显示
        if (data.enable == 1) {
            noDisturbTime.setVisibility(View.VISIBLE);
            // The no_disturb_time string resource receives startTime and endTime as its two format
            // arguments.
            noDisturbTime.setText(itemView.getResources().getString(R.string.no_disturb_time, data.startTime, data.endTime));
        } else {
            noDisturbTime.setVisibility(View.GONE);
        }
    }
}
