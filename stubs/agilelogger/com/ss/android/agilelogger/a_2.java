// Stand-in for the ALog (agilelogger) SDK: builds ALog's configuration; the log folder is <files>/alog.
package com.ss.android.agilelogger;

import android.content.Context;

import java.io.File;

/**
 * The folder limit defaults to 20 MiB and the per-file limit to 2 MiB; logs always go to alog
 * under the context's files directory.
 */
public class a_2 {
    private final Context context;
    private int maxDirSize = 20 * 1024 * 1024;
    private int perFileSize = 2 * 1024 * 1024;
    private boolean compress;
    private boolean encrypt;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public a_2 a(int maxDirSize) {
        this.maxDirSize = maxDirSize;
        return this;
    }

    public a_2 b(int perFileSize) {
        this.perFileSize = perFileSize;
        return this;
    }

    public a_2 a(boolean compress) {
        this.compress = compress;
        return this;
    }

    public a_2 b(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public a a() {
        return new a(new File(context.getFilesDir(), "alog").getAbsolutePath(), maxDirSize, perFileSize, compress, encrypt);
    }
}
