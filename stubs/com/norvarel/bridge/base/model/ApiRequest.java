// Stand-in for the H5 container's bridge API (com.norvarel.bridge.base): what pages send.
package com.norvarel.bridge.base.model;

import java.util.Map;

public class ApiRequest {

    public static class TrackerData {
        public String app;
        public String page;
        public String module;
        public String event;
        public String element;
        public String action;
        public String topic;
        public String referer;
        public String platform;
        public String protocol_version;
        public String ref_module_id;
        public String refer_event_id;
        public Map<String, Object> extend_info;
    }

    public static class GetWxInfoItem {
    }

    public static class OpenHostWebViewItem {
    }

    public static class ShareItem {
    }

    public static class WebViewOptions {
        public String url;
        public int mode;
        public int engine;
        public int orientation;
        public boolean translucentStatusBarEnable;
    }
}
