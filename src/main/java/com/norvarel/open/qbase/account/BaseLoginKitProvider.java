/*
 * Gives the login kit shared answers. Debug mode and flavor come from AllsparkUtils, the resource
 * package name is null, and string POSTs go through the NAPI client. The class is abstract, so
 * subclasses implement the rest of ILoginKitProvider and may override these defaults.
 */
package com.norvarel.open.qbase.account;

import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.qbase.utils.AllsparkUtils;

import java.util.Map;

public abstract class BaseLoginKitProvider implements ILoginKitProvider {


    @Override
    public boolean isDebugMode() {
        return AllsparkUtils.isDebugMode();
    }

    @Override
    public String getFlavor() {
        return AllsparkUtils.getFlavor();
    }

    @Override
    public String getResPackageName() {
        // Null here; a subclass overrides this method to supply a package name.
        return null;
    }

    @Override
    public void postString(String url, Map<String, String> headers,
                           String postContent, IRequestCallback callback) {
        // Adapts NAPI's StringRequestHandler to IRequestCallback, mapping success, failure and
        // cancel one to one. Each outcome is forwarded only when a callback was given, so passing
        // null simply sends the request without reporting back.
        NAPIModule.napi().postString(url, headers, postContent, new StringRequestHandler() {
            @Override
            public void onSuccess(HttpRequest request, int statusCode, String responseString) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(responseString);
            }

            @Override
            public void onFailed(HttpRequest request, String errorMessage, Throwable exception) {
                if (callback == null) {
                    return;
                }
                // Only the Throwable is passed on; NAPI's errorMessage string does not reach the
                // callback.
                callback.onFailed(exception);
            }

            @Override
            public void onCancel(HttpRequest request) {
                if (callback == null) {
                    return;
                }
                callback.onCancel();
            }
        });
    }
}
