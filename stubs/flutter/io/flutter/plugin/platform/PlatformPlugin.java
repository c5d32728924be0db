// Stand-in for the Flutter engine (not served): system UI requests of the Dart side for an activity; none arrive here.
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    private final Activity activity;
    private final PlatformChannel platformChannel;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        platformChannel.setPlatformMessageHandler(new PlatformChannel.PlatformMessageHandler() {
        });
    }

    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }
}
