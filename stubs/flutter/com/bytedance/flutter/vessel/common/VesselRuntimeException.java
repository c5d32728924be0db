// Stand-in for the Flutter vessel container SDK (not served): a misuse of the container.
package com.bytedance.flutter.vessel.common;

public class VesselRuntimeException extends RuntimeException {
    public VesselRuntimeException(String message) {
        super(message);
    }
}
