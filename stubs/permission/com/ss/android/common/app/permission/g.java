// Stand-in for the in-house permission helper SDK: the answer to a permission request (a() granted, a(denied) refused).
package com.ss.android.common.app.permission;

public interface g {
    void a();

    void a(String deniedPermission);
}
