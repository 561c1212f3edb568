// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: the patches AndPatch took.
package com.norvarel.qukan.patch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AndPatchProfile {
    private static final Map<String, Map<String, Object>> PATCHES = new LinkedHashMap<>();

    /** One map per patch: name, version, status ("loaded" at the startup that forced it, else "pending" for the next launch). */
    public static synchronized List<Map<String, Object>> fetchProfile() {
        List<Map<String, Object>> profile = new ArrayList<>();
        for (Map<String, Object> patch : PATCHES.values()) {
            profile.add(new LinkedHashMap<>(patch));
        }
        return profile;
    }

    static synchronized void record(String name, long version, String status) {
        Map<String, Object> known = PATCHES.get(name);
        if (known != null && ((Long) known.get("version")) >= version) {
            return;
        }
        Map<String, Object> patch = new LinkedHashMap<>();
        patch.put("name", name);
        patch.put("version", version);
        patch.put("status", status);
        PATCHES.put(name, patch);
    }
}
