// Stand-in for the account/passport sign-in SDK (not served): one HTTP header (a() name, b() value).
package com.ss.android;

public class d {
    private final String name;
    private final String value;

    public d(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() { return name; }
    public String b() { return value; }
}
