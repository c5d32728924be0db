/*
 * Computes the lowercase hex MD5 of a stream's contents, which is 32 characters for the 16-byte
 * digest.
 */
package com.bytedance.feedbackerlib.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    'a', 'b', 'c', 'd', 'e', 'f'};

  /**
   * Reads 8 KB chunks until read returns 0 or less. Any exception yields null, and the stream is
   * left open for the caller.
   */
  @Nullable
  public static String computeMd5(@NonNull InputStream is) {
    try {
      MessageDigest messagedigest = MessageDigest.getInstance("MD5");
      byte[] buff = new byte[8192];
      while (true) {
        int read = is.read(buff, 0, buff.length);
        if (read <= 0) {
          break;
        }
        messagedigest.update(buff, 0, read);
      }
      return toHex(messagedigest.digest());
    } catch (Exception e) {
      return null;
    }
  }

  @NonNull
  private static String toHex(@NonNull byte[] data) {
    return toHex(data, 0, data.length);
  }

  @NonNull
  private static String toHex(@NonNull byte[] data, int offset, int length) {
    if (offset < 0 || (offset + length > data.length)) {
      throw new IndexOutOfBoundsException();
    }
    char[] hexChars = new char[length * 2];
    // k is the byte sign-extended to an int, and masking after >>> 4 keeps only the high nibble,
    // e.g. byte -89 (0xA7) gives 'a' then '7'.
    for (int i = 0, j = 0, k; i < length; i++) {
      k = data[offset + i];
      hexChars[j++] = HEX_DIGITS[0xf & (k >>> 4)];
      hexChars[j++] = HEX_DIGITS[0xf & k];
    }
    return String.valueOf(hexChars, 0, hexChars.length);
  }
}
