package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231597;
        public static final int umeng_socialize_btn_bg = 2131231598;
        public static final int umeng_socialize_copy = 2131231599;
        public static final int umeng_socialize_copyurl = 2131231600;
        public static final int umeng_socialize_delete = 2131231601;
        public static final int umeng_socialize_edit_bg = 2131231602;
        public static final int umeng_socialize_menu_default = 2131231604;
        public static final int umeng_socialize_more = 2131231605;
        public static final int umeng_socialize_share_music = 2131231608;
        public static final int umeng_socialize_share_video = 2131231609;
        public static final int umeng_socialize_share_web = 2131231610;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297805;
        public static final int root = 2131297849;
        public static final int socialize_image_view = 2131297901;
        public static final int socialize_text_view = 2131297902;
        public static final int umeng_back = 2131298108;
        public static final int umeng_del = 2131298109;
        public static final int umeng_image_edge = 2131298110;
        public static final int umeng_share_btn = 2131298111;
        public static final int umeng_share_icon = 2131298112;
        public static final int umeng_socialize_follow = 2131298113;
        public static final int umeng_socialize_follow_check = 2131298114;
        public static final int umeng_socialize_share_bottom_area = 2131298115;
        public static final int umeng_socialize_share_edittext = 2131298116;
        public static final int umeng_socialize_share_titlebar = 2131298117;
        public static final int umeng_socialize_share_word_num = 2131298118;
        public static final int umeng_socialize_titlebar = 2131298119;
        public static final int umeng_title = 2131298120;
        public static final int umeng_web_title = 2131298121;
        public static final int webView = 2131298150;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493346;
        public static final int umeng_socialize_oauth_dialog = 2131493371;
        public static final int umeng_socialize_share = 2131493372;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820710;
        public static final int umeng_socialize_sharetodouban = 2131820934;
        public static final int umeng_socialize_sharetolinkin = 2131820935;
        public static final int umeng_socialize_sharetorenren = 2131820936;
        public static final int umeng_socialize_sharetosina = 2131820937;
        public static final int umeng_socialize_sharetotencent = 2131820938;
        public static final int umeng_socialize_sharetotwitter = 2131820939;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886638;
        public static final int umeng_socialize_popup_dialog = 2131886947;

        private style() {
        }
    }
}
