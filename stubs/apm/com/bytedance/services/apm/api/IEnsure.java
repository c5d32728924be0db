// Stand-in for the APM SDK: the "ensure" reporter settings code hands unexpected states to; logs them.
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(String message);

    void ensureNotReachHere(Throwable throwable, String message);
}
