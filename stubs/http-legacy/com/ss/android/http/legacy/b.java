// Stand-in for the in-house legacy HTTP types (not served): an HTTP header (a() name, b() value).
package com.ss.android.http.legacy;

public interface b {
    String a();

    String b();
}
