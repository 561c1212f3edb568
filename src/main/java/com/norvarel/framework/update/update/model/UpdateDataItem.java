package com.norvarel.framework.update.update.model;

import com.google.gson.annotations.SerializedName;

/**
 * One offered version, as the update server describes it.
 */
public class UpdateDataItem {
    /** The server's id of this offer (sent back as sTaskId). */
    public long id;
    public String title;
    /** Version name shown to the user. */
    public String version;
    /** Version tag of the red dot. */
    @SerializedName("small_version")
    public String smallVersion;
    @SerializedName("version_code")
    public int versionCode;
    /** Package size text shown to the user. */
    public String size;
    public String desc;
    /** 1: the user must upgrade. */
    public int force;
    /** 1: download automatically only on wifi. */
    public int wifi;
    /** 0: nothing on an automatic check, 1: red dot, 2: dialog, 3: both. */
    @SerializedName("display_mode")
    public int displayMode;
    public String url;
    public String md5;
}
