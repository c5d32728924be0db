/*
 * Lazily parses the bundled plugins.json asset into a process-wide map of validated Plugin entries
 * keyed by package name. getPlugin and getAllPlugins trigger the load on first use, and
 * loadPluginsJson rechecks pluginMap under its lock so only one thread parses. isShared reads a
 * set filled during that same parse, so it returns false for every package until one of the
 * getters has run.
 */
package com.bytedance.mira.plugin;

import android.content.res.AssetManager;

import com.bytedance.mira.MiraManager;
import com.bytedance.mira.log.MiraLogger;
import com.bytedance.mira.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginAttributeManager {

    private final static String TAG = "mira/init";

    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private volatile static PluginAttributeManager instance;

    private int version = -1;

    // Package name to plugin attributes, read from plugins.json.
    private volatile Map<String, Plugin> pluginMap;
    /**
     * Filled only by loadPluginsJson; it can hold packages absent from pluginMap, because
     * isInternalPlugin and validate are checked separately.
     */
    private Set<String> sharedPluginSet = new HashSet<>();

    public static PluginAttributeManager getInstance() {
        if (instance == null) {
            synchronized (PluginAttributeManager.class) {
                if (instance == null) {
                    instance = new PluginAttributeManager();
                }
            }
        }
        return instance;
    }

    private PluginAttributeManager() {
    }

    public Plugin getPlugin(String packageName) {
        if (packageName == null) {
            return null;
        }
        if (pluginMap == null) {
            // If reading or parsing failed, pluginMap stays null, so this returns null and the
            // next call tries again.
            loadPluginsJson();
        }
        return pluginMap != null ? pluginMap.get(packageName) : null;
    }

    public List<Plugin> getAllPlugins() {
        if (pluginMap == null) {
            loadPluginsJson();
        }
        // Returns a new list, so callers can change it without affecting the map.
        return pluginMap != null ? new ArrayList<>(pluginMap.values()) : new ArrayList<Plugin>();
    }

    private synchronized void loadPluginsJson() {
        if (pluginMap != null) {
            return;
        }
        String content;
        InputStream inputStream = null;
        try {
            AssetManager am = MiraManager.getContext().getAssets();
            inputStream = am.open("plugins.json");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            IoUtils.copy(inputStream, outputStream);
            content = outputStream.toString();
            MiraLogger.debug(TAG, "PluginAttributeManager parsePluginsJson, read plugins.json, content = " + content);
        } catch (Exception e) {
            MiraLogger.warn(TAG, "PluginAttributeManager parsePluginsJson read plugins.json failed.", e);
            // A missing or unreadable asset leaves pluginMap null, so the next getter call retries
            // the read.
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        try {
            Map<String, Plugin> pluginAttrs = new ConcurrentHashMap<>();
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    Plugin plugin = new Plugin(jsonObject);
                    if (plugin.validate()) {
                        // Invalid entries are dropped, and a repeated package name overwrites the
                        // earlier entry.
                        pluginAttrs.put(plugin.packageName, plugin);
                    }
                    if (plugin.isInternalPlugin()) {
                        sharedPluginSet.add(plugin.packageName);
                    }
                }
            }

            // The map is published only after the whole array parses, so a JSONException from any
            // entry keeps pluginMap null; shared-set entries added before the failure stay in the
            // set.
            pluginMap = pluginAttrs;
            MiraLogger.info(TAG, "PluginAttributeManager parsePluginsJson, pluginAttrs = " + pluginMap);

        } catch (Exception e) {
            MiraLogger.warn(TAG, "PluginAttributeManager parsePluginsJson failed.", e);
        }
    }

    public boolean isShared(String packageName) {
        return sharedPluginSet.contains(packageName);
    }

}
