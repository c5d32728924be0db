// Stand-in for the in-house long-connection (wschannel) SDK (not served): one channel's configuration.
package com.bytedance.common.wschannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public final int fpid;
    public final int aid;
    public final int updateVersionCode;
    public final String appKey;
    public final int channelId;
    public final String deviceId;
    public final String installId;
    public final List<String> urls;
    public final Map<String, String> headers;

    public a_2(int fpid, int aid, int updateVersionCode, String appKey, int channelId, String deviceId,
               String installId, List<String> urls, Map<String, String> headers) {
        this.fpid = fpid;
        this.aid = aid;
        this.updateVersionCode = updateVersionCode;
        this.appKey = appKey;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.installId = installId;
        this.urls = urls == null ? new ArrayList<>() : urls;
        this.headers = headers == null ? new HashMap<>() : headers;
    }
}
