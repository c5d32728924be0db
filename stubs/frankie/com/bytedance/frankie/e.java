// Stand-in for the Frankie hot-fix SDK (not served): what the SDK asks of its host (app, version, device, process, patch request).
package com.bytedance.frankie;

import android.app.Application;

import com.bytedance.common.utility.NetworkUtils;

public interface e {
    Application a();

    String b();

    String c();

    boolean d();

    String a(int version, String url, byte[] body, NetworkUtils.CompressType compressType, String contentType);
}
