/*
 * Supplies host values behind interface b. a() gathers app identity values from AppConfigDelegate,
 * a meta endpoint chosen by environment, and the locale and app-bundle flag from MiniGameSettings,
 * and returns them as an f built through f.a. The other overrides have no behavior: the
 * context-and-callback method does nothing, and the three boolean methods return false.
 */
package com.bytedance.minddance.android.er.platform.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.minddance.android.game.minigame.MiniGameSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.tt.miniapp.plugin.panga.annotation.Provider;
import com.tt.miniapp.plugin.panga.annotation.Singleton;
import com.tt.xs.a.b;
import com.tt.xs.a.c;
import com.tt.xs.miniapphost.AppBrandLogger;
import com.tt.xs.miniapphost.entity.f;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Provider
@Singleton
public class EssentialHostDependImpl implements b {

  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  @Override
  public f a() {

    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5140);
    if (proxy.isSupported) {
      return (f) proxy.result;
    }

    // Only key 1001 is filled, so any other key looked up in this SparseArray comes back null.
    SparseArray<String> urls = new SparseArray<>();

    // Meta service endpoint for the selected environment
    if (AppConfigDelegate.INSTANCE.isUseBoe()) {
      urls.put(1001, "http://staging-console.example/api/apps/v1/meta");
    } else {
      urls.put(1001, "https://meta-service.example/api/apps/v1/meta");
    }

    // Read once for both the log line and j(); b() below reads the app name from AppConfigDelegate
    // again.
    String appName = AppConfigDelegate.INSTANCE.getAppName();
    // Null when no locale tag is stored, and that null is handed to the builder unchanged.
    Locale locale = MiniGameSettings.getLocale();
    boolean appbundleEnable = MiniGameSettings.isAppBundleEnabled();
    AppBrandLogger.d("EssentialHostDependImpl", "appName == ", appName);
    // Numeric values are turned into strings by concatenation. The server device id feeds three
    // setters and the version code feeds two.
    return new f.a()
        .a(AppConfigDelegate.INSTANCE.getAid() + "")
        .g(AppConfigDelegate.INSTANCE.getChannel())
        .h(AppConfigDelegate.INSTANCE.getServerDeviceId() + "")
        .f(AppConfigDelegate.INSTANCE.getVersionCode() + "")
        .e(AppConfigDelegate.INSTANCE.getUpdateVersionCode() + "")
        .c(AppConfigDelegate.INSTANCE.getVersionCode() + "")
        .b(AppConfigDelegate.INSTANCE.getAppName())
        .d(AppConfigDelegate.INSTANCE.getServerDeviceId() + "")
        .i(AppConfigDelegate.INSTANCE.getServerDeviceId() + "")
        .j(appName)
        .a(urls)
        .a(locale)
        .a(appbundleEnable).a();
  }

  /**
   * Returns at once without using the context or calling the callback.
   */
  @Override
  public void a(@NonNull Context context, c callback) {

  }

  @Override
  public boolean a(@NonNull Activity activity, @Nullable String scheme, @Nullable List<String> list, int requestCode) {

    return false;
  }

  @Override
  public boolean a(@NonNull Activity activity, HashMap<String, Object> hashMap) {

    return false;
  }

  @Override
  public boolean a_(int requestCode, int resultCode, Intent data) {

    return false;
  }
}
