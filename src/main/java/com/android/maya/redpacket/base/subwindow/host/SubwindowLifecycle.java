package com.android.maya.redpacket.base.subwindow.host;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.SubwindowConfig;
import com.android.maya.redpacket.base.subwindow.SubwindowOrder;

/**
 * In AbstractSubwindow, show() creates the window from the current activity and then binds it.
 * createWindow always runs before bindWindow.
 */
public interface SubwindowLifecycle {

    /**
     * Create window.
     *
     * @param activity the host {@link Activity}
     * @return new window.
     */
    Object createWindow(@NonNull Activity activity);

    /**
     * Bind window with content.
     *
     * @param window the created window
     */
    void bindWindow(Object window);

    /**
     * Get rank.
     *
     * @return Subwindow rank
     */
    @NonNull
    SubwindowOrder getRank();

    /**
     * Is high priority.
     *
     * @return true if this is high priority subwindow
     */
    boolean isHighPriority();

    /**
     * Is blocking.
     *
     * @return true if this is a blocking subwindow
     */
    boolean isBlocking();

    /**
     * Showing subwindow.
     */
    void show();

    /**
     * Dismiss this subwindow.
     */
    void dismiss();

    /**
     * How many time should delay before show this subwindow.
     *
     * @return delay millis
     */
    long getDelayMillis();

    /**
     * Get subwindow config.
     *
     * @return subwindow config
     */
    SubwindowConfig getConfig();

    /**
     * Subwindow is attached.
     */
    void onAttached();

    /**
     * Subwindow is detached.
     */
    void onDetached();
}
