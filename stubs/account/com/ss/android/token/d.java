// Stand-in for the account/passport sign-in SDK (not served): the session token manager: the hosts it covers and its settings.
package com.ss.android.token;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class d {
    private static final List<String> hosts = new ArrayList<>();
    private static b settings;

    public static void a(List<String> tokenHosts) {
        if (tokenHosts != null) {
            hosts.addAll(tokenHosts);
        }
    }

    public static void a(Context context, b config) {
        settings = config;
    }
}
