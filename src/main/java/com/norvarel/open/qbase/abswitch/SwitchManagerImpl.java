/*
 * Holds the process-wide map of feature switches, filled from the cached JSON in preferences at
 * construction and from fresh server JSON in parse. Reads go through getFeaturesItem, which hands
 * each lookup to a single background executor. That executor records switches that were found so
 * later parses keep their first-seen values, and passes them to SwitchReporter for one exposure
 * report per fetch. addTestId keeps the latest A/B test ids in memory and in preferences so
 * reports can include them.
 */
package com.norvarel.open.qbase.abswitch;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.norvarel.framework.core.utils.StringUtil;
import com.norvarel.framework.core.utils.ThreadUtil;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;
import com.norvarel.open.qbase.abswitch.parse.FeaturesJsonObject;
import com.norvarel.open.qbase.abswitch.parse.FeaturesWrap;
import com.norvarel.open.qbase.videoplayer.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchManagerImpl implements ISwitchService {
    /**
     * Static, so every instance reads and writes the same switch table.
     */
    private static final Map<String, FeaturesItemModel> SWITCHES = new ConcurrentHashMap<>();
    /**
     * Names of switches already returned to a caller; their entries are not replaced by cached or
     * newly parsed values, which keeps a switch stable for the rest of the process.
     */
    private final List<String>                   parseList = Collections.synchronizedList(new ArrayList<String>());
    private final SwitchReporter reporter  = new SwitchReporter();
    private       String         testId;

    public SwitchManagerImpl() {
        parseList.clear();
        init();
    }

    private void init() {

        // When no cached root exists, the method returns early and the stored test ids are not
        // restored either.
        String value = SharePreferenceUtil.getString("key_switch_root");
        String testIds = SharePreferenceUtil.getString("key_switch_test_ids");

        if (TextUtils.isEmpty(value)) {
            return;
        }
        FeaturesWrap featuresWrap = new FeaturesWrap(value);
        Map<String, FeaturesItemModel> models = featuresWrap.parseMap();

        if (models != null) {
            // 已被读取过的开关不使用缓存值覆盖
            for (String s : parseList) {
                models.remove(s);
            }

            SWITCHES.putAll(models);
        }

        testId = testIds;
    }

    @Override
    public void addTestId(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Ids are joined with commas, e.g. ["a","b"] becomes "a,b", and persisted so init can
        // restore them on the next start.
        testId = StringUtil.join(",", list.toArray());
        SharePreferenceUtil.putString("key_switch_test_ids", testId);
    }

    @Override
    public void parse(JsonObject jsonObject) {

        if (jsonObject == null) {
            return;
        }
        // 每次请求后重置数据
        if (reporter != null)
            reporter.reset();

        // The raw JSON is cached before filtering, so the next launch sees the full server set.
        SharePreferenceUtil.putString("key_switch_root", jsonObject.toString());
        FeaturesJsonObject syncObject = new FeaturesJsonObject(jsonObject);
        Map<String, FeaturesItemModel> sync = syncObject.parseMap();

        for (int i = 0; i < parseList.size(); i++) {
            sync.remove(parseList.get(i));
        }

        if (sync != null) {
            SWITCHES.putAll(sync);
        }

    }

    @Override
    public FeaturesItemModel getFeaturesItem(String switchName) {
        if (TextUtils.isEmpty(switchName)) {
            return null;
        }
        FeaturesItemModel result = SWITCHES.get(switchName);
        synAndReport(result, switchName);
        return result;
    }


    private void synAndReport(final FeaturesItemModel featuresItemModel, final String switchName) {

        // The parseList update and the report run later on a single executor, so they stay ordered
        // among themselves but happen after getFeaturesItem has already returned.
        ThreadUtil.getInstance().getSingleExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Only found switches are pinned; a missing name can still be filled by a later
                // parse.
                if (featuresItemModel != null && !parseList.contains(switchName)) {
                    parseList.add(switchName);
                }

                reporter.report(featuresItemModel, testId);
            }
        });
    }

    private void reportSwitchGet(FeaturesItemModel featuresItemModel) {
        reporter.report(featuresItemModel, testId);
    }

}
