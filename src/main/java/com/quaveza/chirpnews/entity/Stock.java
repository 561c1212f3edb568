/*
 * Stock is a Parcelable value of code, name and market type. parseFromFeed matches feed text
 * against FEED_STOCK, works out the market from the code's prefix, suffix or digits, and strips
 * that marker from the code. isZhStock is simply the negation of parseFromFeed. The Parcel
 * constructor reads the three strings in the order writeToParcel writes them, so the two must
 * change together.
 */
package com.quaveza.chirpnews.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 股票: 代码、名称和市场类型(sh/sz/hk/us)。正文里的股票写作 "$名称(代码)$"。
 */
public class Stock implements Parcelable {
    /**
     * Both dollar signs are optional and the brackets may be ASCII or full-width, so 茅台（600519）
     * also matches. The name holds no ASCII '(' or '$' and may be empty, but the code may not be
     * empty.
     */
    private static final Pattern FEED_STOCK = Pattern.compile("^\\$?\\s*([^($]*?)\\s*[(（]([^)）]+)[)）]\\s*\\$?$");

    public String stockCode;
    public String stockName;
    public String stockType;

    public Stock(String stockCode, String stockName, String stockType) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.stockType = stockType;
    }

    protected Stock(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        stockType = in.readString();
    }

    /**
     * 解析正文里的股票 "$贵州茅台(SH600519)$"; 不是股票时返回 null。
     */
    @Nullable
    public static Stock parseFromFeed(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = FEED_STOCK.matcher(text.trim());
        if (!matcher.matches()) {
            return null;
        }
        String name = matcher.group(1);
        // Upper-casing makes sh600519 and SH600519 parse alike. The branch order settles overlaps:
        // SH600519 gives sh/600519, 00700.HK gives hk/00700, 00700 gives hk, 600519 gives sh
        // before the six-digit rule is tried, 000001 gives sz, and anything else, such as AAPL,
        // gives us.
        String code = matcher.group(2).trim().toUpperCase();
        String type;
        if (code.matches("S[HZ]\\d+")) {
            type = code.substring(0, 2).toLowerCase();
            code = code.substring(2);
        } else if (code.endsWith(".SH") || code.endsWith(".SZ") || code.endsWith(".HK") || code.endsWith(".US")) {
            type = code.substring(code.length() - 2).toLowerCase();
            code = code.substring(0, code.length() - 3);
        } else if (code.matches("HK\\d+")) {
            type = "hk";
            code = code.substring(2);
        } else if (code.matches("\\d{5}")) {
            type = "hk";
        } else if (code.matches("6\\d{5}")) {
            type = "sh";
        } else if (code.matches("\\d{6}")) {
            type = "sz";
        } else {
            type = "us";
        }
        return new Stock(code, name, type);
    }

    /**
     * 是否只是 $...$ 包着的文字, 没有股票代码(不能跳到行情页)。
     */
    public static boolean isZhStock(String text) {
        return parseFromFeed(text) == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(stockType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
