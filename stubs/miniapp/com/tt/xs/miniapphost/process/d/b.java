// Stand-in for the mini-app host SDK (not served): a host-process handler of cross-process calls by name.
package com.tt.xs.miniapphost.process.d;

import com.tt.xs.miniapphost.process.data.CrossProcessDataEntity;

public interface b {
    CrossProcessDataEntity a(CrossProcessDataEntity entity);

    String a();
}
