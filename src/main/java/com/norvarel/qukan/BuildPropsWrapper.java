/*
 * Layers two BuildProps stores into one read-only view in which the high-priority store shadows
 * the low-priority one. Lookups and the merged map both consult the high store first and let it
 * win.
 */
package com.norvarel.qukan;

import java.util.HashMap;
import java.util.Map;

public class BuildPropsWrapper extends CommonBuildProps {

    private BuildProps highPriority;
    private BuildProps lowPriority;

    public BuildPropsWrapper(final BuildProps highPriority, final BuildProps lowPriority) {
        this.highPriority = highPriority;
        this.lowPriority = lowPriority;
    }

    @Override
    public Map<String, Object> getProps() {
        // Low entries go in first so that the later putAll of the high map overwrites duplicate
        // keys. Each call builds a fresh HashMap.
        final Map<String, Object> witheroutMap = lowPriority.getProps();
        final Map<String, Object> highMap = highPriority.getProps();
        final Map<String, Object> result = new HashMap<String, Object>();
        if (witheroutMap != null && !witheroutMap.isEmpty()) {
            result.putAll(witheroutMap);
        }
        if (highMap != null && !highMap.isEmpty()) {
            result.putAll(highMap);
        }
        return result;
    }

    @Override
    public Object getPropQuality(final String name) {
        // A null from the high store falls through to the low store. The typed getters inherited
        // from CommonBuildProps all read through this method, so they see the same precedence,
        // while the inherited map itself stays empty.
        Object result = highPriority.getPropQuality(name);
        if (result != null) return result;
        result = lowPriority.getPropQuality(name);
        return result;
    }

    @Override
    public void setProp(String key, Object value) {
        // Writes are rejected; any change has to go to one of the wrapped stores.
        throw new UnsupportedOperationException();
    }

    public static BuildProps wrap(final BuildProps highPriority, final BuildProps lowPriority) {
        return new BuildPropsWrapper(highPriority, lowPriority);
    }

}
