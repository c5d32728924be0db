package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.DelayTaskCollector;
import com.bytedance.lego.init.model.DelayTaskInfo;

import java.util.List;

/**
 * Generated for module er_setting: collects its delay tasks. The module declares none.
 */
public class DelayTaskCollector__er_setting implements DelayTaskCollector {
    @Override
    public void collect(List<DelayTaskInfo> list) {
    }
}
