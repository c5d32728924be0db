/*
 * Builds a new LoadingPlatformView each time Flutter asks to embed the loading view, passing along
 * the messenger captured at construction. Creation arguments arrive decoded by the standard
 * message codec.
 */
package com.bytedance.minddance.flutter.bridge;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class LoadingPlatformViewFactory extends PlatformViewFactory {

  private final BinaryMessenger mMessenger;
  public LoadingPlatformViewFactory(BinaryMessenger messenger) {
    super(StandardMessageCodec.INSTANCE);
    mMessenger = messenger;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    // The unchecked cast expects Flutter to send a map or null; any other argument type throws
    // ClassCastException here.
    final Map<String, Object> params = (Map<String, Object>) args;
    return new LoadingPlatformView(context, mMessenger, id, params);
  }
}
