// Stand-in for the mira plugin framework (not served): a plugin's broadcast receiver and its filters.
package com.bytedance.mira.pm;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceiverInfo {
    public ActivityInfo info;
    public List<IntentFilter> filters = new ArrayList<>();
}
