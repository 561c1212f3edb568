// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: which checks a patch must pass.
package com.norvarel.qukan.patch;

public class PatchConfig {
    final boolean debug;
    final boolean verifyProcessName;
    final boolean verifyVersionCode;
    final boolean verifyVersionName;

    private PatchConfig(Builder b) {
        debug = b.debug;
        verifyProcessName = b.verifyProcessName;
        verifyVersionCode = b.verifyVersionCode;
        verifyVersionName = b.verifyVersionName;
    }

    public static class Builder {
        private boolean debug;
        private boolean verifyProcessName;
        private boolean verifyVersionCode;
        private boolean verifyVersionName;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder verifyProcessName(boolean verify) {
            verifyProcessName = verify;
            return this;
        }

        public Builder verifyVersionCode(boolean verify) {
            verifyVersionCode = verify;
            return this;
        }

        public Builder verifyVersionName(boolean verify) {
            verifyVersionName = verify;
            return this;
        }

        public PatchConfig build() {
            return new PatchConfig(this);
        }
    }
}
