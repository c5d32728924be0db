// Stand-in for the Flutter engine (not served): the activity an engine is attached to, and its lifecycle.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();

    Object getLifecycle();
}
