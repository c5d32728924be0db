// Stand-in for the in-house Retrofit fork (not served): a file sent as a multipart part.
package com.bytedance.retrofit2.mime;

import java.io.File;

public class FilePart extends com.bytedance.retrofit2.c.f {
    public FilePart(String mimeType, File file) {
        super(mimeType, file);
    }
}
