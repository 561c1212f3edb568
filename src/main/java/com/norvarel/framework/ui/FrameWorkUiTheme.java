/*
 * Converts a ColorTheme's color strings into Android color ints and solid-color backgrounds once,
 * in the constructor, and afterwards only hands them out through getters. Each slot is filled only
 * when isColorEnable accepts its string. Otherwise the int stays 0, which as an ARGB color is
 * fully transparent, and the drawable stays null.
 */
package com.norvarel.framework.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class FrameWorkUiTheme {

    private int brandTextColor;//品牌色
    private int mainTextColorLight;// 主文字非高亮
    private int mainTextColorDark;//主文字高亮
    private int minorTextColorLight;//次文字非高亮
    private int minorTextColorDark;//次文字高亮
    private int mainDividerColorDark;//主分割线
    private int minorDividerColorDark;//次分割线
    private int mainDividerColorLight;

    private GradientDrawable mainColorBg;// 品牌色背景
    private GradientDrawable darkBg;  // 深色容器

    public FrameWorkUiTheme(Context context, ColorTheme colorTheme) {
        init(context, colorTheme);
    }

    /**
     * T1 feeds brand text, T2 to T5 feed main and minor text in light and dark, L1 to L3 feed the
     * three divider colors, B1 feeds the brand background and B2 feeds the dark container.
     */
    private void init(Context context, ColorTheme colorTheme) {
        if (isColorEnable(colorTheme.T1)) {
            brandTextColor = Color.parseColor(colorTheme.T1);
        }
        if (isColorEnable(colorTheme.T2)) {
            mainTextColorLight = Color.parseColor(colorTheme.T2);
        }

        if (isColorEnable(colorTheme.T3)) {
            mainTextColorDark = Color.parseColor(colorTheme.T3);
        }

        if (isColorEnable(colorTheme.T4)) {
            minorTextColorLight = Color.parseColor(colorTheme.T4);
        }

        if (isColorEnable(colorTheme.T5)) {
            minorTextColorDark = Color.parseColor(colorTheme.T5);
        }

        if (isColorEnable(colorTheme.L1)) {
            mainDividerColorDark = Color.parseColor(colorTheme.L1);
        }
        if (isColorEnable(colorTheme.L2)) {
            minorDividerColorDark = Color.parseColor(colorTheme.L2);
        }
        if (isColorEnable(colorTheme.L3)) {
            mainDividerColorLight = Color.parseColor(colorTheme.L3);
        }


        // Each background is a new GradientDrawable with a solid fill, and its getter returns that
        // same instance on every call.
        if (isColorEnable(colorTheme.B1)) {
            mainColorBg = new GradientDrawable();
            mainColorBg.setColor(Color.parseColor(colorTheme.B1));
        }
        if (isColorEnable(colorTheme.B2)) {
            darkBg = new GradientDrawable();
            darkBg.setColor(Color.parseColor(colorTheme.B2));
        }


    }

    /**
     * Accepts a string only if Color.parseColor parses it without throwing, so "#FF0000" or
     * "#80FF0000" pass while "FF0000" without the hash fails. Init then parses each accepted
     * string a second time.
     */
    private boolean isColorEnable(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                Color.parseColor(color);

                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public int getBrandTextColor() {
        return brandTextColor;
    }

    public int getMainTextColorLight() {
        return mainTextColorLight;
    }

    public int getMainTextColorDark() {
        return mainTextColorDark;
    }

    public int getMinorTextColorLight() {
        return minorTextColorLight;
    }

    public int getMinorTextColorDark() {
        return minorTextColorDark;
    }

    public int getMainDividerColorDark() {
        return mainDividerColorDark;
    }

    public int getMinorDividerColorDark() {
        return minorDividerColorDark;
    }

    public int getMainDividerColorLight() {
        return mainDividerColorLight;
    }

    /**
     * Null when B2 was missing or rejected; getMainColorBg depends on B1 in the same way.
     */
    public GradientDrawable getDarkBg() {
        return darkBg;
    }

    public GradientDrawable getMainColorBg() {
        return mainColorBg;
    }
}
