// Stand-in for the Flutter monitor-protocol library: the monitor service the "monitor" channel hands its calls to.
package com.valneren.flutter.monitorprotocol;

public interface MonitorProtocol {
    void monitorCommonLog(ProtocolBuilders params);

    void monitorStatusRate(ProtocolBuilders params);

    void monitorDuration(ProtocolBuilders params);

    void monitorStatusAndDuration(ProtocolBuilders params);

    void monitorPerformance(ProtocolBuilders params);

    void monitorEvent(ProtocolBuilders params);

    void reportDartError(ProtocolBuilders params);

    void uploadAlog(ProtocolBuilders params);
}
