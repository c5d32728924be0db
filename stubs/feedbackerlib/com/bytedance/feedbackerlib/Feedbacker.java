// Stand-in for the feedbacker SDK (not served): the in-app tester feedback tool; keeps the app's settings, shows no float window.
package com.bytedance.feedbackerlib;

import android.app.Application;

public final class Feedbacker {
    public static final String ONLINE_DOMAIN = "online";
    public static final String BOE_DOMAIN = "boe";

    private static Application application;
    private static String domain = ONLINE_DOMAIN;
    private static IFeedbackCommonInfo commonInfo;

    /**
     * Here init only stores the application and shows nothing, unlike the SDK, which sets up its
     * feedback float window.
     */
    public static void init(Application app) {
        application = app;
    }

    public static void switchToBoeDomain() {
        domain = BOE_DOMAIN;
    }

    public static void switchToOnlineDomain() {
        domain = ONLINE_DOMAIN;
    }

    public static void setIFeedbackCommonInfo(IFeedbackCommonInfo info) {
        commonInfo = info;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getDomain() {
        return domain;
    }

    public static IFeedbackCommonInfo getIFeedbackCommonInfo() {
        return commonInfo;
    }

    public interface OnFeedbackClickListener {
        void onFeedbackClick();
    }

    public interface OnMediasUploadFailedListener {
        void onMediasUploadFailed();
    }

    /** OnFeedbackClickListener under its obfuscated name */
    public interface b extends OnFeedbackClickListener {
    }

    /** OnMediasUploadFailedListener under its obfuscated name */
    public interface c extends OnMediasUploadFailedListener {
    }

    public interface IFeedbackCommonInfo {
        int getAid();

        String getDid();

        String getChannel();

        String getUpdateVersionCode();

        String getALogFilesDir();

        String getUserId();

        b getOnFeedbackClickListener();

        c getOnMediasUploadFailedListener();
    }
}
