// Stand-in for the mini-app host SDK (not served): the host service provider: its cross-process handlers.
package com.tt.xs.option.c;

import com.tt.xs.miniapphost.process.d.b;

import java.util.List;

public abstract class a {
    public abstract List<b> q_();

    public abstract List<com.tt.xs.miniapphost.process.d.a> b();
}
