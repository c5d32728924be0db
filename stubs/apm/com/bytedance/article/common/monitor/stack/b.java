// Stand-in for the APM SDK: the obfuscated exception reporter b; hands on to ExceptionMonitor.
package com.bytedance.article.common.monitor.stack;

public final class b {
    private b() {
    }

    public static void a(Throwable throwable) {
        ExceptionMonitor.report(throwable);
    }
}
