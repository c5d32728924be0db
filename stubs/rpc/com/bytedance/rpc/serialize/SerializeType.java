// Stand-in for the in-house RPC SDK (not served): body formats and their content types.
package com.bytedance.rpc.serialize;

public enum SerializeType {
    JSON("application/json; charset=utf-8"),
    FORM("application/x-www-form-urlencoded"),
    PB("application/x-protobuf"),
    THRIFT("application/x-thrift");

    private final String contentType;

    SerializeType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
