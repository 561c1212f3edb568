package com.norvarel.framework.test;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int data_tracker_app_name = 2131755164;

        private string() {
        }

    }

}
