// Stand-in for the in-house Retrofit fork (not served): TypedOutput (a request body) under its obfuscated name.
package com.bytedance.retrofit2.c;

import java.io.IOException;
import java.io.OutputStream;

public interface h {
    String fileName();

    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
