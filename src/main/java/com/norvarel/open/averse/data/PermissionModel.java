/*
 * An immutable record of one runtime permission's explanation. The three values are fixed in the
 * constructor and only read afterwards, with no checks.
 */
package com.norvarel.open.averse.data;

/**
 * 动态权限说明：权限名（Manifest.permission.*）、标题、用途描述
 */
public class PermissionModel {
    private final String mName;
    private final String mTitle;
    private final String mDescription;

    public PermissionModel(String name, String title, String description) {
        this.mName = name;
        this.mTitle = title;
        this.mDescription = description;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
