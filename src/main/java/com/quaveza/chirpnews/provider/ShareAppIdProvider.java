/*
 * Gives the share kit the app's WeChat, Weibo and QQ ids, each read straight from qbase's
 * Constants with no lookup or fallback of its own.
 */
package com.quaveza.chirpnews.provider;

import com.norvarel.open.qbase.qapp.service.configs.Constants;
import com.norvarel.open.qbase.share.IShareAppIdProvider;

/**
 * The app's ids at WeChat, Weibo and QQ.
 */
public class ShareAppIdProvider implements IShareAppIdProvider {

    @Override
    public String getWXAppId() {
        return Constants.APP_ID_WX;
    }

    @Override
    public String getWeiboAppId() {
        return Constants.APP_ID_SINA;
    }

    @Override
    public String getQQAppId() {
        return Constants.APP_ID_QQ;
    }
}
