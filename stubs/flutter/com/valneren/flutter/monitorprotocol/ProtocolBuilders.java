// Stand-in for the Flutter monitor-protocol library: the parameters of one monitor call and their builder.
package com.valneren.flutter.monitorprotocol;

import com.valneren.flutter.commonprotocol.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

public final class ProtocolBuilders {
    public String serviceName;
    public String logType;
    public int status;
    public JSONObject duration;
    public JSONObject category;
    public JSONObject extraLog;
    public JSONObject metric;
    public String metricSwitchName;
    public JSONObject extraValues;
    public JSONObject extraStatus;
    public JSONObject extValue;
    public Map<String, Object> errorInfo;
    public ResultCallback callback;
    public long beginTime;
    public long endTime;
    public String scene;

    public static ProtocolBuilder newBuilder() {
        return new ProtocolBuilder();
    }

    public static final class ProtocolBuilder {
        private final ProtocolBuilders params = new ProtocolBuilders();

        public ProtocolBuilder setServiceName(String serviceName) { params.serviceName = serviceName; return this; }

        public ProtocolBuilder setLogType(String logType) { params.logType = logType; return this; }

        public ProtocolBuilder setStatus(int status) { params.status = status; return this; }

        public ProtocolBuilder setDuration(JSONObject duration) { params.duration = duration; return this; }

        public ProtocolBuilder setCategory(JSONObject category) { params.category = category; return this; }

        public ProtocolBuilder setExtraLog(JSONObject extraLog) { params.extraLog = extraLog; return this; }

        public ProtocolBuilder setMetric(JSONObject metric) { params.metric = metric; return this; }

        public ProtocolBuilder setMetricSwitchName(String name) { params.metricSwitchName = name; return this; }

        public ProtocolBuilder setExtraValues(JSONObject values) { params.extraValues = values; return this; }

        public ProtocolBuilder setExtraStatus(JSONObject status) { params.extraStatus = status; return this; }

        public ProtocolBuilder setExtValue(JSONObject value) { params.extValue = value; return this; }

        public ProtocolBuilder setErrorInfo(Map<String, Object> errorInfo) { params.errorInfo = errorInfo; return this; }

        public ProtocolBuilder setCallback(ResultCallback callback) { params.callback = callback; return this; }

        public ProtocolBuilder setBeginTime(long beginTime) { params.beginTime = beginTime; return this; }

        public ProtocolBuilder setEndTime(long endTime) { params.endTime = endTime; return this; }

        public ProtocolBuilder setScene(String scene) { params.scene = scene; return this; }

        public ProtocolBuilders build() { return params; }
    }
}
