// Stand-in for the in-house long-connection (wschannel) SDK (not served): connection states (constants, so a
// Kotlin `when` over some of them needs no else branch).
package com.bytedance.common.wschannel.event;

public final class ConnectionState {
    public static final ConnectionState CONNECTING = new ConnectionState("CONNECTING");
    public static final ConnectionState CONNECTED = new ConnectionState("CONNECTED");
    public static final ConnectionState CONNECT_FAILED = new ConnectionState("CONNECT_FAILED");
    public static final ConnectionState CONNECT_CLOSED = new ConnectionState("CONNECT_CLOSED");

    private final String name;

    private ConnectionState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
