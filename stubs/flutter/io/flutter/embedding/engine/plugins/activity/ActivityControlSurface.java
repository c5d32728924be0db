// Stand-in for the Flutter engine (not served): attaches an engine (and its plugins) to an activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public interface ActivityControlSurface {
    void attachToActivity(Activity activity, Lifecycle lifecycle);

    void detachFromActivityForConfigChanges();

    void reattachToActivityAfterConfigChange(Activity activity, Lifecycle lifecycle);

    void detachFromActivity();

    void onSaveInstanceState(Bundle bundle);

    void onRestoreInstanceState(Bundle bundle);
}
