// Stand-in for the Flutter monitor-protocol library: the result callback its asynchronous calls answer through.
package com.valneren.flutter.commonprotocol;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map data);
}
