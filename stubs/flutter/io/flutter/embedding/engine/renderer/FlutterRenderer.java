// Stand-in for the Flutter engine (not served): the engine's renderer; draws nothing, its frame is an empty bitmap of the surface's size.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;

public class FlutterRenderer {
    private int width = 1;
    private int height = 1;

    public void surfaceChanged(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public Bitmap getBitmap() {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
