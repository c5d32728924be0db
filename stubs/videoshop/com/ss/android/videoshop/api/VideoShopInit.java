// Stand-in for the videoshop player SDK (not served): start of the SDK (keeps the application).
package com.ss.android.videoshop.api;

import android.app.Application;

public final class VideoShopInit {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
