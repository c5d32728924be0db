// Stand-in for the push SDK (not served): push settings (built with Configuration.Builder).
package com.bytedance.push;

import android.app.Application;

import com.bytedance.push.d.d;
import com.bytedance.push.d.l;

public class Configuration {
    public final Application application;
    public final a_2 appInfo;
    public boolean debug;
    public boolean autoStart;
    public String processName;
    public l intentFactory;
    public d eventLogger;

    Configuration(Application application, a_2 appInfo) {
        this.application = application;
        this.appInfo = appInfo;
    }

    public static class Builder {
        private final Configuration config;

        public Builder(Application application, a_2 appInfo) {
            config = new Configuration(application, appInfo);
        }

        public Builder a(boolean debug) { config.debug = debug; return this; }
        public Builder b(boolean autoStart) { config.autoStart = autoStart; return this; }
        public Builder a(String processName) { config.processName = processName; return this; }
        public Builder a(l intentFactory) { config.intentFactory = intentFactory; return this; }
        public Builder a(d eventLogger) { config.eventLogger = eventLogger; return this; }

        public Configuration build() {
            return config;
        }
    }
}
