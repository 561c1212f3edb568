package com.norvarel.qukan.common;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int text_15dp = 0x7f0701e5;
        public static final int text_big_20dp = 0x7f0701e6;
        public static final int text_big_24dp = 0x7f0701e7;
        public static final int text_big_30dp = 0x7f0701e8;
        public static final int text_l_16dp = 0x7f0701eb;
        public static final int text_m_12dp = 0x7f0701ec;
        public static final int text_normal_18dp = 0x7f0701ed;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f100056;
    }

    public static final class color {
        private color() {
        }

        public static final int gray = 0x7f060090;
        public static final int gray_63 = 0x7f060093;
        public static final int gray_9b = 0x7f060096;
        public static final int gray_a1 = 0x7f060097;
        public static final int gray_a3a3a3 = 0x7f060098;
        public static final int gray_b1 = 0x7f06009a;
        public static final int gray_a9 = 0x7f060099;
        public static final int gray_dadada = 0x7f06009e;
        public static final int gray_f7 = 0x7f0600a1;
        public static final int gray_d5 = 0x7f06009d;
        public static final int gray_999999 = 0x7f060095;
        public static final int gray_fa = 0x7f0600a2;
        public static final int gray_stroke = 0x7f0600a3;
        public static final int green_main_35AF5D = 0x7f0600a6;
        public static final int green_main_35AF5D_30 = 0x7f0600a7;
        public static final int gray_d2 = 0x7f06009c;
        public static final int textGray = 0x7f060163;
        public static final int textNormal = 0x7f060164;
        public static final int white = 0x7f060184;
        public static final int trans = 0x7f060175;
        public static final int dialog_desc_color = 0x7f060081;
        public static final int gray_f2 = 0x7f06009f;
        public static final int color_image_loading = 0x7f060054;
        public static final int color_image_load_error = 0x7f060053;
    }

    public static final class style {
        private style() {
        }

        public static final int AlphaDialog = 0x7f110003;
        public static final int TransDialog = 0x7f11022f;
        public static final int Translucent = 0x7f110230;
        public static final int Animation_Translucent_Style = 0x7f11000a;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int selector_confirm_result_one = 0x7f080210;
        public static final int selector_confirm_white = 0x7f080212;
        public static final int selector_confirm_result_left = 0x7f08020f;
        public static final int selector_confirm_result_right = 0x7f080211;
        public static final int selector_confirm_result = 0x7f08020e;
        public static final int dialog_confirm_result_btn_left_selected = 0x7f080123;
        public static final int dialog_confirm_result_btn_right_normal = 0x7f080125;
        public static final int dialog_confirm_result_btn_normal = 0x7f080124;
        public static final int dialog_confirm_result_btn_selected = 0x7f080127;
        public static final int dialog_confirm_result_btn_left_normal = 0x7f080122;
        public static final int dialog_confirm_result_bt_selected = 0x7f080121;
        public static final int corner_white_bg = 0x7f080116;
        public static final int dialog_confirm_result_btn_right_selected = 0x7f080126;
        public static final int dialog_confirm_result_bt_normal = 0x7f080120;
        public static final int net_notice_bg = 0x7f0801d2;
        public static final int bg_94faad4 = 0x7f0800d4;
        public static final int bg_6d63a0a = 0x7f0800d3;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int icon_success_green_big = 0x7f0d004f;
        public static final int img_loading = 0x7f0d0059;
        public static final int img_loading_default = 0x7f0d005a;
        public static final int icon_close_notify_open = 0x7f0d0044;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_confirm_result = 0x7f0c0071;
        public static final int dialog_net_notice = 0x7f0c0073;
        public static final int fragment_base = 0x7f0c0089;
    }

    public static final class id {
        private id() {
        }

        public static final int dcr_img_close = 0x7f090130;
        public static final int dcr_img_title = 0x7f090131;
        public static final int dcr_text_desc = 0x7f090133;
        public static final int dcr_text_title = 0x7f090134;
        public static final int dialognn_img_bg = 0x7f090144;
        public static final int dialognn_text_content = 0x7f090145;
        public static final int du_btn_cancel = 0x7f09015a;
        public static final int du_btn_confirm = 0x7f09015b;
        public static final int fragment_base_tip = 0x7f0901ae;
        public static final int dcr_view_btn_top_diving = 0x7f090135;
        public static final int du_view_btn_diving = 0x7f09015c;
        public static final int dcr_lin_content = 0x7f090132;
    }

}
