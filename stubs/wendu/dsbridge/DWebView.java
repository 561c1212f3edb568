// Stand-in for DSBridge's DWebView (wendu:dsbridge is not served): a WebView that keeps the app's
// JS objects by namespace and lets the page call their @JavascriptInterface methods by name.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A page calls {@code _dsbridge.call("method", '{"data": ..., "_dscbstub": "cb"}')} ("namespace.method"
 * for an object added under a namespace). A method taking (Object) answers at once:
 * {@code {"code":0,"data":value}}; one taking (Object, CompletionHandler) answers later by
 * calling the page's {@code window.cb(value)}. An unknown method answers code -1.
 */
public class DWebView extends WebView {
    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            mJavascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** The page's call of a JS object's method by name; returns the JSON answer. */
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = mJavascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject answer = new JSONObject();
        try {
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Method method = target == null ? null : find(target.getClass(), name, true);
            if (method != null) {
                method.invoke(target, data, (CompletionHandler<Object>) value -> mMainHandler.post(() ->
                        evaluateJavascript(callback == null ? "" : "window." + callback + "(" + json(value) + ")", null)));
                answer.put("code", 0);
                return answer.toString();
            }
            method = target == null ? null : find(target.getClass(), name, false);
            if (method == null) {
                answer.put("code", -1);
                answer.put("message", "no JS method " + methodName);
                return answer.toString();
            }
            answer.put("code", 0);
            answer.put("data", JSONObject.wrap(method.invoke(target, data)));
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException("JS call " + methodName + " failed", e);
        }
        return answer.toString();
    }

    /** The value as a JS literal: "text", 0, {...}, null. */
    private static String json(Object value) {
        String array = new JSONArray().put(JSONObject.wrap(value)).toString();
        return array.substring(1, array.length() - 1);
    }

    private static Method find(Class<?> type, String name, boolean async) {
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                    && params.length == (async ? 2 : 1)
                    && (!async || params[1] == CompletionHandler.class)) {
                return method;
            }
        }
        return null;
    }
}
