// Stand-in for the settings SDK (not served): the settings config (SettingsConfig) and its builder.
package com.bytedance.news.common.settings;

import android.content.Context;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.StorageFactory;

public class b_2 {
    public final Context context;
    public final RequestService requestService;
    public final StorageFactory storageFactory;
    public final boolean debugLog;

    b_2(a builder) {
        context = builder.context;
        requestService = builder.requestService;
        storageFactory = builder.storageFactory;
        debugLog = builder.debugLog;
    }

    public static class a {
        private Context context;
        private RequestService requestService;
        private StorageFactory storageFactory;
        private boolean debugLog;

        public a a(Context context) {
            this.context = context;
            return this;
        }

        public a a(RequestService service) {
            this.requestService = service;
            return this;
        }

        public a a(StorageFactory factory) {
            this.storageFactory = factory;
            return this;
        }

        public a a(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
