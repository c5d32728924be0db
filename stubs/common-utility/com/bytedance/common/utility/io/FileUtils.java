// Stand-in for the common.utility SDK: FileUtils (delete a directory, size of a directory).
package com.bytedance.common.utility.io;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path), true);
    }

    public static boolean removeDir(String path) {
        return deleteDir(path);
    }

    /** Size in bytes of the file or of everything under the directory; countDirs adds the directories' own sizes. */
    public static long a(File file, boolean countDirs) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = countDirs ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += a(child, countDirs);
            }
        }
        return size;
    }

    public static long a(String path, boolean countDirs) {
        return path == null ? 0 : a(new File(path), countDirs);
    }

    private static boolean delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        return !self || file.delete() || !file.exists();
    }
}
