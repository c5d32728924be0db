/*
 * Process-wide singleton that holds the plugin framework's MiraParam, an enabled flag, two hook
 * objects and three listener lists. getInstance uses double-checked locking, so concurrent first
 * calls still build just one instance. The listener lists start as the immutable empty list, so
 * adding to a returned list throws UnsupportedOperationException. param, legacyHook and
 * instrumentationCallback start as null.
 */
package com.bytedance.mira;

import java.util.Collections;
import java.util.List;

public class MiraSettings {

    private List<ReceiverListener> receiverListeners = Collections.emptyList();
    private List<IntentListener> intentListeners = Collections.emptyList();
    private List<PluginStateListener> pluginStateListeners = Collections.emptyList();

    private LegacyHook legacyHook;
    private MiraInstrumentationCallback instrumentationCallback;

    /**
     * volatile lets threads that skip the lock see a fully constructed instance.
     */
    private static volatile MiraSettings instance;

    public static MiraSettings getInstance() {
        if (instance == null) {
            synchronized (MiraSettings.class) {
                if (instance == null) {
                    instance = new MiraSettings();
                }
            }
        }
        return instance;
    }

    private MiraSettings() {
    }

    private MiraParam param;

    public MiraParam getParam() {
        return param;
    }

    public List<PluginStateListener> getPluginStateListeners() {
        return pluginStateListeners;
    }

    @Deprecated
    public LegacyHook getLegacyHook() {
        return legacyHook;
    }

    public MiraInstrumentationCallback getInstrumentationCallback() {
        return instrumentationCallback;
    }

    public List<ReceiverListener> getReceiverListeners() {
        return receiverListeners;
    }

    public List<IntentListener> getIntentListeners() {
        return intentListeners;
    }

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
