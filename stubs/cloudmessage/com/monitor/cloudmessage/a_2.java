// Stand-in for the cloud-message (remote log pull) SDK: keeps the app's log-file providers; no cloud commands arrive here.
package com.monitor.cloudmessage;

import com.monitor.cloudmessage.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final List<c> providers = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void a(c provider) {
        providers.add(provider);
    }

    public static List<c> a() {
        return providers;
    }
}
