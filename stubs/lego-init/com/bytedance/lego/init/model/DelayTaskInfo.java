// Stand-in for the lego-init SDK: a task run after the main activity shows (collected by DelayTaskCollector__*).
package com.bytedance.lego.init.model;

import java.util.List;

public class DelayTaskInfo {
    public final String taskName;
    public final boolean isUiThread;
    public final List<String> runInProcess;
    public final Runnable task;

    public DelayTaskInfo(String taskName, boolean isUiThread, List<String> runInProcess, Runnable task) {
        this.taskName = taskName;
        this.isUiThread = isUiThread;
        this.runInProcess = runInProcess;
        this.task = task;
    }
}
