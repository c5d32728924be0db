/*
 * A Flutter plugin added to each managed engine that keeps the engine's platform channel and
 * lifecycle channel tied to whichever activity it is attached to. On attach it builds a
 * PlatformPlugin for the activity, and for hosts other than FlutterActivity it observes the
 * activity's lifecycle to send resume and pause states to Dart; on detach it clears the platform
 * message handler and stops observing. tryAttachActivity attaches an engine's plugin registry to
 * an activity only when the registry's current activity differs.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import io.flutter.plugin.platform.PlatformPlugin;

import java.lang.reflect.Field;

public class TrickLifecyclePlugin implements LifecycleObserver, FlutterPlugin, ActivityAware {

    private Activity mActivity;
    private Lifecycle mLifecycle;

    private FlutterEngine mFlutterEngine;

    private static final String CLASS_NAME = "io.flutter.embedding.engine.FlutterEnginePluginRegistry";

    /**
     * Cached reflective handle to the registry's private activity field, looked up once on first
     * use.
     */
    private static Field sField;

    @SuppressWarnings("deprecation")
    static void tryAttachActivity(@NonNull ActivityControlSurface pluginBinding, @NonNull Activity activity,
                                  @NonNull Lifecycle lifecycle) {
        try {
            if (sField == null) {
                sField = Class.forName(CLASS_NAME).getDeclaredField("activity");
                if (!sField.isAccessible()) {
                    sField.setAccessible(true);
                }
            }
            // Skipping the attach when the activity is already current avoids a redundant attach;
            // if the binding is not the expected registry class, the reflective read throws and is
            // only logged.
            Activity value = (Activity) sField.get(pluginBinding);
            if (value != activity) {
                pluginBinding.attachToActivity(activity, lifecycle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // Kept so activity callbacks can reach the engine's platform and lifecycle channels; this
        // runs when the plugin is added, before any activity binding.
        mFlutterEngine = binding.getFlutterEngine();
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        onAttachActivityInner(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachActivityInner();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachActivityInner(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        onDetachActivityInner();
    }

    private void onAttachActivityInner(@NonNull ActivityPluginBinding binding) {
        mActivity = binding.getActivity();

        // 这里把PlatformChannel的MessageHandler赋值了
        new PlatformPlugin(mActivity, mFlutterEngine.getPlatformChannel());

        if (!(mActivity instanceof FlutterActivity)) {
            // FlutterActivity hosts are left out; for other hosts the binding's lifecycle must be
            // a HiddenLifecycleReference, or the cast throws.
            mLifecycle = ((HiddenLifecycleReference) binding.getLifecycle()).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    private void onDetachActivityInner() {
        mActivity = null;
        // detach之后，PlatformChannel的MessageHandler需要清空
        mFlutterEngine.getPlatformChannel().setPlatformMessageHandler(null);
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        mFlutterEngine.getLifecycleChannel().appIsResumed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        // Pause reports inactive and then paused, following Flutter's lifecycle order.
        mFlutterEngine.getLifecycleChannel().appIsInactive();
        mFlutterEngine.getLifecycleChannel().appIsPaused();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }
}
