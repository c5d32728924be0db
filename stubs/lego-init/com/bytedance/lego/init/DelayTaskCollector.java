// Stand-in for the lego-init SDK: what each generated DelayTaskCollector__<module> implements.
package com.bytedance.lego.init;

import com.bytedance.lego.init.model.DelayTaskInfo;

import java.util.List;

public interface DelayTaskCollector {
    void collect(List<DelayTaskInfo> list);
}
