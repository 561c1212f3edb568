package com.norvarel.qukan.componentlib;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CircleImageView = {
                0x7f040090, 0x7f040091, 0x7f040092, 0x7f040093
        };
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_color_in = 1;
        public static final int CircleImageView_border_width = 2;
        public static final int CircleImageView_border_width_in = 3;
        public static final int[] NetworkImageView = {
                0x7f0401b4,
                0x7f040245,
                0x7f040259,
                0x7f04025a,
                0x7f04025b,
                0x7f0403b1,
                0x7f04042a
        };
        public static final int NetworkImageView_errorResourceId = 0;
        public static final int NetworkImageView_imageResourceId = 1;
        public static final int NetworkImageView_isCircle = 2;
        public static final int NetworkImageView_isCrossFade = 3;
        public static final int NetworkImageView_isGif = 4;
        public static final int NetworkImageView_placeHolderResourceId = 5;
        public static final int NetworkImageView_showDefaultImage = 6;
        public static final int[] RoundProgressView = {
                0x7f0403cc, 0x7f0403cd
        };
        public static final int RoundProgressView_progressbar_color = 0;
        public static final int RoundProgressView_progressrim_color = 1;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100056;
    }

    public static final class layout {
        private layout() {
        }

        public static final int fragment_base = 0x7f0c0089;
    }

    public static final class id {
        private id() {
        }

        public static final int fragment_base_tip = 0x7f0901ae;
        public static final int glide_tag_id = 0x7f0901c1;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int img_loading_default = 0x7f0d005a;
    }

    public static final class attr {
        private attr() {
        }

        public static final int border_color = 0x7f040090;
        public static final int border_width = 0x7f040092;
        public static final int errorResourceId = 0x7f0401b4;
        public static final int imageResourceId = 0x7f040245;
        public static final int isCrossFade = 0x7f04025a;
        public static final int isGif = 0x7f04025b;
        public static final int placeHolderResourceId = 0x7f0403b1;
        public static final int progressbar_color = 0x7f0403cc;
        public static final int progressrim_color = 0x7f0403cd;
    }
}
