/*
 * Passes the phone number or email, a null second argument, the fixed value 24 and the caller's
 * callback to a(...) on the object that d.b returns for the activity.
 */
package com.bytedance.minddance.android.verifycodelogin;

import android.app.Activity;

import com.bytedance.sdk.account.b.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyCodeHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static void sendVerifyCode(Activity activity, String phoneOrEmail, com.bytedance.sdk.account.e.b.a.b impl) {
    // When the patch proxy reports this call as supported, the method returns at once and forwards
    // nothing.
    if (PatchProxy.proxy(new Object[]{activity, phoneOrEmail, impl}, null, changeQuickRedirect, true, 12486).isSupported) {
      return;
    }
    d onlineAccountApi = d.b(activity);
    onlineAccountApi.a(phoneOrEmail,
        null,
        24,
        impl);
  }
}
