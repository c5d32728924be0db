// Stand-in for the app-updater SDK (not served): the check's switches: show the dialog, notify progress, install from a notification.
package com.bytedance.app_updater.a;

public interface d {
    boolean a();
    boolean b();
    boolean c();
}
