// Stand-in for the Flutter vessel container SDK (not served): result of a host image load.
package com.bytedance.flutter.vessel.component.image;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadFail(String url);
}
