/*
 * Info and error logging calls whose empty bodies make every call a no-op.
 */
package com.ss.android.lark.fastqrcode;

public class Logger2 {

    public static void info(String tag, String info) {
    }

    public static void error(String tag, String info) {
    }

}
