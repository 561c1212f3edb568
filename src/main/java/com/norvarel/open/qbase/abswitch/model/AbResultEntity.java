/*
 * Gson fills testIds from the "test_ids" array of a JSON payload, and the class is Serializable
 * with a fixed serialVersionUID.
 */
package com.norvarel.open.qbase.abswitch.model;

import com.google.gson.annotations.SerializedName;
import com.norvarel.qukan.utils.KeepAttr;

import java.io.Serializable;
import java.util.List;

public class AbResultEntity implements Serializable , KeepAttr {
    private static final long serialVersionUID = -2436344294061769354L;

    @SerializedName("test_ids")
    public List<String> testIds;
}
