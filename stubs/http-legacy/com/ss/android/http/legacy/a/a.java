// Stand-in for the in-house legacy HTTP types (not served): a plain header with a name and a value.
package com.ss.android.http.legacy.a;

public class a implements com.ss.android.http.legacy.b {
    private final String name;
    private final String value;

    public a(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public String b() {
        return value;
    }
}
