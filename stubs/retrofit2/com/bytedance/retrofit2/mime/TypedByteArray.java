// Stand-in for the in-house Retrofit fork (not served): bytes with a MIME type.
package com.bytedance.retrofit2.mime;

public class TypedByteArray extends com.bytedance.retrofit2.c.e {
    public TypedByteArray(String mimeType, byte[] bytes) {
        super(mimeType, bytes, null);
    }

    public TypedByteArray(String mimeType, byte[] bytes, String fileName) {
        super(mimeType, bytes, fileName);
    }
}
