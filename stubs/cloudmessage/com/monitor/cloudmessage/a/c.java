// Stand-in for the cloud-message SDK: hands over the log files of a time range and says how that went.
package com.monitor.cloudmessage.a;

import com.monitor.cloudmessage.b.b;

import org.json.JSONObject;

import java.util.List;

public interface c {
    List<String> a(long startTime, long endTime, JSONObject option);

    b a();
}
