/*
 * Converts Serializable objects to and from text and to and from files using Java object
 * serialization. serialize writes the object stream, maps each byte to one ISO-8859-1 character
 * and URL-encodes the result, and deserialize undoes those steps in reverse order, so the two work
 * only as a pair. saveToFile and loadFromFile use the object stream directly on a file path and
 * report failure as false or null instead of throwing.
 */
package com.bytedance.minddance.android.common.serialize;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * serialize to string
     *
     * @return string
     */
    @SuppressWarnings("unused")
    public static String serialize(Serializable obj) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, quickRedirect, true, 572);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null object yields an empty string, which deserialize turns back into null.
        if (obj == null) return "";
        long time = System.currentTimeMillis();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // ISO-8859-1 maps each byte 0-255 to the character with the same code, so no byte is lost;
        // byte 0xAC becomes U+00AC.
        String serStr = baos.toString("ISO-8859-1");
        // URL-encoding leaves only ASCII text; U+00AC is written as its UTF-8 bytes, giving
        // "%C2%AC".
        serStr = java.net.URLEncoder.encode(serStr, "UTF-8");
        oos.close();
        baos.close();
        long consume = System.currentTimeMillis() - time;
        LogDelegator.INSTANCE.d("SerializeUtil", "serialize consume: " + consume);
        return serStr;
    }

    /**
     * deserialize from string
     *
     * @return object
     */
    @SuppressWarnings("unused")
    public static Serializable deserialize(String str) throws IOException,
            ClassNotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, quickRedirect, true, 573);
        if (result.isSupported) {
            return (Serializable) result.result;
        }
        if (TextUtils.isEmpty(str)) return null;
        long time = System.currentTimeMillis();
        // Reverses serialize: "%C2%AC" decodes to U+00AC, and getBytes with ISO-8859-1 turns it
        // back into byte 0xAC, restoring the original stream.
        String desStr = java.net.URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream bais = new ByteArrayInputStream(desStr.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bais);
        // IOException for a damaged stream and ClassNotFoundException for a class that cannot be
        // loaded both propagate to the caller.
        Serializable des = (Serializable) ois.readObject();
        ois.close();
        bais.close();
        long consume = System.currentTimeMillis() - time;
        LogDelegator.INSTANCE.d("SerializeUtil", "de serialize consume: " + consume);
        return des;
    }

    /**
     * save object to local file;
     *
     * @return boolean
     */
    @SuppressWarnings("unused")
    public static <Obj extends Serializable> boolean saveToFile(Obj obj, String filepath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, filepath}, null, quickRedirect, true, 574);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (obj == null) return false;
        ObjectOutputStream ois = null;
        boolean saved = false;
        // Any failure opening or writing the file is swallowed and leaves saved false.
        try {
            ois = new ObjectOutputStream(new FileOutputStream(filepath));
            ois.writeObject(obj);
            // Set only after writeObject returns; a failing close in finally can still turn it
            // back to false.
            saved = true;
        } catch (Exception e) {
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    // a failed close means the file may be incomplete
                    saved = false;
                }
            }
        }
        return saved;
    }

    /**
     * load object from local file
     */
    @SuppressWarnings("unused")
    public static <Obj extends Serializable> Obj loadFromFile(String filepath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filepath}, null, quickRedirect, true, 575);
        if (result.isSupported) {
            return (Obj) result.result;
        }
        // A null path, a missing file, a read failure or an unknown class all end in a null
        // result; only the exception cases are logged.
        if (filepath == null) return null;
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filepath);
            ois = new ObjectInputStream(fis);
            // The cast is unchecked, so an object of a type other than the one the caller expects
            // is not caught here and fails only where the caller uses it as that type.
            return (Obj) ois.readObject();
        } catch (Exception e) {
            LogDelegator.INSTANCE.e("SerializeUtil", e + e.getMessage());
        } finally {
            // Closing the object stream also closes the file stream beneath it, so the file stream
            // is closed directly only when building the object stream failed.
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                }

            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

}
