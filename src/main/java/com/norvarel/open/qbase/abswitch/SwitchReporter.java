/*
 * Sends at most one A/B exposure event per switch name until reset is called, which
 * SwitchManagerImpl does at each new parse. The event is tracked only when the switch carries a
 * useExpId and a topic is configured.
 */
package com.norvarel.open.qbase.abswitch;

import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchReporter {

  private final List<String> processedList = Collections.synchronizedList(new ArrayList<String>());

  void report(FeaturesItemModel featuresItemModel, String testId) {
    if (featuresItemModel == null) {
      return;
    }
    // The name is marked as processed before the useExpId and topic checks, so a switch that fails
    // them is not checked again until reset.
    if (processedList.contains(featuresItemModel.name)) {
      return;
    }
    processedList.add(featuresItemModel.name);

    if (TextUtils.isEmpty(featuresItemModel.useExpId)) {
      return;
    }
    if (TextUtils.isEmpty(AllsparkUtils.abTestMaiDianTopic())) {
      return;
    }
    // Makes sure the user info is initialised before the member id is read.
    if (!UserInfoManager.isInitialize()) {
      UserInfoManager.init(App.get());
    }

    String memberId = UserInfoManager.getMemberId();

    Map<String, Object> map = new HashMap<>(6);
    map.put("topic", AllsparkUtils.abTestMaiDianTopic());
    map.put("tk_id", InnoMain.loadInfo(App.get()));
    map.put("member_id", memberId);
    map.put("device_code", DeviceUtil.getDeviceCode(App.get()));

    // hit_exp_ids holds the comma-joined ids from addTestId and is left out when none are known.
    if (!TextUtils.isEmpty(testId)) {
      map.put("hit_exp_ids", testId);
    }
    map.put("use_exp_ids", featuresItemModel.useExpId);
    map.put("timestamp", System.currentTimeMillis());

    DataTracker.newCmdEvent().cmd(17001).map(map).track();
  }

  void reset() {
    processedList.clear();
  }
}
