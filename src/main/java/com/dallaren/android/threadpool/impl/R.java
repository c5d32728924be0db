package com.dallaren.android.threadpool.impl;

public final class R {

    public static final class string {
        public static final int app_name = 2131820587;
        public static final int hours_ago = 2131821038;
        public static final int just_now = 2131821044;
        public static final int minutes_ago = 2131821253;

        private string() {
        }
    }
}
