// Stand-in for the settings SDK (not served): the lazy settings config (the app's update version code, sent with
// each settings request) and its builder.
package com.bytedance.news.common.settings;

public class d {
    public final String updateVersionCode;

    d(a builder) {
        updateVersionCode = builder.updateVersionCode;
    }

    public static class a {
        private String updateVersionCode = "";

        public a a(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public d a() {
            return new d(this);
        }
    }
}
