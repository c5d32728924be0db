// Stand-in for the carrier one-key login SDK (not served): the one-key service. There is no carrier gateway: the
// number is the SIM's own (TelephonyManager line 1, when a SIM is ready), shown masked, and the token names it, so
// the backend stand-in can sign it in. Without a ready SIM with a number the requests fail, as on a phone without one,
// and so they do when the one-key login settings (account SDK, d.c) turn the SIM's carrier off (is_enable 0).
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.account.platform.api.c;
import com.bytedance.sdk.account.platform.base.AuthListener;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;
import com.bytedance.sdk.account.platform.base.ContextInitializer;
import com.bytedance.sdk.account.platform.base.PlatformRegistry;

import org.json.JSONObject;

public class f implements ContextInitializer<c>, c {
    private final d settings;
    private Context context;

    public f(d settings) {
        this.settings = settings;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        PlatformRegistry.register(c.class, this);
    }

    private String number() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            String n = tm.getLine1Number();
            if (n == null) {
                return null;
            }
            n = n.replaceAll("[^0-9]", "");
            return n.length() >= 11 ? n.substring(n.length() - 11) : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public String a() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? "" : String.valueOf(tm.getSimOperator());
        switch (op) {
            case "46001":
            case "46006":
            case "46009":
                return "unicom";
            case "46003":
            case "46005":
            case "46011":
                return "telecom";
            default:
                return "mobile";
        }
    }

    /** The carrier's key in the one-key login settings the app hands the account SDK. */
    private String settingsKey() {
        String net = a();
        return net.equals("unicom") ? "cu" : net.equals("telecom") ? "ct" : "cm";
    }

    private void answer(final AuthListener listener, final boolean login) {
        final boolean enabled = context == null || com.bytedance.sdk.account.b.d.c(context).oneKeyEnabled(settingsKey());
        final String number = context == null || !enabled ? null : number();
        log(login ? "one_click_login_token" : "one_click_number_request", number != null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    AuthorizeErrorResponse error = new AuthorizeErrorResponse(enabled ? "no SIM with a number" : "one-key login is off for this carrier");
                    error.errorCode = "-1";
                    listener.handleError(error);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("security_phone", number.substring(0, 3) + "****" + number.substring(7));
                bundle.putString("access_token", "sim:" + number);
                bundle.putString("net_type", a());
                listener.authorize(bundle);
            }
        });
    }

    private void log(String event, boolean success) {
        try {
            settings.logger.a(event, new JSONObject().put("status", success ? "success" : "fail"));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void a(AuthListener listener) {
        answer(listener, false);
    }

    @Override
    public void b(AuthListener listener) {
        answer(listener, true);
    }
}
