// Stand-in for the in-house RPC SDK (not served): RequestParams under its obfuscated name.
package com.bytedance.rpc;

public class l extends RequestParams {
    public l() {
        super(null);
    }
}
