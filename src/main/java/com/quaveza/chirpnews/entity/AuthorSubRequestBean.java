/*
 * Request body for an author subscription call: the constructor copies the author's id, display
 * fields and fan count together with an action code, and Gson writes them out under the snake_case
 * keys.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class AuthorSubRequestBean {

     public AuthorSubRequestBean(String authorId, int action,String nickname,String avatar,int source,int category,String desc,long fansNum) {
          this.authorId = authorId;
          this.action = action;
          this.nickname=nickname;
          this.avatar=avatar;
          this.source=source;
          this.category=category;
          this.desc=desc;
          this.fansNum=fansNum;
     }

     @SerializedName("author_id")
     public String authorId;

     @SerializedName("nickname")
     public String nickname;

     @SerializedName("avatar")
     public String avatar;

     @SerializedName("source")
     public int source;

     @SerializedName("category")
     public int category;

     @SerializedName("desc")
     public String desc;

     @SerializedName("fans_num")
     public long fansNum;

     /**
      * Integer action code passed straight through from the constructor with no range check.
      */
     @SerializedName("action")
     public int action;
}
