// Stand-in for the Flutter monitor-protocol library: a factory the service registry creates a service with.
package com.valneren.flutter.em;

public interface MonitorFactory<T> {
    T create();
}
