package com.android.maya.redpacket.base.subwindow.manager;

import android.app.Application;

import com.ss.android.common.app.lifecycle.TopActivityTracker;

/**
 * Holds the app's one sub-window manager. init, called once from the Application, starts the
 * activity tracking that decides on which page a sub-window shows.
 */
public class SubwindowManagerProvider {
    private static final SubwindowManagerProvider INSTANCE = new SubwindowManagerProvider();

    private SubWindowManager manager;

    public static SubwindowManagerProvider getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        TopActivityTracker.init(application);
    }

    public synchronized SubWindowManager getManager() {
        if (manager == null) {
            manager = new SubWindowManagerImpl();
        }
        return manager;
    }
}
