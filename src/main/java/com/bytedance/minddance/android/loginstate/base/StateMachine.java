package com.bytedance.minddance.android.loginstate.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hierarchical state machine run on one Looper. A message goes to the current state, then to its
 * parents until one handles it. transitionTo takes effect once the handler returns: the states
 * left are released (innermost first), then the new ones prepared (outermost first); a transition
 * to the current state releases and prepares it again. It starts in the initial state with the
 * first message, or when reset() is called; reset() leaves every state and starts over.
 */
public class StateMachine {
    private static final int SM_RESET = -1;

    private final String name;
    private final Handler handler;
    private final Map<DefaultLoginState, DefaultLoginState> parents = new HashMap<>();
    private final List<DefaultLoginState> active = new ArrayList<>();
    private DefaultLoginState initialState;
    private DefaultLoginState destState;
    private Message currentMessage;

    public StateMachine(String name, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper, this::dispatch);
    }

    public String getName() {
        return name;
    }

    protected final void addState(DefaultLoginState state) {
        addState(state, null);
    }

    protected final void addState(DefaultLoginState state, DefaultLoginState parent) {
        parents.put(state, parent);
    }

    protected final void setInitialState(DefaultLoginState state) {
        initialState = state;
    }

    protected final void transitionTo(DefaultLoginState state) {
        destState = state;
    }

    protected final Message getCurrentMessage() {
        return currentMessage;
    }

    public final Message obtainMessage(int what) {
        return Message.obtain(handler, what);
    }

    public final Message obtainMessage(int what, Object obj) {
        return Message.obtain(handler, what, obj);
    }

    public final void sendMessage(int what) {
        handler.sendMessage(obtainMessage(what));
    }

    public final void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void reset() {
        handler.sendMessage(obtainMessage(SM_RESET));
    }

    private boolean dispatch(Message msg) {
        currentMessage = msg;
        if (msg.what == SM_RESET) {
            for (int i = active.size() - 1; i >= 0; i--) {
                active.remove(i).release();
            }
        }
        if (active.isEmpty()) {
            destState = initialState;
            performTransitions();
            if (msg.what == SM_RESET) {
                return true;
            }
        }
        for (int i = active.size() - 1; i >= 0; i--) {
            if (active.get(i).handleMessage(msg)) {
                break;
            }
        }
        performTransitions();
        return true;
    }

    private void performTransitions() {
        while (destState != null) {
            DefaultLoginState dest = destState;
            destState = null;
            List<DefaultLoginState> enter = new ArrayList<>();
            DefaultLoginState state = dest;
            do {
                enter.add(0, state);
                state = parents.get(state);
            } while (state != null && !active.contains(state));
            int keep = state == null ? 0 : active.indexOf(state) + 1;
            for (int i = active.size() - 1; i >= keep; i--) {
                active.remove(i).release();
            }
            for (DefaultLoginState s : enter) {
                active.add(s);
                s.prepare();
            }
        }
    }
}
