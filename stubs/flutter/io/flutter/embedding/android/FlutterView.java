// Stand-in for the Flutter engine (not served): the view a Flutter page is shown in; attaches to an engine and reports a (blank) first frame.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

/**
 * Always renders into a surface view and ignores the render mode, unlike Flutter, which uses a
 * texture view for texture mode.
 */
public class FlutterView extends FrameLayout {
    public enum RenderMode { surface, texture }

    public enum TransparencyMode { opaque, transparent }

    private final FlutterSurfaceView renderSurface;
    private final Set<FlutterUiDisplayListener> firstFrameListeners = new HashSet<>();
    private FlutterEngine flutterEngine;
    private boolean displayed;

    public FlutterView(Context context) {
        this(context, RenderMode.surface, TransparencyMode.opaque);
    }

    public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
        super(context);
        renderSurface = new FlutterSurfaceView(context, transparencyMode == TransparencyMode.transparent);
        addView(renderSurface);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (flutterEngine == engine) {
            return;
        }
        if (flutterEngine != null) {
            detachFromFlutterEngine();
        }
        flutterEngine = engine;
        renderSurface.attachToRenderer(engine.getRenderer());
        // Reports a first frame on the next main-looper pass after attaching, not when the engine
        // actually renders one as Flutter does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (flutterEngine != null) {
                    displayed = true;
                    for (FlutterUiDisplayListener l : new HashSet<>(firstFrameListeners)) {
                        l.onFlutterUiDisplayed();
                    }
                }
            }
        });
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine == null) {
            return;
        }
        renderSurface.detachFromRenderer();
        flutterEngine = null;
        if (displayed) {
            displayed = false;
            for (FlutterUiDisplayListener l : new HashSet<>(firstFrameListeners)) {
                l.onFlutterUiNoLongerDisplayed();
            }
        }
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public boolean hasRenderedFirstFrame() {
        return displayed;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        firstFrameListeners.add(listener);
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        firstFrameListeners.remove(listener);
    }
}
