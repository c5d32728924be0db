/*
 * Computes MD5 digests and renders them as 32-character lowercase hex strings. The String overload
 * delegates to the byte-array overload. Both overloads print any exception and return null instead
 * of throwing, so callers must handle a null result.
 */
package com.bytedance.sdk.account.utils;

import java.security.MessageDigest;

public class Md5Utils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String text) {
        try {
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // where that default differs.
            return md5(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5(byte[] bytes) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            byte[] digest = instance.digest();
            char[] hexChars = new char[32];
            int i = 0;
            // MD5 always yields 16 bytes, and each byte becomes two hex characters, which fills
            // the 32-character buffer exactly.
            for (int byteIndex = 0; byteIndex < 16; byteIndex++) {
                byte b = digest[byteIndex];
                int next = i + 1;
                // The high nibble is written first; masking with 15 discards the sign bits a
                // negative byte brings in, e.g. byte -93 (0xA3) gives 'a' then '3'.
                hexChars[i] = HEX_DIGITS[(b >>> 4) & 15];
                i = next + 1;
                hexChars[next] = HEX_DIGITS[b & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
