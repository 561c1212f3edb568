package com.norvarel.open.qu.upload;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int q_placeHolderResourceId = 2130969550;

        private attr() {
        }
    }

    public static final class color {
        public static final int q_upload_black = 2131099958;
        public static final int q_upload_white = 2131099959;

        private color() {
        }
    }

    public static final class dimen {
        public static final int q_upload_text_l_16dp = 2131165636;

        private dimen() {
        }
    }

    public static final class id {
        public static final int aip_view_top_bar = 2131296358;
        public static final int aip_viewpager;
        public static final int ll_download_fail;
        public static final int ll_loading;
        public static final int photoIm;
        public static final int progressBar = 2131297104;
        public static final int status_bar = 2131297341;
        public static final int text_title;

        static {
            int viewPagerId = 2131296359;
            aip_viewpager = viewPagerId;
            int downloadFailId = 2131296830;
            ll_download_fail = downloadFailId;
            int loadingId = 2131296841;
            ll_loading = loadingId;
            int photoId = 2131297059;
            photoIm = photoId;
            int titleId = 2131297411;
            text_title = titleId;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int q_activity_image_pages;
        public static final int q_activity_qweb_picture = 2131493174;
        public static final int q_content_qweb_picture = 2131493178;
        public static final int q_fragment_photo_view;

        static {
            int imagePagesLayout = 2131493173;
            q_activity_image_pages = imagePagesLayout;
            int photoViewLayout = 2131493181;
            q_fragment_photo_view = photoViewLayout;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int q_arrow_back_light = 2131558493;
        public static final int q_bg_download_fail = 2131558494;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int q_upload_app_name = 2131755426;
        public static final int q_upload_appbar_scrolling_view_behavior = 2131755427;
        public static final int q_upload_black_color = 2131755428;

        private string() {
        }
    }

    public static final class style {
        public static final int Q_Upload_TitleBar = 2131820822;
        public static final int Q_Upload_TitleBarImageViewer = 2131820823;
        public static final int Q_Upload_TitleText = 2131820824;
        public static final int Q_Upload_WrapContent = 2131820825;

        private style() {
        }
    }
}
