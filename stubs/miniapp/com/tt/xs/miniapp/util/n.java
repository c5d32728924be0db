// Stand-in for the mini-app host SDK (not served): keys the host trusts for signed packages.
package com.tt.xs.miniapp.util;

import java.util.ArrayList;
import java.util.List;

public final class n {
    private static final List<String> publicKeys = new ArrayList<>();

    public static synchronized void a(String publicKey) {
        publicKeys.add(publicKey);
    }

    public static synchronized List<String> a() {
        return new ArrayList<>(publicKeys);
    }
}
