/*
 * Reports an offline resource as ready whenever a file or directory exists at the given absolute
 * path, after logging that path at debug level.
 */
package com.bytedance.minddance.android.service.browser.offline;

import com.bytedance.ies.weboffline.b;
import com.bytedance.minddance.android.common.log.MLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

//离线包文件检查
public class SourceReadyChecker implements b {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * new File(null) throws NullPointerException, so the path must be non-null; no size or content
     * check is made.
     */
    @Override
    public boolean a(String absolutePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{absolutePath}, this, quickRedirect, false, 10211);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        MLogger.logDebug("isSourceReady", absolutePath);
        return new File(absolutePath).exists();
    }
}
