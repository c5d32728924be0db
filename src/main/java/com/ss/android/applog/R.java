package com.ss.android.applog;

public final class R {
    public static final class string {
        public static final int app_name = 2131820587;
        public static final int hours_ago = 2131821038;
        public static final int just_now = 2131821044;
        public static final int key_external_derectory_device_parameter = 2131821051;
        public static final int minutes_ago = 2131821253;

        private string() {
        }
    }
}
