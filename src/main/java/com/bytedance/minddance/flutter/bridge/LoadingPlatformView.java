/*
 * Wraps a CommonLoadingView as a Flutter platform view, so Flutter can embed the native loading
 * indicator. The view is built once in the constructor, and the same instance is returned from
 * every getView call.
 */
package com.bytedance.minddance.flutter.bridge;

import android.content.Context;
import android.view.View;

import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class LoadingPlatformView implements PlatformView {
  private View mLoadingView;

  /**
   * Package-private, so only code in this package, such as the factory, can build one; the loading
   * view is created on the given context.
   */
  LoadingPlatformView(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
    mLoadingView = new CommonLoadingView(context);
  }

  @Override
  public View getView() {
    return mLoadingView;
  }

  @Override
  public void dispose() {

  }

  @Override
  public void onFlutterViewAttached(View flutterView) {

  }

  @Override
  public void onFlutterViewDetached() {

  }

  @Override
  public void onInputConnectionLocked() {

  }

  @Override
  public void onInputConnectionUnlocked() {

  }
}
