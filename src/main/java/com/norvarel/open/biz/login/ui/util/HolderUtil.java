/*
 * Shared helpers for the login page holders: tappable agreement text, resizing and formatting of
 * phone-number inputs, active SIM counting, and storage of the last phone number. The agreement
 * builders compose styled segments with Spans and route each link to the bridge's toClause with a
 * clause code. Phone input is regrouped by getPhone into blocks of 3, 4 and 4, either once or on
 * every change through a TextWatcher. The last number sits in a static field that caches an
 * AES-encrypted preference, so savePhoneNumber and getPhoneNumber share that state for the process
 * lifetime.
 */
package com.norvarel.open.biz.login.ui.util;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.security.AESUtils;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.span.Spans;

import java.lang.reflect.Method;

public class HolderUtil {

    /**
     * In-memory cache for getPhoneNumber; while empty, the encrypted preference is read instead.
     */
    private static String phoneNumber = "";
    /**
     * Passed to every text segment's size call in both agreement builders.
     */
    private final static int fontSize = 11;

    public static void setProtocol(TextView textView, String state) {
        // The app name comes from the provider and is placed inside the corner brackets of the
        // user agreement link.
        String appName = LoginUiUtils.getProvider().getAppName();
        CharSequence stringBuilder = Spans.builder()
                .text("阅读并同意")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text(new StringBuilder().append("「").append(appName).append("用户协议").append("」").toString())
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_url))
                .click(textView, new ClickableSpan() {
                    // This link opens clause code 1 through the bridge; the privacy link below
                    // uses code 5.
                    @Override
                    public void onClick(View view) {
                        //跳转主站用户协议
                        LoginUiUtils.getService().toClause(view.getContext(), 1, null);
                    }

                    // Overrides ClickableSpan's default link styling so the link keeps the
                    // protocol URL colour and shows no underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("和")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text("「隐私政策」")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_url))
                .click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //跳转主站隐私政策
                        LoginUiUtils.getService().toClause(view.getContext(), 5, null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .build();
        textView.setText(stringBuilder);
    }

    public static void setCmccProtocol(TextView textView, String state) {
        // The operator string picks both the link label here and the clause code on click: cmcc
        // gives 2, ctcc gives 4, cucc gives 3.
        String operatorType = FastLoginService.get().getOperatorType();
        String protocolText = "";
        switch (operatorType) {
            case "cmcc":
                protocolText = "「中国移动认证服务条款」";
                break;
            case "ctcc":
                protocolText = "「中国电信认证服务条款」";
                break;
            case "cucc":
                protocolText = "「中国联通认证服务条款」";
                break;
            // Any other operator leaves the label as an empty string.
            default:
                break;
        }
        // Everything after the operator link and line break repeats setProtocol's user agreement
        // and privacy links.
        String appName = LoginUiUtils.getProvider().getAppName();
        CharSequence stringBuilder = Spans.builder()
                .text("阅读并同意")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text(protocolText)
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_url))
                .click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //跳转运营商协议
                        int clauseType = -1;
                        // Evaluated at click time from the same captured operatorType; an
                        // unmatched value passes -1 to toClause.
                        switch (operatorType) {
                            case "cmcc":
                                clauseType = 2;
                                break;
                            case "ctcc":
                                clauseType = 4;
                                break;
                            case "cucc":
                                clauseType = 3;
                                break;
                            default:
                                break;
                        }
                        LoginUiUtils.getService().toClause(view.getContext(), clauseType, null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("\n")
                .text(new StringBuilder().append("「").append(appName).append("用户协议").append("」").toString())
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_url))
                .click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //跳转主站用户协议
                        LoginUiUtils.getService().toClause(view.getContext(), 1, null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("和")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text("「隐私政策」")
                .size(fontSize)
                .color(textView.getContext().getResources().getColor(R.color.login_protocol_url))
                .click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //跳转主站隐私政策
                        LoginUiUtils.getService().toClause(view.getContext(), 5, null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .build();
        textView.setText(stringBuilder);
    }

    /**
     * 改变提示字体大小
     */
    public static void changeTextSize(EditText editText, CharSequence s, int hintSize, int textSize) {
        // Empty text means the hint is showing, so the hint size applies; a null editText is
        // ignored.
        if (editText != null) {
            if (TextUtils.isEmpty(s)) {
                editText.setTextSize(hintSize);
            } else {
                editText.setTextSize(textSize);
            }
        }
    }

    /**
     * 改变提示字体大小
     */
    public static void changeTextSize(EditText editText, int hintSize, int textSize) {
        // Sizes go through setTextSize(float), so they are in scaled pixels.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets to the hint size before every edit; onTextChanged then picks the final
                // size from the new content.
                if (editText != null) {
                    editText.setTextSize(hintSize);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText != null) {
                    if (TextUtils.isEmpty(s)) {
                        editText.setTextSize(hintSize);
                    } else {
                        editText.setTextSize(textSize);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 自动填充手机号码
     */
    public static void autoEditPhoneNumber(Context context, EditText editText, boolean showKeyBoard) {
        // Uses the cached or decrypted number; an empty result leaves whatever text the field
        // already holds.
        String telePhone = getPhoneNumber(context);
        if (editText != null) {
            if (!TextUtils.isEmpty(telePhone)) {
                editText.setText(telePhone);
            }
            CharSequence charSequence = editText.getText();
            // The cursor moves to the end whether the text was just filled in or was already
            // there.
            if (charSequence != null && charSequence.length() > 0) {
                editText.setSelection(charSequence.length());//将光标移至文字末尾
            }
            //自动弹出输入法
            if (showKeyBoard) {
                editText.requestFocus();
                KeyboardUtil.openSoftKeyboard(editText);
            }
        }
    }

    /**
     * One-off form of the watcher below: it reformats s and writes it back only when the
     * formatting changed.
     */
    public static void usePhoneType(EditText editText, CharSequence s) {
        String origin = s.toString();
        if (origin.length() == 0) {
            return;
        }

        String res = getPhone(origin);
        Log.i("PhoneContent", res + "------" + origin);
        // Skipping equal text avoids a needless setText and cursor reset.
        if (!res.equals(origin)) {
            editText.setText(res);
            // 重新设置当前的光标为字符的结尾
            editText.setSelection(res.length());
        }
    }

    public static void usePhoneType(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("before-Phone", s + "-" + start + "-" + after + "-" + count);
            }

            /**
             * 输入框格式为 xxx xxxx xxxx，中间有空格，且根据输入状态自动判断是否有空格
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("Phone", s + "-" + start + "-" + before + "-" + count);
                String origin = s.toString();
                if (origin.length() == 0) {
                    return;
                }

                String res = getPhone(origin);
                Log.i("PhoneContent", res + "------" + origin);
                // setText re-enters this onTextChanged with the formatted text, and getPhone
                // returns it unchanged, so this comparison ends the recursion after one extra
                // pass.
                if (!res.equals(origin)) {
                    editText.setText(res);
                    // 重新设置当前的光标为字符的结尾
                    editText.setSelection(res.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("after-Phone", s.toString());
            }
        });
    }

    public static void setHtml(TextView tips, String html) {
        // The flags overload of Html.fromHtml exists from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tips.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tips.setText(Html.fromHtml(html));
        }
    }

    /**
     * Spaces are stripped, then the rest is regrouped: "1381234" becomes "138 1234" and
     * "13812345678" becomes "138 1234 5678". Anything past 11 characters is dropped, so
     * "138123456789" also gives "138 1234 5678". Only the space character is removed; other
     * separators count toward the length.
     */
    public static String getPhone(String origin) {
        String res;
        origin = origin.replace(" ", "");
        int len = origin.length();
        if (len <= 3) {
            res = origin;
        } else if (len > 3 && len <= 7) {
            res = origin.substring(0, 3).concat(" ").concat(origin.substring(3));
        } else if (len > 7 && len <= 11) {
            res = origin.substring(0, 3).concat(" ").concat(origin.substring(3, 7)).concat(" ").concat(origin.substring(7));
        } else {
            res = origin.substring(0, 3).concat(" ").concat(origin.substring(3, 7)).concat(" ").concat(origin.substring(7, 11));
        }

        return res;
    }

    /**
     * 获取当前手机上活动的SIM卡的个数
     *
     * @return SIM卡数量
     */
    public static int getSimUsedCount() {
        // SubscriptionManager needs API 22. Any exception here, such as a denied phone-state
        // permission or a null service, falls through to the two-slot check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) { // api level 22 以上
            try {
                SubscriptionManager sm = (SubscriptionManager) App.get().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                return sm.getActiveSubscriptionInfoCount();// 返回 活动sim卡数量
            } catch (Exception e) {
                // 出现异常时使用接下来的双卡判断
            }
        }
        return getDoubleSims();
    }

    /**
     * Fallback when the subscription count is unavailable. If the reflective slot 1 query fails
     * with MethodNotFoundException, only the default SIM is counted, so the result is 0, 1 or 2.
     */
    private static int getDoubleSims() {
        boolean isSim1Ready;
        boolean isSim2Ready = false;
        TelephonyManager telephonyManager = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
        // 读取设备 1 状态
        isSim1Ready = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;

        // 读取设备 2 状态
        try {
            // The reflected call returns the state int as a string, which is parsed back to
            // compare with SIM_STATE_READY.
            String simStateType = getReflexMethodWithId("getSimState", "1");
            if (Integer.parseInt(simStateType) == TelephonyManager.SIM_STATE_READY) {
                isSim2Ready = true;
            }
        } catch (MethodNotFoundException e) {
            // 不支持按卡槽查询时只统计设备 1
        }
        // The result counts each ready SIM once: the default SIM and slot index 1.
        return (isSim1Ready ? 1 : 0) + (isSim2Ready ? 1 : 0);
    }

    /**
     * reflex
     * <p/>
     * Exception ： MethodNotFoundException
     */
    private static String getReflexMethodWithId(String methodName, String id)
            throws MethodNotFoundException {
        // Looks up methodName with a single int parameter on the runtime TelephonyManager class
        // and invokes it with id converted to that parameter's type.
        TelephonyManager mTelephonyManager = (TelephonyManager) (App.get()
                .getSystemService(Context.TELEPHONY_SERVICE));
        Method mMethod = null;
        try {
            /** 通过TelephonyManager的getClass 可以得到此类的一些属性 **/
            mMethod = Class.forName(mTelephonyManager.getClass().getName())
                    .getMethod(methodName, int.class);

            // Given the getMethod signature above, types has exactly one entry, int, so values[0]
            // becomes Integer.valueOf(id). A non-numeric id throws NumberFormatException, which
            // the catch below converts.
            Class<?>[] types = mMethod.getParameterTypes();
            Object[] values = new Object[types.length];

            // 仅处理 int、long、String 类型的参数
            if (types[0].getSimpleName().equals("int"))
                values[0] = Integer.valueOf(id);
            else if (types[0].getSimpleName().equals("long"))
                values[0] = Long.valueOf(id);
            else
                values[0] = id;

            // A null return from the invoked method makes this helper return null rather than
            // throw.
            Object ob_phone = mMethod.invoke(mTelephonyManager, values);
            if (ob_phone != null) {
                return ob_phone.toString();

            }
        } catch (Exception e) {
            // Every failure, whether lookup, access, argument conversion or the invoked method's
            // own exception, surfaces as MethodNotFoundException carrying only the method name.
            throw new MethodNotFoundException(methodName);
        }
        return null;
    }

    /**
     * 没有找到合适的方法
     */
    private static class MethodNotFoundException extends Exception {

        public static final long serialVersionUID = -3241033488141442594L;

        MethodNotFoundException(String info) {
            super(info);
        }
    }

    /**
     * Shared by savePhoneNumber and getPhoneNumber; a stored value can only be read back with the
     * same key it was encrypted with.
     */
    private static final String AES_KEY = "AES_KEY_16_BYTES";

    public static void savePhoneNumber(Context context, String phoneNumber) {
        if (context == null) return;
        try {
            // Cached before encrypting, so if encryption throws, the number is still kept in
            // memory for this process, just not persisted.
            HolderUtil.phoneNumber = phoneNumber;
            String encrypt = AESUtils.encrypt(AES_KEY, phoneNumber);
            // Stored under key_telephone, the same key getPhoneNumber reads.
            PreferenceUtil.setParam(context, "key_telephone", encrypt);
        } catch (Throwable throwable) {
            //catch encrypt exception
        }
    }

    public static String getPhoneNumber(Context context) {
        if (context == null) return "";
        // A cached non-empty number takes precedence over the stored one, so a save earlier in the
        // same process is seen at once.
        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        String encrypt = PreferenceUtil.getString(context, "key_telephone", "");
        String telephone = "";
        if (!TextUtils.isEmpty(encrypt)) {
            try {
                // On a decrypt failure the cache stays empty and "" is returned, so the next call
                // tries the preference again.
                telephone = AESUtils.decrypt(AES_KEY, encrypt);
                phoneNumber = telephone;
            } catch (Throwable throwable) {
                //catch decrypt exception
            }
        }
        return telephone;
    }
}
