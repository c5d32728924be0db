// Stand-in for the in-house Retrofit fork (not served): Header under its obfuscated name.
package com.bytedance.retrofit2.b;

import com.bytedance.retrofit2.client.Header;

public class b extends Header {
    public b(String name, String value) {
        super(name, value);
    }

    /** name */
    public String a() {
        return getName();
    }

    /** value */
    public String b() {
        return getValue();
    }
}
