// Stand-in for the lego-init SDK: how a task's process names match a non-main process.
package com.bytedance.lego.init.config;

public enum ProcessMatchMode {
    ENDWITH, CONTAIN
}
