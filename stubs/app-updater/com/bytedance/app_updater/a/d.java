// Stand-in for the app updater SDK (not served): update behaviour: a() show the dialog, b() progress notifications, c() install from a notification.
package com.bytedance.app_updater.a;

public class d {
    private boolean showDialog = true;
    private boolean progressNotify = true;
    private boolean foregroundInstall;

    public d a(boolean showDialog) { this.showDialog = showDialog; return this; }
    public d b(boolean progressNotify) { this.progressNotify = progressNotify; return this; }
    public d c(boolean foregroundInstall) { this.foregroundInstall = foregroundInstall; return this; }

    public boolean a() { return showDialog; }
    public boolean b() { return progressNotify; }
    public boolean c() { return foregroundInstall; }
}
