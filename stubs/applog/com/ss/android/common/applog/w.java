// Stand-in for the AppLog SDK: the start configuration builder w.a(context, ...).a(...).a().
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.b_2;

public final class w {
    final Context context;
    final aa urls;
    final b_2 appContext;
    boolean autoStart;
    String releaseBuild;
    Bundle custom;

    private w(Context context, aa urls, b_2 appContext) {
        this.context = context;
        this.urls = urls;
        this.appContext = appContext;
    }

    public static w a(Context context, boolean autoActive, aa urls, b_2 appContext) {
        return new w(context, urls, appContext);
    }

    public w a(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public w a(String releaseBuild) {
        this.releaseBuild = releaseBuild;
        return this;
    }

    public w a(Bundle custom) {
        this.custom = custom;
        return this;
    }

    public w a() {
        return this;
    }
}
