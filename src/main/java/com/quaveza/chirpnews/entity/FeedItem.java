/*
 * One feed entry that Gson fills from the server and that also travels between Android components
 * as a Parcelable. The fields below the marker line are list-layout state rather than server data,
 * yet they are parcelled too, so a restored item keeps its divider, history count and card style
 * settings. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.quaveza.chirpnews.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedItem implements MultiItemEntity, Parcelable {

    @SerializedName("id")
    public long id;

    @SerializedName("author_id")
    public String authorId;

    @SerializedName("content_id")
    public String contentId;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("pub_time")
    public String pubTime;

    @SerializedName("pub_ts")
    public long pubTs;

    @SerializedName("images")
    public ArrayList<String> images;

    @SerializedName("images_origin")
    public ArrayList<String> imagesOrigin;

    @SerializedName("content_desc")
    public String contentDesc;

    @SerializedName("source_id")
    public String sourceId;

    @SerializedName("type")
    public String type;

    @SerializedName("forward_title")
    public String forwardTitle;

    @SerializedName("is_sub")
    public int isSub;

    @SerializedName("is_forward")
    public int isForward;

    /**
     * Raw JSON kept unparsed; writeToParcel skips it, so an item rebuilt from a Parcel has extend
     * null.
     */
    @SerializedName("extend")
    public JsonElement extend;

    @SerializedName("footprint")
    public String footprint;

    @SerializedName("is_favorite")
    public int isFavorite;

    @SerializedName("status")
    public int status;

    /**
     * This and the next two helpers are true only when their integer equals 1; e.g. status 2 makes
     * isRead false.
     */
    public boolean isSub() {
        return isSub == 1;
    }

    public boolean isForward() {
        return isForward == 1;
    }

    public boolean isRead() {
        return status == 1;
    }

    @SerializedName("msg_id")
    public String msgId;

//-------非网络数据--------
    public int isFirstYestoday = 0;

    /**
     * 是否显示分割线 几日前线用做rv的divider
     */
    public int isShowDiv = 0;


    /**
     * 历史记录总数
     */
    public int totalCnt = 0;


    /**
     * 是否需要设置为卡片样式
     * 0，既不是第一个也不是最后一个
     * 1，既是第一个也是最后一个
     * 2，是第一个
     * 3，是最后一个
     * 4，列表中只有一个时间并且只有十条数据
     */
    public int bottomRadius = 0;

    /**
     * Reads in the same sequence writeToParcel writes; reordering either side, or adding a field
     * to only one, shifts every later value. Example: swapping the isForward and isFavorite reads
     * would give each the other's value.
     */
    public FeedItem(Parcel in) {
        authorId = in.readString();
        avatar = in.readString();
        contentDesc = in.readString();
        contentId = in.readString();
        msgId = in.readString();
        forwardTitle = in.readString();
        // createStringArrayList returns null when a null list was written, so images and
        // imagesOrigin can come back null.
        images = in.createStringArrayList();
        imagesOrigin = in.createStringArrayList();
        isForward = in.readInt();
        isFavorite = in.readInt();
        isSub = in.readInt();
        id = in.readLong();
        nickname = in.readString();
        pubTime = in.readString();
        pubTs = in.readLong();
        sourceId = in.readString();
        type = in.readString();
        footprint = in.readString();
        status=in.readInt();
        isFirstYestoday = in.readInt();
        isShowDiv = in.readInt();
        totalCnt = in.readInt();
        bottomRadius=in.readInt();
    }


    /**
     * Every FeedItem reports view type 2 to the multi-item adapter regardless of its contents.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorId);
        dest.writeString(avatar);
        dest.writeString(contentDesc);
        dest.writeString(contentId);
        dest.writeString(msgId);
        dest.writeString(forwardTitle);
        dest.writeStringList(images);
        dest.writeStringList(imagesOrigin);
        dest.writeInt(isForward);
        dest.writeInt(isFavorite);
        dest.writeInt(isSub);
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(pubTime);
        dest.writeLong(pubTs);
        dest.writeString(sourceId);
        dest.writeString(type);
        dest.writeString(footprint);
        dest.writeInt(status);
        dest.writeInt(isFirstYestoday);
        dest.writeInt(isShowDiv);
        dest.writeInt(totalCnt);
        dest.writeInt(bottomRadius);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild FeedItem objects and arrays from a
     * Parcel.
     */
    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };
}
