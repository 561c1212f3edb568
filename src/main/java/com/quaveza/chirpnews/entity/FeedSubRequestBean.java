/*
 * Request body pairing an author id with an integer action, serialized by Gson as author_id and
 * action.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class FeedSubRequestBean {

     public FeedSubRequestBean(String authorId, int action) {
          this.authorId = authorId;
          this.action = action;
     }

     @SerializedName("author_id")
     public String authorId;

     @SerializedName("action")
     public int action;
}
