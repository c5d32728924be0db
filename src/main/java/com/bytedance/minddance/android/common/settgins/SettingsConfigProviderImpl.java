/*
 * Supplies the settings framework with an eager and a lazy configuration, both built from the app
 * context and version held by AppConfigDelegate. Each method first asks PatchProxy whether a
 * replacement result is available and returns that result unchanged when it is.
 */
package com.bytedance.minddance.android.common.settgins;

import androidx.annotation.Keep;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.a.k;
import com.bytedance.news.common.settings.b_2;
import com.bytedance.news.common.settings.d;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class SettingsConfigProviderImpl implements SettingsConfigProvider {

    private static final String TAG = "SettingsConfigProviderI";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public b_2 getConfig() {
        // The ids 1006 and 1007 tell the two methods apart in PatchProxy; the rest of the body
        // runs only when the result is not supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1006);
        if (result.isSupported) {
            return (b_2) result.result;
        }
        boolean debugLogEnable = k.a(AppConfigDelegate.INSTANCE.getContext());

        // Each call builds a new configuration with fresh request-service and storage-factory
        // objects.
        return new b_2.a()
                .a(AppConfigDelegate.INSTANCE.getContext())
                .a(new SettingsRequestServiceImpl())
                .a(new SettingsStorageFactoryImpl())
                .a(debugLogEnable)
                .a();
    }

    @Override
    public d getLazyConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1007);
        if (result.isSupported) {
            return (d) result.result;
        }
        int UpdateVersionCode = -1;
        // The -1 initial value is overwritten at once; the version code is passed on as its
        // decimal string.
        UpdateVersionCode = AppConfigDelegate.INSTANCE.getUpdateVersionCode();

        return new d.a()
                .a(String.valueOf(UpdateVersionCode))
                .a();
    }
}
