// Stand-in for common.utility: an HTTP failure with its status code (0 when there was no response).
package com.bytedance.common.utility;

public class CommonHttpException extends Exception {
    private final int statusCode;

    public CommonHttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
