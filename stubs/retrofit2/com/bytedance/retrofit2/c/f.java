// Stand-in for the in-house Retrofit fork (not served): a file body (TypedFile) under its obfuscated name.
package com.bytedance.retrofit2.c;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class f extends e {
    private final File file;

    public f(String mimeType, File file) {
        super(mimeType, read(file), file.getName());
        this.file = file;
    }

    public File file() {
        return file;
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException ex) {
            return new byte[0];
        }
    }
}
