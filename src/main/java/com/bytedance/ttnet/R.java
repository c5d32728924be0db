package com.bytedance.ttnet;

public final class R {

    public static final class id {
        public static final int log_switcher = 2131297080;
        public static final int x86_support = 2131297848;

        private id() {
        }
    }

    public static final class layout {
        public static final int network_ttnet_inner_debug_activity = 2131493198;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820587;
        public static final int hours_ago = 2131821038;
        public static final int just_now = 2131821044;
        public static final int minutes_ago = 2131821253;

        private string() {
        }
    }

}
