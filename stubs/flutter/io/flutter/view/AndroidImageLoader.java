// Stand-in for the Flutter engine (not served): the engine's hook for images loaded by the host.
package io.flutter.view;

public class AndroidImageLoader {
    private RealImageLoader loader;

    public void registerImageLoader(RealImageLoader loader) {
        this.loader = loader;
    }

    public RealImageLoader getImageLoader() {
        return loader;
    }

    public interface RealImageLoader {
        void load(String url, int needWidth, int needHeight, float scale, NativeLoadCallback callback, String from);

        void release(String key);
    }
}
