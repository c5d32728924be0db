// Stand-in for the Flutter engine (not served): the v1 plugin registry (registrars by plugin key, published values).
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.AndroidImageLoader;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String pluginKey);

    <T> T valuePublishedByPlugin(String pluginKey);

    interface Registrar {
        Activity activity();

        Context context();

        Context activeContext();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();

        View view();

        Registrar publish(Object value);

        AndroidImageLoader imageLoaderRegistry();
    }
}
