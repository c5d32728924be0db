// Stand-in for the in-house common util SDK (com.ss.android.common.util): the event-verification sender's on/off switch (no verification host here).
package com.ss.android.common.util;

public class EventsSender {
    private static final EventsSender INSTANCE = new EventsSender();
    private volatile boolean senderEnable;

    public static EventsSender inst() {
        return INSTANCE;
    }

    public boolean isSenderEnable() {
        return senderEnable;
    }

    public void setSenderEnable(boolean enable) {
        senderEnable = enable;
    }
}
