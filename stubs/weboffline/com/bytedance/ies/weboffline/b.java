// Stand-in for the web offline-package SDK (not served): says whether a local file may be served.
package com.bytedance.ies.weboffline;

public interface b {
    boolean a(String absolutePath);
}
