/*
 * Routes DNS lookups to AliHttpDNS or QiNiuDNS, or falls back to the system. The first getInstance
 * call creates both resolvers, then the singleton, whose constructor runs initManager, and sets
 * static switches from the arguments and stored preferences. initManager loads the DNSConfigModel
 * (from preferences when none is set), records it in enableHttpDNS and passes it to both
 * resolvers. Both lookup paths check enableHttpDNS first and then prefer the Ali resolver when
 * IPv6 is enabled, otherwise qiniu. okDns falls back to system DNS, whereas lookup returns null.
 */
package com.norvarel.framework.http.dns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.http.napi.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class QttHttpDNS implements Dns {
    /**
     * A constant false that gates the Log.e debug output throughout.
     */
    public static final Boolean DEBUG = false;
    public static final Boolean DEBUG_TEST_IPV6_ADDR = DEBUG;

    private static volatile QttHttpDNS INSTANCE = null;

    /**
     * Both resolver references are assigned only during the first getInstance call, before the
     * singleton's constructor runs.
     */
    private static volatile QiNiuDNS qiNiuDNSInstance = null;

    private static volatile AliHttpDNS aliHttpDNSInstance = null;

    /**
     * dnsConfigModel
     */
    private static DNSConfigModel dnsConfigModel = null;

    /**
     * Static flag written by initManager and openDns; both lookup paths read it before any
     * routing.
     */
    private static boolean enableHttpDNS = false;

    /**
     * These three switches are set once, on the first getInstance call, from its argument and from
     * the "switch_ipv6" preferences.
     */
    public static boolean sEnableDnsOpt = false;
    public static boolean sReportSwitch = false;
    public static boolean sForUseIpv6Switch = true;

    /**
     * Set right after construction and never changed afterwards; it decides whether lookups go to
     * the Ali resolver.
     */
    private boolean mEnableIPv6 = false;

    /**
     * initManager runs here, so both sub-resolvers must already exist for it to configure them.
     */
    protected QttHttpDNS(Context context) {
        initManager(context);
    }

    public static QttHttpDNS getInstance(Context context) {
        return getInstance(context, false);
    }


    public static QttHttpDNS getInstance(Context context, boolean enableIPv6) {
        // Defaults are an empty IPv6 list and DNS optimisation off.
        return getInstance(context, enableIPv6, new ArrayList<String>(), false);
    }

    /**
     * The arguments matter only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static QttHttpDNS getInstance(Context context, boolean enableIPv6, List<String> ipv6List, boolean enableDnsOpt) {
        if (INSTANCE == null) {
            synchronized (QttHttpDNS.class) {
                if (INSTANCE == null) {
                    // 初始化七牛DNS
                    qiNiuDNSInstance = new QiNiuDNS(context);

                    if (DEBUG)
                        Log.e("QttHttpDNS", "QttHttpDNS getInstance  instance  enableIPv6:" + enableIPv6 + ", ipv6List:" + ipv6List);

                    // 初始化阿里DNS
                    aliHttpDNSInstance = new AliHttpDNS(context);
                    aliHttpDNSInstance.setIpv6List(ipv6List);
                    if (DEBUG)
                        Log.e("QttHttpDNS", "aliHttpDNSInstance:" + aliHttpDNSInstance);

                    // Created after both resolvers so that the initManager call in its constructor
                    // reaches them.
                    QttHttpDNS instance = new QttHttpDNS(context);
                    instance.mEnableIPv6 = enableIPv6;

                    QttHttpDNS.sEnableDnsOpt = enableDnsOpt;
                    QttHttpDNS.sReportSwitch = PreferenceUtil.getBoolean(context, "switch_ipv6", "switch_ipv6_report", false);
                    QttHttpDNS.sForUseIpv6Switch = PreferenceUtil.getBoolean(context, "switch_ipv6", "force_use_ipv6", true);
                    // Published last, so a thread that sees a non-null INSTANCE also sees
                    // mEnableIPv6 and the static switches set.
                    INSTANCE = instance;
                    if (DEBUG)
                        Log.e("QttHttpDNS", "sReportSwitch:" + sReportSwitch + ", sForUseIpv6Switch:" + sForUseIpv6Switch);
                }
            }
        }

        return INSTANCE;
    }


    /**
     * Reports the model's useDNS flag; false if no model has been loaded.
     */
    public boolean isEnableDns() {
        if (null == dnsConfigModel) return false;
        return dnsConfigModel.useDNS;
    }

    /**
     * 打开DNS解析
     */
    public void openDns(Context context) {
        // An existing model keeps its servers and only has useDNS forced on.
        if (null == dnsConfigModel) {
            dnsConfigModel = new DNSConfigModel(true, null, null);
        } else {
            dnsConfigModel.useDNS = true;
        }
        enableHttpDNS = true;
        initManager(context);
    }

    /**
     * Passing null makes initManager reload the model from preferences.
     */
    public void setDnsConfigModel(Context context, DNSConfigModel configModel) {
        QttHttpDNS.dnsConfigModel = configModel;
        initManager(context);
    }


    /**
     * 初始化 manager
     */
    protected void initManager(Context context) {
        try {
            // The stored config is read only while no model is held; later calls reuse the static
            // model.
            if (null == dnsConfigModel) {
                String dnscStr = (String) PreferenceUtil.getParam(context, "key_dns_configs", "");
                if (DEBUG)
                    Log.e("QttHttpDNS", "QttHttpDNS initManager  find dns config:" + dnscStr);
                if (!TextUtils.isEmpty(dnscStr)) {
                    dnsConfigModel = JSONUtils.toObj(dnscStr, DNSConfigModel.class);
                }
                if (null == dnsConfigModel)
                    dnsConfigModel = new DNSConfigModel(false, null, null);
            }

            if (DEBUG)
                Log.e("QttHttpDNS", "QttHttpDNS  initManager  dnsConfigModel.useDNS:" + dnsConfigModel.useDNS);

            //配置关闭了DNS解析
            if (!dnsConfigModel.useDNS) {
                // When DNS is off, the sub-resolvers are not reconfigured, but both lookups stop
                // at this flag first, so their old state is never used.
                enableHttpDNS = false;
                return;
            }
            enableHttpDNS = true;

            if (null != qiNiuDNSInstance)
                qiNiuDNSInstance.initManager(context, dnsConfigModel);

            if (null != aliHttpDNSInstance)
                aliHttpDNSInstance.initManager(context, dnsConfigModel);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private okhttp3.Dns okDns = new okhttp3.Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                if (TextUtils.isEmpty(hostname)) {
                    Logger.e("lookup failed: host is empty.");
                    return okhttp3.Dns.SYSTEM.lookup(hostname);
                }

                if (!enableHttpDNS) {
                    return okhttp3.Dns.SYSTEM.lookup(hostname);
                }

                // IPv6 routing takes priority; qiniu is used only when IPv6 is off or the Ali
                // resolver is missing.
                if (mEnableIPv6 && null != aliHttpDNSInstance) {
                    return aliHttpDNSInstance.getOkDns().lookup(hostname);
                }

                if (null != qiNiuDNSInstance) {
                    return qiNiuDNSInstance.getOkDns().lookup(hostname);
                }

                return okhttp3.Dns.SYSTEM.lookup(hostname);
            } catch (Exception e) {
                e.printStackTrace();
                return okhttp3.Dns.SYSTEM.lookup(hostname);
            }
        }
    };


    /**
     * okhttp3.Dns
     */
    public okhttp3.Dns getOkDns() {
        return okDns;
    }

    /**
     * DNS 解析接口
     * IPv6 开启时交给阿里DNS解析，否则交给七牛DNS解析
     */
    @Override
    public String[] lookup(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            Logger.e("lookup failed: host is empty.");
            return null;
        }

        // Unlike okDns, this path returns null rather than falling back to the system resolver.
        if (!enableHttpDNS) {
            return null;
        }

        if (mEnableIPv6 && null != aliHttpDNSInstance) {
            return aliHttpDNSInstance.lookup(hostname);
        }

        if (null != qiNiuDNSInstance) {
            return qiNiuDNSInstance.lookup(hostname);
        }

        return null;
    }

}
