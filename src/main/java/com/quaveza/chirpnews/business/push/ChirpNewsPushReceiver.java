/*
 * Handles callbacks from the push SDK. Each callback first runs the base receiver's handling. A
 * new device guid is published through PushModel's guidLiveData, and a tapped notification is
 * routed by the JSON in its custom field. The "jump_type" picks the target: 1 reports the click
 * and opens content detail, 2 opens the home screen's praise_shares tab, and 3 opens an in-app web
 * page. Type 0, or any other value, does nothing.
 */
package com.quaveza.chirpnews.business.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.annotations.SerializedName;
import com.innotech.innotechpush.bean.InnotechMessage;
import com.innotech.innotechpush.receiver.PushReciver;
import com.innotech.innotechpush.utils.LogUtils;
import com.quaveza.chirpnews.api.PushService;
import com.quaveza.chirpnews.business.content.ContentDetailFragment;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChirpNewsPushReceiver extends PushReciver {
    @Override
    public void onReceivePassThroughMessage(Context context, InnotechMessage innotechMessage, String activityPath) {
        super.onReceivePassThroughMessage(context, innotechMessage, activityPath);
        showMessageInfoforTest(context, "onReceivePassThroughMessage", innotechMessage);
    }

    @Override
    public void onReceiveGuid(Context context, String guid) {
        super.onReceiveGuid(context, guid);
        // Passing null makes showMessageInfoforTest return at once, so the guid itself is not
        // logged.
        showMessageInfoforTest(context, "onReceiveGuid", null);
        // postValue delivers the value on the main thread, whichever thread this runs on.
        // PushModel's observer then registers the push alias.
        PushModel.get().guidLiveData.postValue(guid);
    }

    @Override
    public void onNotificationMessageClicked(Context context, InnotechMessage innotechMessage, String activityPath) {
        super.onNotificationMessageClicked(context, innotechMessage, activityPath);
        showMessageInfoforTest(context, "onNotificationMessageClicked", innotechMessage);
        String custom = innotechMessage.getCustom();
        // Without a custom payload there is no target, so the tap gets no further handling here.
        if (TextUtils.isEmpty(custom)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(custom);
            // Missing keys fall back to 0 for jump_type and to an empty string for the others. A
            // payload without jump_type is therefore treated as case 0.
            int jumpType = jsonObject.optInt("jump_type", 0);
            String jumpUrl = jsonObject.optString("jump_url");
            String msgId = jsonObject.optString("msg_id");
            String userId = jsonObject.optString("user_id");
            //1-到内容详情，2-到praise_shares页，3-到webview
            switch (jumpType) {
                case 0:
                    break;
                case 1:
                    reportClick(context, msgId, userId);
                    // The feed item only carries contentId to the detail screen. For example, a
                    // jump_url ending in "?content_id=42" gives contentId "42"; without that
                    // parameter contentId is null.
                    FeedItem item = new FeedItem(Parcel.obtain());
                    item.contentId = Uri.parse(jumpUrl).getQueryParameter("content_id");
                    // Opens the generic titled container route, with ContentDetailFragment as its
                    // body and the item passed under CONTENT_FEED.
                    ARouter.getInstance()//内容详情
                            .build("/base/title")
                            .withString("title", "牛人说详情")
                            .withString("fragmentClass", ContentDetailFragment.class.getCanonicalName())
                            .withParcelable("CONTENT_FEED", item)
                            .navigation(context);
                    break;
                case 2:
                    // This case ignores jump_url; the fixed deep link alone selects the
                    // praise_shares tab.
                    String raw = "chirpnews://com.quaveza.chirpnews/main/home?tab=praise_shares";
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(raw);
                    // NEW_TASK is required when starting an activity from a context that is not an
                    // activity, such as the one a receiver is given.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    context.startActivity(intent);
                    break;
                case 3:
                    // jump_url is appended as a path after the fixed host. The full address is
                    // then percent-encoded, including its colon and slashes, so it survives as the
                    // single "url" query value of the webview deep link.
                    String host = "https://h5.app.example/" + jumpUrl;
                    Uri webviewUri = new Uri.Builder()
                            .scheme("chirpnews")
                            .authority("com.quaveza.chirpnews")
                            .path("/common/webview")
                            .appendQueryParameter("url", URLEncoder.encode(host))
                            .appendQueryParameter("hideTitle", "true")
                            .build();
                    Intent webIntent = new Intent();
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.setData(webviewUri);
                    context.startActivity(webIntent);//WebView
                    break;
            }

        } catch (JSONException e) {
            // For malformed custom JSON the trace is only printed: no navigation happens and no
            // click is reported.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, InnotechMessage innotechMessage, String activityPath) {
        super.onNotificationMessageArrived(context, innotechMessage, activityPath);
        showMessageInfoforTest(context, "onNotificationMessageArrived", innotechMessage);
    }


    /**
     * Logs the title, content, data and custom fields at error level, tagged with the calling
     * callback's name. A null message is skipped.
     */
    private void showMessageInfoforTest(Context context, String methodName, InnotechMessage innotechMessage) {
        if (innotechMessage == null) {
            return;
        }
        String contentStr = innotechMessage.getContent();
        String titleStr = innotechMessage.getTitle();
        String extraStr = innotechMessage.getData();

        String desc = " ==app== contentStr:" + contentStr + " titleStr:" + titleStr + " contentStr:" + contentStr
                + " data:" + extraStr + " , custom = " + innotechMessage.getCustom();
        LogUtils.e(context, "metodName:" + methodName + desc);
    }

    private void reportClick(Context context, String msgId, String userId) {
        // The read report is sent with cmd 1 on an io thread, and the server's reply message is
        // logged on the main thread. Navigation does not wait for this call.
        RetrofitStore.getDefault().create(PushService.class).readContent(new ClickNotificationRequest(userId, msgId, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> objectResult) {
                        super.onNext(objectResult);
                        LogUtils.e(context, ">>>>>>>>>>>>reportClick result msg: " + objectResult.message);
                    }
                });
    }

    /**
     * Request body for the click report. Gson writes the fields under the names user_id, msg_id
     * and cmd.
     */
    public static class ClickNotificationRequest {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("msg_id")
        public String messageId;
        @SerializedName("cmd")
        public int cmd;

        public ClickNotificationRequest(String userId, String messageId, int cmd) {
            this.userId = userId;
            this.messageId = messageId;
            this.cmd = cmd;
        }
    }
}
