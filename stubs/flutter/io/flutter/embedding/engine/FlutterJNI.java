// Stand-in for the Flutter engine (not served): the native engine handle; there is no native engine here.
package io.flutter.embedding.engine;

public class FlutterJNI {
    private boolean attached;

    public void attachToNative(boolean isBackgroundView) {
        attached = true;
    }

    public boolean isAttached() {
        return attached;
    }

    public void detachFromNativeAndReleaseResources() {
        attached = false;
    }
}
