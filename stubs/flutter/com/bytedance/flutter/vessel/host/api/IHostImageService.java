// Stand-in for the Flutter vessel container SDK (not served): image loading the host provides to Flutter pages.
package com.bytedance.flutter.vessel.host.api;

import com.bytedance.flutter.vessel.component.image.LoadCallback;

public interface IHostImageService {
    void load(String url, int needWidth, int needHeight, float scale, LoadCallback callback, String from);

    void release(String key);
}
