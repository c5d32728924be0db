package io.flutter.plugin.platform;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

/** Static companion holding the no-op default bodies of PlatformView's attach and detach hooks. */
public abstract class PlatformView$$CC {

  /**
   * Ignores both arguments; only platformView is marked non-null.
   */
  @SuppressLint("NewApi")
  public static void onFlutterViewAttached(@NonNull PlatformView platformView, View flutterView) {}

  /**
   * Also does nothing, whatever the argument.
   */
  @SuppressLint("NewApi")
  public static void onFlutterViewDetached(PlatformView platformView) {}
}
