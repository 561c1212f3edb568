package com.norvarel.framework.multidown;

public final class R {

    private R() {
    }
    public static final class string{
        public static final int app_name = 2131755094;
        private string() {
        }
    }
}
