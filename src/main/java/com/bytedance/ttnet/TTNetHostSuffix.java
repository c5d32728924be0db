/*
 * Fetches the host and CDN host suffixes from the registered TTNetDepend and rejects a null or
 * empty value with IllegalArgumentException, so callers never receive an empty suffix.
 */
package com.bytedance.ttnet;

import android.text.TextUtils;

/**
 * 读取业务方配置的 host 后缀，未配置时抛出异常
 */
public class TTNetHostSuffix {
    public static String getHostSuffix() {
        String hostSuffix = TTNetInit.getTTNetDepend().getHostSuffix();
        if (hostSuffix == null || TextUtils.isEmpty(hostSuffix)) {
            throw new IllegalArgumentException("hostSuffix is not init !!!");
        }
        return hostSuffix;
    }

    /**
     * Applies the same check to the CDN suffix.
     */
    public static String getCdnHostSuffix() {
        String cdnHostSuffix = TTNetInit.getTTNetDepend().getCdnHostSuffix();
        if (cdnHostSuffix == null || TextUtils.isEmpty(cdnHostSuffix)) {
            throw new IllegalArgumentException("cdnHostSuffix is not init !!!");
        }
        return cdnHostSuffix;
    }
}
