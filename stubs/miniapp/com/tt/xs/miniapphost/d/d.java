// Stand-in for the mini-app host SDK (not served): locale helpers.
package com.tt.xs.miniapphost.d;

import java.util.Locale;

public final class d {
    public static Locale a(String languageTag) {
        return languageTag == null || languageTag.isEmpty() ? null : Locale.forLanguageTag(languageTag.replace('_', '-'));
    }
}
