// Stand-in for the AppLog SDK: the report url set AppLog is started with (aa.a is the default one).
package com.ss.android.common.applog;

public final class aa {
    public static final aa a = new aa("/service/2/app_log/");

    public final String path;

    public aa(String path) {
        this.path = path;
    }
}
