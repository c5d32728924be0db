/*
 * Holds the app's host names, fixed page URLs and a header name as public mutable static strings,
 * and chooses the web base URL from the "debug_net_boe" setting each time getBaseUrl is called.
 * Other code, such as the cookie sharing host list, reads these fields at the moment it runs.
 */
package com.bytedance.minddance.android.common.config;

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppUrls {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * CookieShareManager copies these three hosts into its list when its single instance is built,
     * so later changes to them do not reach that list.
     */
    public static String mainHost = "www.learning.example";
    public static String boeHost = "test.learning.example";

    public static String preloadHost = "preload.learning.example";
    public static String magicPageUrl1 =
            "https://www.learning.example/magic/page/ejs/5f4f524aadd28a02e60b341e?appType=LearningApp";

    public static String magicPageUrl2 =
            "https://www.learning.example/magic/page/ejs/5e6729ce91e18c0319c05dd6?appType=LearningApp";

    public static String magicPageUrl3 =
            "https://www.learning.example/magic/page/ejs/5e63964091e18c0319c059b1?appType=LearningApp";

    public static String magicPageUrl4 =
            "https://www.learning.example/magic/page/ejs/5f432fcdab9aac02dac03c16?appType=LearningApp";

    public static String persistDyecpHeaderName = "Rpc-Persist-Dyecp-Fd-Default";

    public static String webcastUrl = "https://live.platform.example/webcast";

    public static String evboeLiveUrl = "http://live-test.internal.example/live";

    public static String studyReportUrl = getBaseUrl() + "/erh5/study-report";

    /**
     * Base URL of the web pages; the test environment is used when the "debug_net_boe" setting is on.
     */
    public static String getBaseUrl() {
        // When the proxy reports its result as supported, that value is returned and the body is
        // skipped; every method in these files except the constructor begins this way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 424);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (CommonAppSettingHelper.getInstance().getBoolean("debug_net_boe", false)) {
            return "https://test.learning.example";
        }
        return "https://www.learning.example";
    }
}
