/*
 * Holds the server's list of accounts used before on this device, each with avatar, nickname, tip,
 * telephone and a suggested way back in, exposed through getters only.
 */
package com.norvarel.open.biz.login.model;

import java.util.List;

/**
 * The accounts this device logged in with before, each with the way to log in again.
 */
public class HistoryLoginModel {
    /**
     * Stays null until filled from an answer, so callers must handle a missing list as well as an
     * empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private String nickname;
        private String tip;
        private String recommend_way;
        private String telephone;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTip() {
            return tip;
        }

        public String getRecommend_way() {
            return recommend_way;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
