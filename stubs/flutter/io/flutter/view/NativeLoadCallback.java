// Stand-in for the Flutter engine (not served): result of a native image load asked for by the Dart side.
package io.flutter.view;

import android.graphics.Bitmap;

public interface NativeLoadCallback {
    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadFail(String url);
}
