/*
 * Builds the consent text shown to users as one styled CharSequence, with subclasses supplying the
 * app name and the privacy and user-agreement URLs. make() joins fixed Chinese text, with each
 * "${APP_NAME}" replaced by getAppName(), and clickable labels from the two private helpers. Each
 * helper wraps a bracketed title in a ClickableSpan that colors the link and opens WebActivity
 * with the matching URL on tap. Taps only reach the spans if the hosting TextView uses a link
 * movement method.
 */
package com.norvarel.open.averse.data;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norvarel.framework.core.common.App;
import com.norvarel.open.averse.R;
import com.norvarel.open.averse.page.WebActivity;

public abstract class DefaultPrivacyContent {

    /**
     * 获取应用名
     */
    public abstract String getAppName();

    /**
     * 获取隐私协议 URL
     */
    public abstract String getPrivacyUrl();

    /**
     * 获取用户协议 URL
     */
    public abstract String getProtocolUrl();

    /**
     * Every helper call returns a new builder carrying its own span, so the privacy label appears
     * three times and the agreement label twice, each separately clickable. getAppName() is read
     * on every replace, so it must not return null, or String.replace throws NullPointerException.
     */
    public CharSequence make() {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                "欢迎下载和使用${APP_NAME}App，在使用我们的服务前，请仔细阅读"
                .replace("${APP_NAME}", getAppName()));

        // 协议入口
        stringBuilder.append(getPrivacySpannableString())
                .append("和")
                .append(getProtocolSpannableString())
                .append("。\n\n")
                .append(getPrivacySpannableString())
                .append("清晰列示了在你使用${APP_NAME}App过程中我们需要请求的设备权限、收集、使用和共享的个人信息及其目的、以及你如何管理这些授权。此外，你还可以通过阅读"
                .replace("${APP_NAME}", getAppName()))
                .append(getPrivacySpannableString())
                .append("的具体条款，了解我们对用户信息的处理规则和用户行驶数据隐私权利的具体方式。\n\n" +
                        "我们非常重视保障用户的权利。依据权责一致原则，在您自由使用本软件时（非商用），应当出于合法目的。在明确接受协议全部条款后，" +
                        "您方可使用${APP_NAME}App提供的服务。有关用户协议具体内容，您可以阅读完整版的"
                                .replace("${APP_NAME}", getAppName()))
                .append(getProtocolSpannableString())
                .append("了解。");

        return stringBuilder;
    }

    private SpannableStringBuilder getPrivacySpannableString() {

        // The span covers the whole label from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text appended at either edge from joining the link.
        String privacyLabel = "《${APP_NAME}隐私政策》".replace("${APP_NAME}", getAppName());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(privacyLabel);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // linkColor is set before super because the base ClickableSpan paints and
                // underlines the text with ds.linkColor.
                ds.linkColor = App.get().getResources().getColor(R.color.averse_primary);
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                // The widget is the TextView that was tapped, so its context starts the page.
                WebActivity.startActivity(widget.getContext(), getPrivacyUrl());
            }
        }, 0, privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableStringBuilder getProtocolSpannableString() {

        // Same construction as the privacy label, but the tap opens getProtocolUrl().
        String protocolLabel = "《${APP_NAME}用户协议》".replace("${APP_NAME}", getAppName());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(protocolLabel);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.linkColor = App.get().getResources().getColor(R.color.averse_primary);
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.startActivity(widget.getContext(), getProtocolUrl());
            }
        }, 0, protocolLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
