// Stand-in for the push SDK's message (com.innotech.innotechpush, not served): title, content, the app's
// own "custom" JSON and extra data, carried in the SDK's broadcasts.
package com.innotech.innotechpush.bean;

import android.content.Intent;

public class InnotechMessage {
    private final String title;
    private final String content;
    private final String custom;
    private final String data;

    public InnotechMessage(String title, String content, String custom, String data) {
        this.title = title;
        this.content = content;
        this.custom = custom;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustom() {
        return custom;
    }

    public String getData() {
        return data;
    }

    public Intent putInto(Intent intent) {
        return intent.putExtra("title", title).putExtra("content", content)
                .putExtra("custom", custom).putExtra("data", data);
    }

    public static InnotechMessage from(Intent intent) {
        return new InnotechMessage(intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("custom"), intent.getStringExtra("data"));
    }
}
