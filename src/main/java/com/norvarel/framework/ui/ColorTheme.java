/*
 * Plain holder of nineteen color strings in three groups: text T1–T7, background B1–B7 and line
 * L1–L5. FrameWorkUiTheme parses T1–T5, L1–L3, B1 and B2 from it.
 */
package com.norvarel.framework.ui;

public class ColorTheme {

    /**
     * 品牌Title文字色
     * 主文字非高亮
     * 主文字高亮
     * 次文字非高亮
     * 次文字高亮
     */
    public String T1, T2, T3, T4, T5, T6, T7;

    /**
     * 主导航背景
     * 深色容器
     * 次导航背景
     * 浅色容器(背景)
     */
    public String B1, B2, B3, B4, B5, B6, B7;

    //Line
    /**
     * 主分割线
     * 次分割线
     * 主按钮边框
     * 次按钮表框
     * 输入框边框
     */
    public String L1, L2, L3, L4, L5;

    /**
     * Arguments map in order onto T1–T7, B1–B7 and L1–L5 without checking. Null, empty or
     * unparsable values are accepted here and only skipped later when FrameWorkUiTheme parses
     * them.
     */
    public ColorTheme(String t1,
                      String t2,
                      String t3,
                      String t4,
                      String t5,
                      String t6,
                      String t7,
                      String b1,
                      String b2,
                      String b3,
                      String b4,
                      String b5,
                      String b6,
                      String b7,
                      String l1,
                      String l2,
                      String l3,
                      String l4,
                      String l5) {

        T1 = t1;
        T2 = t2;
        T3 = t3;
        T4 = t4;
        T5 = t5;
        T6 = t6;
        T7 = t7;
        B1 = b1;
        B2 = b2;
        B3 = b3;
        B4 = b4;
        B5 = b5;
        B6 = b6;
        B7 = b7;
        L1 = l1;
        L2 = l2;
        L3 = l3;
        L4 = l4;
        L5 = l5;
    }
}
