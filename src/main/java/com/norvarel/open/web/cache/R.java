package com.norvarel.open.web.cache;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755094;

        private string() {
        }
    }
}
