// Stand-in for the in-house RPC SDK (not served): a failed RPC (HTTP status, bad body, I/O or timeout).
package com.bytedance.rpc;

public class RpcException extends Exception {
    /** Codes below 100 are the SDK's own; 100-599 are HTTP statuses. */
    public static final int CODE_UNKNOWN = 1;
    public static final int CODE_NETWORK = 2;
    public static final int CODE_TIMEOUT = 3;
    public static final int CODE_BAD_BODY = 4;

    private final int code;

    public RpcException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Throwable getLastCause() {
        Throwable t = getCause();
        while (t != null && t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    public static Builder from(Throwable cause) {
        if (cause instanceof RpcException) {
            RpcException e = (RpcException) cause;
            return new Builder(e.code, e.getMessage(), e.getCause());
        }
        int code = cause instanceof java.net.SocketTimeoutException ? CODE_TIMEOUT
                : cause instanceof java.io.IOException ? CODE_NETWORK : CODE_UNKNOWN;
        return new Builder(code, String.valueOf(cause), cause);
    }

    public static Builder fromNew(int code, String message) {
        return new Builder(code, message, null);
    }

    @Override
    public String toString() {
        return "RpcException{code=" + code + ", message=" + getMessage() + "}";
    }

    public static class Builder {
        private final int code;
        private final String message;
        private final Throwable cause;

        Builder(int code, String message, Throwable cause) {
            this.code = code;
            this.message = message;
            this.cause = cause;
        }

        public RpcException build() {
            return new RpcException(code, message, cause);
        }
    }
}
