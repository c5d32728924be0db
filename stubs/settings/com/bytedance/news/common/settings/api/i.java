// Stand-in for the settings SDK (not served): a settings class's storage (also named h and Storage, see Names.kt).
package com.bytedance.news.common.settings.api;

public interface i {
    String a(String key);

    boolean e(String key);

    void a(String key, String value);

    /** Writes what a(key, value) put. */
    void a();
}
