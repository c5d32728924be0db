// Stand-in for the Flutter engine (not served): v1 registrars over a v2 engine (its messenger, activity, platform views).
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEnginePluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.AndroidImageLoader;

/**
 * Registrars here read the engine directly and are never added to its plugins, unlike Flutter's
 * shim, which adds them for attach and detach callbacks.
 */
public class ShimPluginRegistry implements PluginRegistry {
    private final FlutterEngine flutterEngine;
    private final Map<String, Object> pluginMap = new HashMap<>();
    private final AndroidImageLoader imageLoader = new AndroidImageLoader();
    private View view;

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    /** the view the engine is shown in, once there is one */
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public Registrar registrarFor(final String pluginKey) {
        if (pluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        pluginMap.put(pluginKey, null);
        return new Registrar() {
            @Override
            public Activity activity() {
                return ((FlutterEnginePluginRegistry) flutterEngine.getActivityControlSurface()).getActivity();
            }

            @Override
            public Context context() {
                return flutterEngine.getContext();
            }

            @Override
            public Context activeContext() {
                Activity activity = activity();
                return activity != null ? activity : context();
            }

            @Override
            public BinaryMessenger messenger() {
                return flutterEngine.getDartExecutor();
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return flutterEngine.getPlatformViewRegistry();
            }

            @Override
            public View view() {
                // Returns the view set through setView, or null; Flutter's shim registrar throws
                // UnsupportedOperationException here.
                return view;
            }

            @Override
            public Registrar publish(Object value) {
                pluginMap.put(pluginKey, value);
                return this;
            }

            @Override
            public AndroidImageLoader imageLoaderRegistry() {
                return imageLoader;
            }
        };
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return pluginMap.containsKey(pluginKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return (T) pluginMap.get(pluginKey);
    }
}
