// Stand-in for the Frankie hot-fix SDK (not served): patch results reported to the host.
package com.bytedance.frankie;

import com.meituan.robust.Patch;

public interface d {
    void a(boolean success, Patch patch);

    void a(String message);

    void a(int status, String patchMd5);

    void b(String patchInfo);
}
