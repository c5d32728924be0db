// Stand-in for the Flutter engine (not served): the surface a FlutterView renders into; stays empty.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

/**
 * Ignores renderTransparently, which Flutter's uses to make the surface translucent.
 */
public class FlutterSurfaceView extends SurfaceView implements RenderSurface {
    private FlutterRenderer renderer;

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return renderer;
    }

    @Override
    public void attachToRenderer(FlutterRenderer renderer) {
        this.renderer = renderer;
        renderer.surfaceChanged(getWidth(), getHeight());
    }

    @Override
    public void detachFromRenderer() {
        renderer = null;
    }
}
