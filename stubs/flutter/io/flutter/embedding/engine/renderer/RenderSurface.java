// Stand-in for the Flutter engine (not served): a view the engine draws into.
package io.flutter.embedding.engine.renderer;

public interface RenderSurface {
    FlutterRenderer getAttachedRenderer();

    void attachToRenderer(FlutterRenderer renderer);

    void detachFromRenderer();
}
