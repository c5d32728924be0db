// Stand-in for the account/passport SDK (not served): the signed-in state (a(): signed in, a(boolean) sets it),
// kept in the app's preferences; listeners (b_2) hear of changes.
package com.bytedance.sdk.account.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.account.h.a_2;
import com.bytedance.sdk.account.impl.Passport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    private static d instance;
    private Context context;
    private final List<b_2> listeners = new CopyOnWriteArrayList<>();

    private d(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized d get(Context context) {
        if (instance == null) {
            instance = new d(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return Passport.prefs(context);
    }

    public boolean a() {
        return prefs().getBoolean("is_login", false);
    }

    public void a(boolean login) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean("is_login", login);
        if (!login) {
            editor.remove("session_key").remove("user_id");
        }
        editor.apply();
        for (b_2 listener : listeners) {
            listener.a(new com.bytedance.sdk.account.api.a_2(login));
        }
    }

    /** Session refresh mode ("polling"): sessions here don't expire on their own. */
    public void a(String mode) {
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void signIn(a_2 user) {
        prefs().edit().putString("session_key", user.sessionKey).putLong("user_id", user.userId).apply();
        a(true);
    }
}
