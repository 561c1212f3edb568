/*
 * Binds one FeedItem into a feed row: avatar, name, time, the subscription button, forwarded and
 * body text with stock spans, an optional title taken from the extend JSON, and an image grid. The
 * constructor looks up the views once and attaches one MultiDraweeGridViewAdapter, which each bind
 * refills. Stock spans produced by PatternUtil call back into onClickSpan on this holder, which
 * opens a web view for the stock. The optional search text is read once per bind and passed to
 * PatternUtil with the stock-pattern formatting.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.MultiDraweeGridViewAdapter;
import com.quaveza.chirpnews.commonui.AvatarLoader;
import com.quaveza.chirpnews.commonui.MultiGridView;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.Stock;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.PatternUtil;
import com.quaveza.chirpnews.util.TimeConvertUtil;
import com.zzhoujay.richtext.RichText;

public class FeedViewHolder extends JViewHolder<FeedItem> implements PatternUtil.OnClickSpanListener {

    public final SimpleDraweeView mAvatar;
    public final TextView mName;
    public final TextView mTime;
    public final TextView mSubscriptionBtn;
    protected final TextView mTvDivide;
    public final TextView mFeedContent;
    public final TextView tvContentTitle;
    private final LinearLayoutCompat llcFeedContainer;
    public final TextView forwardContent;
    private final MultiGridView mMultiGridView;

    /**
     * May be null. Its value is read only during bind and is not observed here, so a later change
     * shows up only when the row is bound again.
     */
    protected final MutableLiveData<String> mSearchText;
    /**
     * Holds 12dp converted to pixels. It is used as the padding around the forwarded-content box.
     */
    int _12dp = SizeUtils.dp2px(12f);

    private MultiDraweeGridViewAdapter mAdapter;

    public FeedViewHolder(@NonNull View itemView, MutableLiveData<String> searchText) {
        super(itemView);
        mSearchText = searchText;
        mAvatar = itemView.findViewById(R.id.praise_person_avatar);
        mName = itemView.findViewById(R.id.praise_person_name);
        mTime = itemView.findViewById(R.id.praise_person_time);
        mSubscriptionBtn = itemView.findViewById(R.id.subscription_btn);
        mTvDivide = itemView.findViewById(R.id.tv_divide);//昨日消息
        mFeedContent = itemView.findViewById(R.id.feed_content);
        tvContentTitle = itemView.findViewById(R.id.tvContentTitle);
        llcFeedContainer = itemView.findViewById(R.id.llcFeedContainer);
        forwardContent = itemView.findViewById(R.id.forward_content);
        mMultiGridView = itemView.findViewById(R.id.feed_multi_grid_view);
        // Each holder gets one adapter that is reused across binds; bindViewHolder swaps its data
        // instead of creating a new one.
        mAdapter = new MultiDraweeGridViewAdapter();
        mMultiGridView.setAdapter(mAdapter);
    }

    @Override
    public void bindViewHolder(FeedItem item, JMultiTypeHFLAdapter.ViewHolderDelegate<FeedItem> parent) {
        super.bindViewHolder(item, parent);
        AvatarLoader.get().loadAvatar(mAvatar, item.avatar);
        mName.setText(item.nickname);
        mTime.setText(TimeConvertUtil.formatFeedTime(item.pubTs));
        // The selected state follows the subscription flag, and the branch below sets the matching
        // label and leading icon.
        mSubscriptionBtn.setSelected(item.isSub());
        if (!item.isSub()) {
            mSubscriptionBtn.setText(itemView.getResources().getString(R.string.subscribe));
            mSubscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0);
        } else {
            mSubscriptionBtn.setText(itemView.getResources().getString(R.string.cancel_subscribe));
            mSubscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Passes this holder as the span click listener, the current search text (or null), and
        // the colour #ff722d. forwardTitle is set first so the forward branch below can replace it
        // with the default label when it is empty.
        forwardContent.setText(PatternUtil.patternStock(
                item.forwardTitle,
                this,
                mSearchText == null ? null : mSearchText.getValue(),
                "#ff722d"
        ));
        mFeedContent.setText(PatternUtil.patternStock(
                item.contentDesc,
                this,
                mSearchText == null ? null : mSearchText.getValue(),
                "#ff722d"
        ));
        // Both text views carry the read flag as their selected state.
        mFeedContent.setSelected(item.isRead());
        forwardContent.setSelected(item.isRead());
        //转发
        if (item.isForward()) {
            //转发内容为空，显示默认
            if (TextUtils.isEmpty(item.forwardTitle)) {
                forwardContent.setText("转发");
            }
            forwardContent.setVisibility(View.VISIBLE);
            // A forwarded item gets 12dp padding and a background box. The else branch clears
            // both, so a recycled holder does not keep the box from an earlier forwarded item.
            llcFeedContainer.setPadding(_12dp, _12dp, _12dp, _12dp);
            llcFeedContainer.setBackgroundResource(R.drawable.bg_content_detail_content);
        } else {
            forwardContent.setVisibility(View.GONE);
            llcFeedContainer.setPadding(0, 0, 0, 0);
            llcFeedContainer.setBackgroundResource(0);
        }

        // Defaults to empty, so a missing extend, a missing "title" key or a parse failure all
        // hide the title view.
        String title = "";
        try {
            if (item.extend != null) {
                // extend may be a JSON object or a string that holds JSON. For example,
                // {"title":"A"} and "{\"title\":\"A\"}" both give title "A".
                if (item.extend.isJsonObject()) {
                    JsonObject object = item.extend.getAsJsonObject();
                    if (object != null) {
                        JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("title");
                        if (jsonPrimitive != null) {
                            title = jsonPrimitive.getAsString();
                        }
                    }
                } else if (item.extend.isJsonPrimitive()) {
                    JsonPrimitive primitive = item.extend.getAsJsonPrimitive();
                    if (primitive != null) {
                        String json = primitive.getAsString();
                        JsonObject object = GsonUtils.fromJson(json, JsonObject.class);
                        if (object != null) {
                            JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("title");
                            if (jsonPrimitive != null) {
                                title = jsonPrimitive.getAsString();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Parse errors, such as an extend string that is not JSON or a "title" that is not a
            // primitive, are only printed and leave title empty.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(title)) {
            tvContentTitle.setVisibility(View.GONE);
        } else {
            // The title is parsed as HTML by RichText and rendered into the view.
            RichText.fromHtml(title).into(tvContentTitle);
            tvContentTitle.setVisibility(View.VISIBLE);
        }

        //多图
        mAdapter.setData(item.images);
        // The listener is set again on each bind so the lambda captures this item's image list.
        // The preview route gets every image URI plus the clicked position.
        mMultiGridView.setOnItemClickListener((view, position, data) -> {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("images", item.images);//所有的URI
            bundle.putInt("index", position);//点击的是第几个图片
            ARouter.getInstance()
                    .build("/images/preview")
                    .with(bundle)
                    .navigation();
        });
        // Checked after setData, so the grid is hidden when this item has no images.
        mMultiGridView.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickSpan(String spanData) {
        // spanData comes from a clicked stock span; text that cannot be parsed into a Stock is
        // ignored.
        Stock stock = Stock.parseFromFeed(spanData);
        if (stock == null) {
            return;
        }
        // Opens the web view with a URL built from the stock code and type.
        ARouter.getInstance().build("/common/webview")
                .withString("url", URLStore.getLongBridgeUrl(stock.stockCode, stock.stockType))
                .navigation();
    }
}
