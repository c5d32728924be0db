// Stand-in for the in-house long-connection (wschannel) SDK (not served): connection states.
package com.bytedance.common.wschannel.event;

public enum ConnectionState {
    CONNECTING, CONNECTED, CONNECT_FAILED, CONNECT_CLOSED
}
