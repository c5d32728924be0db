// Stand-in for the lighten image loader (not served): callback of a download to a local file.
package com.bytedance.lighten.core.c;

import java.io.File;

public interface k {
    void a(File file);

    void a(Throwable throwable);
}
