// Stand-in for the lego-init SDK: the init scheduler. Runs InitTaskRegistry's tasks as the app marks its
// lifecycle windows: a(period) passes the window's _START anchor, b(period) waits for its _END anchor's
// prerequisites. A task starts once everything in its blocked-by list is done, on the main thread or on
// the pool as its TaskInfo asks, higher priority first. Delayed tasks run once the main activity shows.
package com.bytedance.lego.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.lego.init.core.ProcessHelper;
import com.bytedance.lego.init.model.DelayTaskInfo;
import com.bytedance.lego.init.model.InitPeriod;
import com.bytedance.lego.init.model.TaskInfo;
import com.bytedance.lego.init.util.DelayTaskProcessMatcher;
import com.bytedance.lego.init.util.TaskInfoExtKtKt;
import com.bytedance.lego.init.util.TaskTracer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f {
    private static final String TAG = "LegoInit";
    private static final Object lock = new Object();
    private static final Set<String> done = new HashSet<>();
    private static final Set<String> started = new HashSet<>();
    private static final LinkedList<TaskInfo> mainQueue = new LinkedList<>();
    private static Map<String, TaskInfo> specs = Collections.emptyMap();
    private static ExecutorService pool;
    /** Which start the running tasks belong to: a task of an earlier start reports nothing. */
    private static int generation;
    private static Handler mainHandler;
    private static boolean draining;
    private static boolean delayTasksPosted;
    private static WeakReference<Activity> splashActivity;
    private static WeakReference<Activity> mainActivity;

    private f() {
    }

    /** Configures the scheduler (process, trace, debug). */
    public static void a(com.bytedance.lego.init.config.a config) {
        ProcessHelper.init(config);
    }

    /**
     * Loads the task graph; from now on the phase marks run tasks. Each call is a start of the app: what an
     * earlier start left running (a task waiting for consent) is stopped and reports nothing.
     */
    public static void c() {
        synchronized (lock) {
            generation++;
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
            Map<String, TaskInfo> registered = registry("getTaskSpecMap");
            if (registered != null && generation > 1) {
                // A new start builds new task objects, as a new process would.
                registered.clear();
                registered = registry("getTaskSpecMap");
            }
            if (registered == null) {
                // The app's generated registry is not in this build: there is no task to run.
                Log.e(TAG, "no InitTaskRegistry in this build: no init task runs");
                registered = Collections.emptyMap();
            }
            specs = registered;
            done.clear();
            started.clear();
            mainQueue.clear();
            delayTasksPosted = false;
            if (pool == null) {
                pool = Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "lego-init");
                    t.setDaemon(true);
                    return t;
                });
            }
            mainHandler = new Handler(Looper.getMainLooper());
            // Tasks and anchors that belong to another process never run here: count them as done.
            for (TaskInfo info : specs.values()) {
                if (!TaskInfoExtKtKt.shouldRunInCurrentProcess(info)) {
                    done.add(info.taskName);
                }
            }
        }
    }

    /** The window starts: its _START anchor is passed and what it releases begins. */
    public static void a(InitPeriod period) {
        pass(period.name() + "_START");
    }

    /** The window ends: waits until the _END anchor's prerequisites are done, running main-thread tasks meanwhile. */
    public static void b(InitPeriod period) {
        String end = period.name() + "_END";
        TaskInfo anchor = specs.get(end);
        if (anchor != null) {
            while (true) {
                synchronized (lock) {
                    if (done.containsAll(anchor.blockedByTasks)) {
                        break;
                    }
                    if (mainQueue.isEmpty() || !isMainThread()) {
                        try {
                            lock.wait(50);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                        continue;
                    }
                }
                drainMainQueue();
            }
        }
        pass(end);
        if (period == InitPeriod.MAIN_SUPER2ONRESUMEEND) {
            postDelayTasks();
        }
    }

    /** The splash activity is the one being created. */
    public static void b(Activity activity) {
        splashActivity = new WeakReference<>(activity);
    }

    /** The main activity is the one being created; delayed tasks wait for it to show. */
    public static void a(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    public static boolean isDone(String taskName) {
        synchronized (lock) {
            return done.contains(taskName);
        }
    }

    private static void pass(String anchor) {
        synchronized (lock) {
            if (!specs.containsKey(anchor)) {
                return;
            }
        }
        finish(anchor);
    }

    private static void finish(String taskName) {
        List<TaskInfo> background = new ArrayList<>();
        boolean postMain;
        synchronized (lock) {
            done.add(taskName);
            List<TaskInfo> ready = new ArrayList<>();
            for (TaskInfo info : specs.values()) {
                if (!TaskInfoExtKtKt.isInternalSchedulerTask(info) && !started.contains(info.taskName)
                        && !done.contains(info.taskName) && done.containsAll(info.blockedByTasks)) {
                    ready.add(info);
                }
            }
            Collections.sort(ready, (x, y) -> Float.compare(y.priority, x.priority));
            for (TaskInfo info : ready) {
                started.add(info.taskName);
                if (info.isUiThread) {
                    mainQueue.add(info);
                } else {
                    background.add(info);
                }
            }
            postMain = !mainQueue.isEmpty();
            lock.notifyAll();
        }
        for (TaskInfo info : background) {
            int start = generation;
            pool.execute(() -> runTask(info, start));
        }
        if (postMain) {
            if (isMainThread()) {
                drainMainQueue();
            } else {
                mainHandler.post(f::drainMainQueue);
            }
        }
    }

    private static void drainMainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (true) {
                TaskInfo info;
                synchronized (lock) {
                    info = mainQueue.poll();
                }
                if (info == null) {
                    return;
                }
                runTask(info, generation);
            }
        } finally {
            draining = false;
        }
    }

    private static void runTask(TaskInfo info, int startedIn) {
        TaskTracer.INSTANCE.beginTrace(info);
        long start = System.currentTimeMillis();
        try {
            if (info.task != null) {
                info.task.run();
            }
        } catch (Throwable t) {
            Log.e(TAG, "task " + info.taskName + " failed", t);
        } finally {
            TaskTracer.INSTANCE.endTrace();
        }
        if (ProcessHelper.isDebug()) {
            Log.d(TAG, info.taskName + " ran in " + (System.currentTimeMillis() - start) + " ms on "
                    + Thread.currentThread().getName());
        }
        synchronized (lock) {
            if (startedIn != generation) {
                return;
            }
        }
        finish(info.taskName);
    }

    private static void postDelayTasks() {
        Activity activity = mainActivity == null ? null : mainActivity.get();
        if (delayTasksPosted || activity == null || activity.getWindow() == null) {
            return;
        }
        delayTasksPosted = true;
        activity.getWindow().getDecorView().post(() -> {
            List<DelayTaskInfo> delayed = registry("getDelayTaskInfos");
            if (delayed == null) {
                return;
            }
            for (DelayTaskInfo info : delayed) {
                if (!DelayTaskProcessMatcher.isRunInCurrentProcess(info) || info.task == null) {
                    continue;
                }
                if (info.isUiThread) {
                    info.task.run();
                } else {
                    pool.execute(info.task);
                }
            }
        });
    }

    /** The app's generated InitTaskRegistry, found at run time; null when the build has none. */
    @SuppressWarnings("unchecked")
    private static <T> T registry(String getter) {
        Class<?> type;
        try {
            type = Class.forName("com.bytedance.lego.init.InitTaskRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (T) type.getMethod(getter).invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no InitTaskRegistry", e);
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
