// Stand-in for the mini-app host SDK (not served): a mini-app-process handler of cross-process calls.
package com.tt.xs.miniapphost.process.d;

public interface a {
    String a();
}
