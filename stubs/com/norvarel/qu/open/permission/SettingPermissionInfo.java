// Stand-in for the H5 container SDK's permission-settings request (com.norvarel.qu.open.permission, not
// served): the permissions to show and the privacy policy's address.
package com.norvarel.qu.open.permission;

import java.util.ArrayList;
import java.util.List;

public class SettingPermissionInfo {
    public final List<String> permissions;
    public final String privacyUrl;

    private SettingPermissionInfo(List<String> permissions, String privacyUrl) {
        this.permissions = permissions;
        this.privacyUrl = privacyUrl;
    }

    public static class Builder {
        private final List<String> permissions = new ArrayList<>();
        private String privacyUrl;

        public Builder addPermission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Builder setPrivacyUrl(String url) {
            privacyUrl = url;
            return this;
        }

        public SettingPermissionInfo build() {
            return new SettingPermissionInfo(new ArrayList<>(permissions), privacyUrl);
        }
    }
}
