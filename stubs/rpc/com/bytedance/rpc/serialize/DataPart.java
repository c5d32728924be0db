// Stand-in for the in-house RPC SDK (not served): one body part of a request.
package com.bytedance.rpc.serialize;

public class DataPart {
    private final byte[] bytes;
    private final String fileName;
    private final String contentType;
    private final String transferEncoding;

    public DataPart(byte[] bytes, String fileName, String contentType, String transferEncoding) {
        this.bytes = bytes;
        this.fileName = fileName;
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
        this.transferEncoding = transferEncoding;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTransferEncoding() {
        return transferEncoding;
    }

    public long getLength() {
        return bytes == null ? 0 : bytes.length;
    }

    @Override
    public String toString() {
        return "DataPart{" + fileName + ", " + contentType + ", " + getLength() + "}";
    }
}
