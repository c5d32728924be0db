/*
 * Static holder for three string values, each with its own static setter that ignores empty input.
 */
package com.ss.android;

import com.bytedance.common.utility.TextUtils2;

public class GlobalConfigHolder {

    private static String primaryValue;
    private static String secondaryValue;
    private static String tertiaryValue;

    public static void setPrimaryValue(String value) {
        // Values TextUtils2.isEmpty rejects are ignored, so once a value is stored it can only be
        // replaced, never cleared.
        if (TextUtils2.isEmpty(value)) {
            return;
        }
        // Assignment happens only when the new string differs by equals; an equal string leaves
        // the stored reference in place.
        if (!value.equals(primaryValue)) {
            primaryValue = value;
        }
    }

    public static void setSecondaryValue(String value) {
        if (TextUtils2.isEmpty(value)) {
            return;
        }
        if (!value.equals(secondaryValue)) {
            secondaryValue = value;
        }
    }

    public static void setTertiaryValue(String value) {
        if (TextUtils2.isEmpty(value)) {
            return;
        }
        if (!value.equals(tertiaryValue)) {
            tertiaryValue = value;
        }
    }

    public static String getSecondaryValue() {
        return secondaryValue;
    }

    public static String getTertiaryValue() {
        return tertiaryValue;
    }

}
