// Stand-in for the app-updater SDK (not served): hears the user's answer in the update dialog (1 download, 2 cancel).
package com.bytedance.app_updater.a;

public interface c {
    void a(int choice);
}
