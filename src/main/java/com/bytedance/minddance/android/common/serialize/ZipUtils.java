/*
 * Extracts entries of a zip archive into a directory and returns the File objects for the paths it
 * created or wrote. The String overloads turn blank paths into null, and the File overload returns
 * null for a null archive or directory. Entries are walked in archive order, optionally limited to
 * names containing a filter text, and each goes through extractEntry, which makes a directory or
 * copies the bytes. The first name containing "../", or the first entry that cannot be created,
 * stops the walk and returns the list built so far; the archive is closed on every exit once it
 * has been opened.
 */
package com.bytedance.minddance.android.common.serialize;

import com.bytedance.common.utility.h;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static List<File> unzip(final String zipPath,
                                   final String desDirectory) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipPath, desDirectory}, null,
                quickRedirect, true, 588);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null filter means every entry is extracted.
        return unzip(zipPath, desDirectory, null);
    }

    /**
     * @param zipPath Example: "aaaa.zip", will use the existing file.
     * @param desDirectory if not exist, will create a new one. if blank, nothing is unzipped and null is returned
     */
    public static List<File> unzip(final String zipPath,
                                   final String desDirectory, final String filter) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipPath, desDirectory, filter}, null,
                quickRedirect, true, 590);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A blank path becomes null, which makes the File overload return null without opening
        // anything.
        return unzip(toFile(zipPath), toFile(desDirectory), filter);
    }

    public static List<File> unzip(final File zipFile, final File desDirectory, final String filter)
            throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipFile, desDirectory, filter}, null,
                quickRedirect, true, 591);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (zipFile == null || desDirectory == null) {
            return null;
        }
        List<File> unzipFileList = new ArrayList<File>();
        // Opening the archive can throw IOException to the caller, for example for a missing or
        // unreadable zip, before anything is extracted.
        ZipFile zippedFile = new ZipFile(zipFile);
        try {
        Enumeration<? extends ZipEntry> zippedEnum = zippedFile.entries();
        // Both branches stop at the first "../" name, even one the filter would have skipped, so
        // no entry after it is extracted.
        if (!isBlank(filter)) {
            while (zippedEnum.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zippedEnum.nextElement();
                String entryName = entry.getName();
                if (entryName.contains("../")) {
                    h.e("ZipUtils", "it's dangerous!");
                    return unzipFileList;
                }
                // The filter is a plain substring test: with filter "res/", entries "res/a.png"
                // and "x/res/b.png" are extracted while "lib/c.so" is skipped.
                if (entryName.contains(filter)
                        && !extractEntry(desDirectory, unzipFileList, zippedFile, entry, entryName)) {
                    return unzipFileList;
                }
            }
        } else {
            while (zippedEnum.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zippedEnum.nextElement();
                String entryName = entry.getName();
                if (entryName.contains("../")) {
                    h.e("ZipUtils", "it's dangerous!");
                    return unzipFileList;
                }
                if (!extractEntry(desDirectory, unzipFileList, zippedFile, entry, entryName)) {
                    return unzipFileList;
                }
            }
        }
        return unzipFileList;
        } finally {
            zippedFile.close();
        }
    }

    private static boolean extractEntry(File desDirectory, List<File> unzipFileList,
                                        ZipFile zippedFile, ZipEntry entry, String entryName) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{desDirectory, unzipFileList, zippedFile, entry, entryName}, null,
                quickRedirect, true, 592);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The entry name is appended as it stands, so a nested name such as "a/b.txt" lands in a
        // subfolder that ensureFile creates.
        String outPath = (desDirectory + File.separator + entryName);
        File file = new File(outPath);
        // Added before anything is created, so an entry that fails is still the last item in the
        // returned list.
        unzipFileList.add(file);
        if (entry.isDirectory()) {
            if (!ensureDirectory(file)) {
                return false;
            }
        } else {
            // An existing regular file is reused, and opening it for output below replaces its
            // contents.
            if (!ensureFile(file)) {
                //createNewFile failed ,may be no permission
                return false;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new BufferedInputStream(zippedFile.getInputStream(entry));
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                // Copies in 8 KB chunks until read returns -1 at the end of the entry.
                byte[] buffer = new byte[8 * 1024];
                int len = -1;
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
        return true;
    }

    private static boolean ensureDirectory(final File tofile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tofile}, null,
                quickRedirect, true, 597);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (tofile != null) {
            if (tofile.exists()) {
                // An existing path counts as success only if it is a directory; a plain file with
                // that name makes the entry fail.
                return tofile.isDirectory();
            }
            // mkdirs also creates missing parent folders and returns false when creation fails.
            return tofile.mkdirs();
        }
        return false;
    }

    private static boolean ensureFile(final File tofile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tofile}, null,
                quickRedirect, true, 598);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (tofile == null) {
            return false;
        } else if (tofile.exists()) {
            return tofile.isFile();
        } else {
            // The parent chain is created first, so createNewFile does not fail for a missing
            // folder.
            if (!ensureDirectory(tofile.getParentFile())) {
                return false;
            }
            try {
                // Returns false if the file appeared after the exists check, which also stops
                // extraction.
                return tofile.createNewFile();
            } catch (IOException e) {
                LogDelegator.INSTANCE.w("Exception", "Exception", e);
            }
            return false;
        }
    }


    private static File toFile(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null,
                quickRedirect, true, 599);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Both null and "  " give null here.
        return isBlank(path) ? null : new File(path);
    }

    private static boolean isBlank(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null,
                quickRedirect, true, 600);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (text == null) {
            return true;
        }
        int textLen = text.length();
        // Any non-whitespace character ends the scan, so "  a " is not blank while " \t\n" is.
        for (int charIndex = 0; charIndex < textLen; charIndex++) {
            if (!Character.isWhitespace(text.charAt(charIndex))) {
                return false;
            }
        }
        return true;
    }
}
