/*
 * Lazily creates one shared helper whose default settings space is common_app_setting_sp.
 */
package com.bytedance.minddance.android.common.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonAppSettingHelper extends BaseSettingHelper {
    private static CommonAppSettingHelper instance;
    /**
     * Patch field of its own, separate from the inherited quickRedirect; getInstance uses it.
     */
    public static ChangeQuickRedirect quickRedirect2;

    /**
     * Synchronized, so concurrent first calls create only one instance; later calls return that
     * same object.
     */
    public static synchronized CommonAppSettingHelper getInstance() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect2, true, 1028);
        if (proxy.isSupported) {
            return (CommonAppSettingHelper) proxy.result;
        } else {
            if (instance == null) {
                instance = new CommonAppSettingHelper();
            }

            return instance;
        }
    }

    @Override
    public String getSpaceName() {
        return "common_app_setting_sp";
    }
}
