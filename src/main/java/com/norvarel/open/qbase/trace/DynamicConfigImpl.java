/*
 * Answers the perf monitor's configuration lookups from fixed constructor values and one random
 * sample drawn per instance. String lookups return the process name, the version and the excluded
 * net hosts. The two switch lookups decide sampling, and other keys and the numeric lookups return
 * the caller's default. The ANR, trace and FPS flags are always on.
 */
package com.norvarel.open.qbase.trace;

import android.text.TextUtils;

import com.quaveza.perfmonitor.IDynamicConfig;

import java.util.Random;

public class DynamicConfigImpl implements IDynamicConfig {

  private static final String TAG = "QPerf.DynamicConfigImpl";

  private static final int MAX_SEED = 10000;

  public static final int PERF_PERCENT10 = 1000;

  public static final String DEFAULT_WHIT_HOST = "perf-test.example;" + "perf" +
          ".example;";

  private final int mRandomId;

  private String mPkgName;

  private String mPkgVersion;

  private final int mPerfRate;

  private final String mWhiteNetHost;

  public DynamicConfigImpl(String pkgName, String pkgVersion, int rate, String whiteNetHost) {
    mPkgName = pkgName;
    mPkgVersion = pkgVersion;
    // Clamps the rate into 1..10000: zero or a negative value becomes 1000, and anything above
    // 10000 becomes 10000.
    if (rate <= 0) {
      rate = PERF_PERCENT10;
    } else if (rate > MAX_SEED) {
      rate = MAX_SEED;
    }
    mPerfRate = rate;
    mWhiteNetHost = whiteNetHost;
    // Drawn once, from 0 to 9999, so every switch lookup on this instance gives the same answer.
    mRandomId = new Random().nextInt(MAX_SEED);
  }

  @Override
  public String get(String key, String defValue) {
    if (ExptEnum.clicfg_qperf_process.name().equals(key)) {
      return mPkgName;
    } else if (ExptEnum.clicfg_qperf_version.name().equals(key)) {
      return mPkgVersion;
    } else if (ExptEnum.clicfg_qperf_net_host_exclude.name().equals(key)) {
      // A null or empty host list falls back to the default.
      if (TextUtils.isEmpty(mWhiteNetHost)) {
        return DEFAULT_WHIT_HOST;
      } else {
        return mWhiteNetHost;
      }
    }
    return defValue;
  }

  @Override
  public int get(String key, int defValue) {
    // Each named key returns the default, exactly as an unknown key does.
    if (ExptEnum.clicfg_qperf_trace_fps_time_slice.name().equals(key)) {
      return defValue;
    } else if (ExptEnum.clicfg_qperf_trace_evil_method_threshold.name().equals(key)) {
      return defValue;
    } else if (ExptEnum.clicfg_qperf_net_max_call_num.name().equals(key)) {
      return defValue;
    } else if (ExptEnum.clicfg_qperf_net_report_rate.name().equals(key)) {
      return defValue;
    }
    return defValue;
  }

  @Override
  public long get(String key, long defValue) {
    return defValue;
  }

  @Override
  public float get(String key, float defValue) {
    return defValue;
  }

  @Override
  public boolean get(String key, boolean defValue) {
    // sampled: enabled only when the random id falls within the configured rate
    if (ExptEnum.clicfg_qperf_trace_switch.name().equals(key)) {
      // With rate 1000, ids 0 through 1000 pass, which is 1001 of 10000 values, about ten percent;
      // with rate 10000 every id passes.
      if (mRandomId > mPerfRate) {
        return false;
      }
      return true;
    } else if (ExptEnum.clicfg_qperf_net_switch.name().equals(key)) {
      if (mRandomId > mPerfRate) {
        return false;
      }
      return true;
    }
    return defValue;
  }

  @Override
  public boolean isAnrEnable() {
    return true;
  }

  @Override
  public boolean isTraceEnable() {
    return true;
  }

  @Override
  public boolean isFPSEnable() {
    return true;
  }
}
