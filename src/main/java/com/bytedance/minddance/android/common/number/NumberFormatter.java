/*
 * Formats a float with at most two decimals, unless the PatchProxy redirect supplies the string.
 */
package com.bytedance.minddance.android.common.number;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatter {
    public static ChangeQuickRedirect redirectTarget;

    public static final String formatFloat(float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(value)}, null, redirectTarget, true, 411);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Rounding mode 4 is ROUND_HALF_UP, so 1.236f becomes 1.24 and prints as "1.24", while
        // 3.0f prints as "3" because "0.##" drops trailing zeros.
        float valueScale = new BigDecimal(value).setScale(2, 4).floatValue();
        DecimalFormatSymbols format = new DecimalFormatSymbols();
        // Fixed separators keep the output independent of the default locale.
        format.setDecimalSeparator('.');
        format.setGroupingSeparator(',');
        return new DecimalFormat("0.##", format).format(valueScale);
    }
}
