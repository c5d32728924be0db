/*
 * Base for subwindows that hold typed content and take the shared manager when they are
 * constructed. show() resolves the current activity, lets the subclass create a window for it and
 * bind the content, and keeps only a weak reference to that window. The defaults make it
 * non-blocking, with a delay of -1 and empty attach hooks.
 */
package com.android.maya.redpacket.base.subwindow.host;

import android.app.Activity;

import com.android.maya.redpacket.base.subwindow.ActivityHelper;
import com.android.maya.redpacket.base.subwindow.manager.SubwindowManagerProvider;
import com.android.maya.redpacket.base.subwindow.manager.SubWindowManager;
import com.android.maya.redpacket.base.subwindow.priority.SubWindowPriority;

import java.lang.ref.WeakReference;

public abstract class AbstractSubwindow<T> implements SubwindowLifecycle {

    protected SubWindowManager manager = SubwindowManagerProvider.getInstance().getManager();

    /**
     * Window object.
     */
    protected WeakReference<?> windowRef = null;
    /**
     * Any implementation of content.
     */
    protected T content = null;


    public AbstractSubwindow(T content) {
        this.content = content;
    }

    public void release() {
        if (null != manager) {
            manager.cancel(this);
        }
    }

    @Override
    public void show() {
        Activity activity = ActivityHelper.getCurrentActivity();
        // Showing is skipped when there is no usable activity or its window parts are missing, and
        // windowRef is then left as it was.
        if (activity == null || activity.getWindow() == null || activity.getWindowManager() == null) {
            return;
        }

        Object window = createWindow(activity);
        windowRef = new WeakReference<>(window);
        bindWindow(window);
    }

    @Override
    public boolean isHighPriority() {
        // getRank must return a SubWindowPriority, or the cast throws ClassCastException; the
        // subwindow counts as high priority when that rank's type equals 1.
        return ((SubWindowPriority) getRank()).getType() == 1;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public long getDelayMillis() {
        return -1;
    }
}
