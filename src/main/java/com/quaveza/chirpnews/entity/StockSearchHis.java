/*
 * A bare holder for the public tags list, which is null until assigned; it has no logic.
 */
package com.quaveza.chirpnews.entity;

import java.util.List;

/**
 * 自选股搜索历史: 搜过的股票名称。
 */
public class StockSearchHis {
    public List<String> tags;
}
