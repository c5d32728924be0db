// Stand-in for the Flutter engine (not served): runs no Dart and renders nothing; carries the app's channels (DartExecutor), plugins and activity attachment.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Starts no Dart and draws nothing; unlike Flutter's, the one-argument constructor registers no
 * generated plugins.
 */
public class FlutterEngine {
    private final Context context;
    private final FlutterJNI flutterJNI;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PlatformChannel platformChannel = new PlatformChannel();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final FlutterEnginePluginRegistry pluginRegistry;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this(context, FlutterLoader.getInstance(), new FlutterJNI());
    }

    public FlutterEngine(Context context, FlutterLoader loader, FlutterJNI flutterJNI) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.flutterJNI = flutterJNI;
        // Only starts loader initialization; Flutter's engine also calls
        // ensureInitializationComplete before attaching to native.
        loader.startInitialization(this.context);
        flutterJNI.attachToNative(false);
        pluginRegistry = new FlutterEnginePluginRegistry(this.context, this);
    }

    public Context getContext() {
        return context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        pluginRegistry.removeAll();
        flutterJNI.detachFromNativeAndReleaseResources();
        destroyed = true;
    }
}
