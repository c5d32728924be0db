// Stand-in for the account/passport sign-in SDK (not served): token settings (polling interval, on/off, hosts).
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

public class b {
    long interval;
    boolean enabled;
    final List<String> hosts = new ArrayList<>();

    public b a(long intervalMs) { interval = intervalMs; return this; }
    public b a(boolean enabled) { this.enabled = enabled; return this; }
    public b a(List<String> hosts) { if (hosts != null) this.hosts.addAll(hosts); return this; }
}
