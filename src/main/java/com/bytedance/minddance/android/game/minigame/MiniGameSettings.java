/*
 * Reads two settings from the locale_store key-value store: a locale tag turned into a Locale, and
 * an app-bundle flag that defaults to false. Each method first lets PatchProxy supply its result.
 */
package com.bytedance.minddance.android.game.minigame;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.store.KeyValueStore;
import com.dallaren.android.store.StoreFactoryDelegator;
import com.tt.xs.miniapphost.MiniAppManager;

import java.util.Locale;

public class MiniGameSettings {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created during class initialization from MiniAppManager's application context, so that context
   * must be available before this class is first used.
   */
  private static KeyValueStore localeStore =
      StoreFactoryDelegator.INSTANCE.getStoreFromSp(MiniAppManager.getInst()
          .getApplicationContext(), "locale_store", 0);

  public static Locale getLocale() {

    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5604);
    if (proxy.isSupported) {
      return (Locale) proxy.result;
    }

    String localeTag = localeStore.getString("locale_setting_key", "");
    // A missing key yields the empty default, so a missing tag and an empty tag both return null.
    if (TextUtils.isEmpty(localeTag)) {
      return null;
    }
    return com.tt.xs.miniapphost.d.d.a(localeTag);
  }

  public static boolean isAppBundleEnabled() {

    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5605);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }

    return localeStore.getBoolean("appbundle_enable", false);
  }
}
