package com.norvarel.framework.http;

import okhttp3.Call;

/** A request under way, as RequestUtils hands it back; cancel() stops it (the callback fails). */
public class JFObservable {
    private final Call call;

    JFObservable(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
