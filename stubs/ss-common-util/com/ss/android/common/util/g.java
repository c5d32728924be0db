// Stand-in for the in-house common utilities (not served): the app's common request params as name/value pairs.
package com.ss.android.common.util;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.ss.android.http.legacy.a.c;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class g {
    private g() {
    }

    /** Adds the common params (the network layer's hook fills them) to {@code out}. */
    public static void a(List<c> out, boolean needCommonParams) {
        Map<String, String> params = new LinkedHashMap<>();
        NetworkParams.putCommonParams(params, needCommonParams);
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.add(new c(e.getKey(), e.getValue()));
        }
    }
}
