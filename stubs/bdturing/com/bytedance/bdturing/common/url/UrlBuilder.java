// Stand-in for the BdTuring captcha SDK (not served): the common query of a verification page.
package com.bytedance.bdturing.common.url;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.BdTuringConfig;

public final class UrlBuilder {
    public static StringBuilder build(int type, String action, Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append("&action=").append(Uri.encode(action == null ? "" : action));
        BdTuringConfig config = BdTuring.getInstance().getConfig();
        if (config != null) {
            append(sb, "aid", config.getAppId());
            append(sb, "app_name", config.getAppName());
            append(sb, "did", config.getDeviceId());
            append(sb, "iid", config.getInstallId());
            append(sb, "lang", config.getLanguage());
            append(sb, "channel", config.getChannel());
        }
        return sb;
    }

    private static void append(StringBuilder sb, String key, String value) {
        if (value != null) {
            sb.append('&').append(key).append('=').append(Uri.encode(value));
        }
    }
}
