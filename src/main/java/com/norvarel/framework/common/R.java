package com.norvarel.framework.common;

public final class R {

    private R() {
        // Forbids to instantiate.
    }

    public static final class string {
        private string() {
            // Forbids to instantiate.
        }

        public static final int app_name = 2131755094;

    }
}
