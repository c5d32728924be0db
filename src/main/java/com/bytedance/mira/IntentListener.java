/*
 * Callback handed an Intent; MiraSettings keeps a list of these listeners.
 */
package com.bytedance.mira;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
