// Stand-in for the Flutter vessel container SDK (not served): makes a host service when it is first asked for.
package com.bytedance.flutter.vessel.host;

public interface ServiceCreator<T> {
    T create(Class<T> serviceClass);
}
