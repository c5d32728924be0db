// Stand-in for the in-house RPC SDK (not served): turns a request object into a body.
package com.bytedance.rpc.api;

public interface RequestSerializer {
    byte[] serialize(Object request);
}
