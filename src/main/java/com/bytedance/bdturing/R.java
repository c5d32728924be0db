package com.bytedance.bdturing;

public final class R {

    public static final class styleable {
        private styleable() {
        }

        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        public static final int[] CardView = {16843071, 16843072, 2130903194, 2130903195, 2130903196, 2130903198, 2130903199, 2130903200, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291};
    }

    public static final class style {
        private style() {
        }

        public static final int Base_CardView = 2131886097;
        public static final int CardView = 2131886317;
        public static final int CardView_Dark = 2131886318;
        public static final int CardView_Light = 2131886319;
        public static final int VerifyDialogTheme = 2131886673;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820587;
        public static final int feedback_text_btn = 2131820951;
        public static final int feedback_text_content = 2131820952;
        public static final int feedback_text_title = 2131820953;
        public static final int os_verision_low = 2131821299;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_back_black_online = 2131623936;
        public static final int ic_close_black_online = 2131623937;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_verify_dialog = 2131493120;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_feedback = 2131296415;
        public static final int btn_feedback_close = 2131296416;
        public static final int loading = 2131297073;
        public static final int text_feedback_content = 2131297582;
        public static final int verify_webview = 2131297791;
        public static final int view_feedback = 2131297817;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int loading_ic = 2131165736;
        public static final int shap_btn = 2131165924;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int cardview_compat_inset_shadow = 2131099754;
        public static final int cardview_default_elevation = 2131099755;
        public static final int cardview_default_radius = 2131099756;
    }

    public static final class color {
        private color() {
        }

        public static final int cardview_dark_background = 2131034318;
        public static final int cardview_light_background = 2131034319;
        public static final int cardview_shadow_end_color = 2131034320;
        public static final int cardview_shadow_start_color = 2131034321;
        public static final int colorAccent = 2131034324;
        public static final int colorPrimary = 2131034412;
        public static final int colorPrimaryDark = 2131034421;
    }

    public static final class attr {
        private attr() {
        }

        public static final int cardBackgroundColor = 2130903194;
        public static final int cardCornerRadius = 2130903195;
        public static final int cardElevation = 2130903196;
        public static final int cardMaxElevation = 2130903198;
        public static final int cardPreventCornerOverlap = 2130903199;
        public static final int cardUseCompatPadding = 2130903200;
        public static final int cardViewStyle = 2130903201;
        public static final int contentPadding = 2130903287;
        public static final int contentPaddingBottom = 2130903288;
        public static final int contentPaddingLeft = 2130903289;
        public static final int contentPaddingRight = 2130903290;
        public static final int contentPaddingTop = 2130903291;
    }
}
