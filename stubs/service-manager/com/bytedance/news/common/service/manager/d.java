// Stand-in for the service-manager SDK: the obfuscated getter d.a(Class), answered by ServiceManager.
package com.bytedance.news.common.service.manager;

public final class d {
    public static <T> T a(Class<T> cls) {
        return Services.get(cls);
    }
}
