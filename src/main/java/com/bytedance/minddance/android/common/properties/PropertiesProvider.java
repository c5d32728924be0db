/*
 * Loads the app.properties asset once into a Properties table shared by every caller and answers
 * key lookups from it, with or without a default.
 */
package com.bytedance.minddance.android.common.properties;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The build's properties (channel "meta_umeng_channel", "release_build"), read once from the
 * assets file app.properties; a missing file or key gives the default.
 */
public class PropertiesProvider {
    private static final String FILE = "app.properties";
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PropertiesProvider instance;
    private final Properties properties = new Properties();

    private PropertiesProvider(Context context) {
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = context.getAssets().open(FILE)) {
            properties.load(in);
        } catch (Exception ignored) {
            // No properties file: every key reads as absent.
        }
    }

    public static PropertiesProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (PropertiesProvider.class) {
                if (instance == null) {
                    // Only the first caller's context is used and later contexts are ignored; the
                    // application context is preferred, and the given one is taken when it is
                    // null.
                    instance = new PropertiesProvider(context.getApplicationContext() == null
                            ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static PropertiesProvider inst(Context context) {
        return getInstance(context);
    }

    /**
     * Null when the key is absent.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }
}
