/*
 * Base for setting readers that fetch key-value stores by space name and read typed values with
 * defaults. Each typed getter without a space name passes null, and getStore replaces a null or
 * empty name with the subclass's getSpaceName, so those reads land in the default space. Stores
 * come from StoreFactoryDelegator using the context captured at construction, and the helper keeps
 * no store reference of its own, so each read asks the factory again. Every method first lets
 * PatchProxy supply its result.
 */
package com.bytedance.minddance.android.common.setting;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.store.KeyValueStore;
import com.dallaren.android.store.StoreFactoryDelegator;

public abstract class BaseSettingHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Taken from ErAppConfigDelegate when the helper is built, so that delegate needs its base
     * context before any subclass is constructed; the value is passed unchanged to the store
     * factory.
     */
    private Context context;
    private String helperName;

    /**
     * Names the default space; it is called on each lookup that lacks a space name, not in the
     * constructor.
     */
    public abstract String getSpaceName();

    public BaseSettingHelper() {

        this.helperName = "BaseSettingHelper";
        this.context = ErAppConfigDelegate.INSTANCE.getBaseContext();
    }

    public KeyValueStore getStore(String spaceName, int mode) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceName, new Integer(mode)}, this, quickRedirect, false, 1011);
        String spaceNameToUse;
        if (proxy.isSupported) {
            return (KeyValueStore) proxy.result;
        } else {
            // Null and "" both count as no space name.
            if (TextUtils.isEmpty(spaceName)) {
                spaceNameToUse = this.getSpaceName();
            } else {
                spaceNameToUse = spaceName;
            }

            return StoreFactoryDelegator.INSTANCE.getStoreFromSp(this.context, spaceNameToUse, mode);
        }
    }

    public KeyValueStore getStore(String spaceName) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceName}, this, quickRedirect, false, 1012);
        // Stores opened by name alone always use Context.MODE_PRIVATE; only the two-argument
        // overload can choose another mode.
        return proxy.isSupported ? (KeyValueStore) proxy.result : this.getStore(spaceName, Context.MODE_PRIVATE);
    }

    public KeyValueStore getDefaultStore() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1013);
        return proxy.isSupported ? (KeyValueStore) proxy.result : this.getStore(this.getSpaceName());
    }

    public boolean getBoolean(String key, boolean defaultValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 1014);
        return proxy.isSupported ? (Boolean) proxy.result : this.getBoolean((String) null, key, defaultValue);
    }

    /**
     * Passing null or "" for spaceName reads from the space named by getSpaceName(); when the key
     * is absent, the store's own getBoolean decides what comes back with defaultValue.
     */
    public boolean getBoolean(String spaceName, String key, boolean defaultValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceName, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 1015);
        return proxy.isSupported ? (Boolean) proxy.result : this.getStore(spaceName).getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {

        // defaultValue is boxed into a Long for the proxy's argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, this, quickRedirect, false, 1018);
        return proxy.isSupported ? (Long) proxy.result : this.getLong((String) null, key, defaultValue);
    }

    public long getLong(String spaceName, String key, long defaultValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceName, key, new Long(defaultValue)}, this, quickRedirect, false, 1019);
        return proxy.isSupported ? (Long) proxy.result : this.getStore(spaceName).getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, quickRedirect, false, 1022);
        return proxy.isSupported ? (String) proxy.result : this.getString((String) null, key, defaultValue);
    }

    /**
     * As with the other typed getters, a null or empty spaceName means the default space.
     */
    public String getString (String spaceName, String key, String defaultValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceName, key, defaultValue}, this, quickRedirect, false, 1023);
        return proxy.isSupported ? (String) proxy.result : this.getStore(spaceName).getString(key, defaultValue);
    }
}
