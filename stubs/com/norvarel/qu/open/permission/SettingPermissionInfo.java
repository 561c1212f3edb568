// Stand-in for the H5 container SDK's permission-settings request (com.norvarel.qu.open.permission, not
// served): the permissions to show (the privacy policy's address is taken and not kept: the system's page shows none).
package com.norvarel.qu.open.permission;

import java.util.ArrayList;
import java.util.List;

public class SettingPermissionInfo {
    public final List<String> permissions;

    private SettingPermissionInfo(List<String> permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        private final List<String> permissions = new ArrayList<>();

        public Builder addPermission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Builder setPrivacyUrl(String url) {
            return this;
        }

        public SettingPermissionInfo build() {
            return new SettingPermissionInfo(new ArrayList<>(permissions));
        }
    }
}
