// Stand-in for the in-house Retrofit fork (not served): TypedInput (a response body) under its obfuscated name.
package com.bytedance.retrofit2.c;

import java.io.IOException;
import java.io.InputStream;

public interface g {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
