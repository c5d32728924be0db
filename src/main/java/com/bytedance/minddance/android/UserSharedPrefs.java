/*
 * Gives a lazily created, process-wide settings helper bound to the "mind_user_sp" space, plus a
 * first-use check read from the app config delegate; each static method first defers to the
 * PatchProxy redirect.
 */
package com.bytedance.minddance.android;

import com.bytedance.minddance.android.common.setting.BaseSettingHelper;
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserSharedPrefs extends BaseSettingHelper {
    public static ChangeQuickRedirect redirectTarget;
    private static UserSharedPrefs instance;

    public UserSharedPrefs() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized UserSharedPrefs getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirectTarget, true, 10);
        if (proxy.isSupported) {
            return (UserSharedPrefs) proxy.result;
        }
        if (instance == null) {
            instance = new UserSharedPrefs();
        }
        return instance;
    }

    public static boolean isNotFirstUse() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirectTarget, true, 11);
        // Inverts the delegate's first-use flag, so this is true once the app has been used
        // before.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !ErAppConfigDelegate.INSTANCE.isFirstUse();
    }

    @Override
    public String getSpaceName() {
        return "mind_user_sp";
    }
}
