// Stand-in for the account SDK: the account API instance (d.a(context)); keeps the account-event listeners
// and hands each event to them.
package com.bytedance.sdk.account.b;

import android.content.Context;

import com.bytedance.sdk.account.api.a_2;
import com.bytedance.sdk.account.api.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d {
    private static final d INSTANCE = new d();
    private final List<b_2> listeners = new CopyOnWriteArrayList<>();

    private d() {
    }

    public static d a(Context context) {
        return INSTANCE;
    }

    /** Adds an account-event listener. */
    public void a(b_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Tells every listener of an account event. */
    public void a(a_2 event) {
        for (b_2 listener : listeners) {
            listener.a(event);
        }
    }
}
