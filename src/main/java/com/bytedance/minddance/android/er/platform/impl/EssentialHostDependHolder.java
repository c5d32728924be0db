/*
 * Hands out one lazily created, shared EssentialHostDependImpl. getInstance returns PatchProxy's
 * result when that result is supported. Otherwise it creates the instance under a lock on the
 * first call and returns that same object afterward.
 */
package com.bytedance.minddance.android.er.platform.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EssentialHostDependHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile EssentialHostDependImpl instance = null;

  public static synchronized EssentialHostDependImpl getInstance() {

    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5141);
    if (proxy.isSupported) {
      return (EssentialHostDependImpl) proxy.result;
    }

    if (instance == null) {
      synchronized (EssentialHostDependImpl.class) {
        if (instance == null) {
          instance = new EssentialHostDependImpl();
        }
      }
    }
    return instance;
  }
}
