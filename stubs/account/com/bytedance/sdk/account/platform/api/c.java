// Stand-in for the account/passport sign-in SDK (not served): carrier one-key login: no SIM carrier here; the phone number comes from the setting minddance.onekey.phone (none by default, so the carrier answers with an error and the app offers SMS login).
package com.bytedance.sdk.account.platform.api;

import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;

public class c implements PlatformApi {
    public static final String PHONE_PROPERTY = "minddance.onekey.phone";

    /** the network type of the carrier answer */
    public String a() {
        return "wifi";
    }

    private static String phone() {
        String p = System.getProperty(PHONE_PROPERTY);
        return p == null || p.isEmpty() ? null : p;
    }

    private static AuthorizeErrorResponse noSim() {
        AuthorizeErrorResponse error = new AuthorizeErrorResponse("no carrier phone number on this host");
        error.errorCode = "-1";
        return error;
    }

    /** asks the carrier for the masked phone number and an access token */
    public void a(com.bytedance.sdk.account.platform.base.a callback) {
        String phone = phone();
        if (phone == null) {
            callback.a(noSim());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("security_phone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        bundle.putString("access_token", "onekey-" + phone.hashCode());
        bundle.putString("net_type", a());
        callback.a(bundle);
    }

    /** signs in with the carrier token */
    public void b(com.bytedance.sdk.account.platform.b adapter) {
        String phone = phone();
        if (phone == null) {
            adapter.a(noSim());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("access_token", "onekey-" + phone.hashCode());
        bundle.putString("mobile", phone);
        adapter.a(bundle);
    }
}
