/*
 * Callback told when a BroadcastReceiver is registered, either alone or together with its
 * IntentFilter.
 */
package com.bytedance.mira;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public interface ReceiverListener {
    void onRegisterReceiver(BroadcastReceiver receiver);

    void onRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter);
}
