package com.norvarel.open.qbase.feature;

import java.util.Map;

/**
 * 自定义用户特征接口
 */
public interface IUFeatureProvider {

    /**
     * 客户可选择实现
     * 客户业务侧可按照需要添加自定义特征
     * @return
     */
    Map<String, String> onCustomUFeature();

    /**
     * 上报开关，用户可按需关闭
     */
    boolean isReportOn();

}
