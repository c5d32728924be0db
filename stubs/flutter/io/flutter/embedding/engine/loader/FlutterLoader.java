// Stand-in for the Flutter engine (not served): loads the engine's native library and Dart snapshot; nothing to load here.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    private static final FlutterLoader INSTANCE = new FlutterLoader();
    private boolean initialized;

    public static FlutterLoader getInstance() {
        return INSTANCE;
    }

    public void startInitialization(Context context) {
        initialized = true;
    }

    public void ensureInitializationComplete(Context context, String[] args) {
        initialized = true;
    }

    public boolean initialized() {
        return initialized;
    }
}
