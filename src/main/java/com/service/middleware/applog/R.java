package com.service.middleware.applog;

public final class R {

    /**
     * string resources
     */
    public static final class string {

        public static final int app_name = 2131820587;

        private string() {}
    }
}
