package com.norvarel.framework.coldstart;

public final class R {

    public final static class string {
        private string() {
        }

        public final static int app_name = 2131755094;
    }

    private R() {
    }
}
