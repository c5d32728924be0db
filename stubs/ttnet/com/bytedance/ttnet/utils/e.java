// Stand-in for the in-house TTNet SDK (not served): a(throwable) answers the message a report carries.
package com.bytedance.ttnet.utils;

public final class e {
    private e() {
    }

    public static String a(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }
}
