// Stand-in for the lego-init SDK: one node of the init graph, as InitTaskRegistry builds it.
package com.bytedance.lego.init.model;

import java.util.List;

public class TaskInfo {
    /** Map key; the dependency lists name nodes by it. */
    public final String taskName;
    /** true: runs on the main thread. */
    public final boolean isUiThread;
    public final float priority;
    public final List<String> runInProcess;
    public final List<String> blockingTasks;
    public final List<String> blockedByTasks;
    public final List<String> awokenByTasks;
    /** The task's class name, or "init_shceduler_internal_task" for a phase anchor. */
    public final String id;
    public final Runnable task;

    public TaskInfo(String taskName, boolean isUiThread, float priority, List<String> runInProcess,
                    List<String> blockingTasks, List<String> blockedByTasks, List<String> awokenByTasks, String id) {
        this(taskName, isUiThread, priority, runInProcess, blockingTasks, blockedByTasks, awokenByTasks, id, null);
    }

    public TaskInfo(String taskName, boolean isUiThread, float priority, List<String> runInProcess,
                    List<String> blockingTasks, List<String> blockedByTasks, List<String> awokenByTasks, String id,
                    Runnable task) {
        this.taskName = taskName;
        this.isUiThread = isUiThread;
        this.priority = priority;
        this.runInProcess = runInProcess;
        this.blockingTasks = blockingTasks;
        this.blockedByTasks = blockedByTasks;
        this.awokenByTasks = awokenByTasks;
        this.id = id;
        this.task = task;
    }
}
