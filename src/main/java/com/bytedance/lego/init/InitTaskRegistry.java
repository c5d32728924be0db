/*
 * Keeps the process-wide startup-task registry in static fields. It holds a name-keyed map of
 * TaskInfo entries, each with blocking, blockedBy and awokenBy lists and a lock tag. It also holds
 * a list of DelayTaskInfo entries gathered from a fixed set of DelayTaskCollector objects, and two
 * shared PendingTask queues. Each public getter fills its state on first use: getTaskSpecMap runs
 * loadTaskSpecs when the map is empty, and getDelayTaskInfos runs loadCollectors through
 * getCollectors, then passes one list to every collector. The map forms one graph rooted at
 * APP_ATTACHBASE2SUPER_START, and every blocking edge is mirrored by blockedBy and awokenBy on its
 * target.
 */
package com.bytedance.lego.init;

import com.bytedance.lego.init.generate.DelayTaskCollector__app;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_account;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_flutter_bridge;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_game;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_live_api;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_login;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_mine;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_monitor;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_multimedia;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_network;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_push;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_reddot;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_setting;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_update;
import com.bytedance.lego.init.generate.DelayTaskCollector__er_webview;
import com.bytedance.lego.init.generate.DelayTaskCollector__resourcemanager;
import com.bytedance.lego.init.model.DelayTaskInfo;
import com.bytedance.lego.init.model.FeedShowTaskInfo;
import com.bytedance.minddance.android.init.tasks.ALogInitTask;
import com.bytedance.minddance.android.init.tasks.AccountInitTask;
import com.bytedance.minddance.android.init.tasks.ActivityStackInitTask;
import com.bytedance.minddance.android.init.tasks.AddressUpdateInitTask;
import com.bytedance.minddance.android.init.tasks.AppConfigInitTask;
import com.bytedance.minddance.android.init.tasks.AppLifeCycleInitTask;
import com.bytedance.minddance.android.init.tasks.AppLogInitTask;
import com.bytedance.minddance.android.init.tasks.DebugLevelInitTask;
import com.bytedance.minddance.android.init.tasks.DeviceInfoInitTask;
import com.bytedance.minddance.android.init.tasks.DeviceInfoTask;
import com.bytedance.minddance.android.init.tasks.DynamicCDNInitTask;
import com.bytedance.minddance.android.init.tasks.FeedbackerInitTask;
import com.bytedance.minddance.android.init.tasks.FlutterInitTask;
import com.bytedance.minddance.android.init.tasks.FrescoInitTask;
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask;
import com.bytedance.minddance.android.init.tasks.LightenInitTask;
import com.bytedance.minddance.android.init.tasks.LiveInitTask;
import com.bytedance.minddance.android.init.tasks.LoginStateMachineInitTask;
import com.bytedance.minddance.android.init.tasks.MiniGameInitTask;
import com.bytedance.minddance.android.init.tasks.NetMonitorInitTask;
import com.bytedance.minddance.android.init.tasks.OneKeyLoginInitTask;
import com.bytedance.minddance.android.init.tasks.PreKQualityTask;
import com.bytedance.minddance.android.init.tasks.PrivacyAnchorInitTask;
import com.bytedance.minddance.android.init.tasks.PushInitTask;
import com.bytedance.minddance.android.init.tasks.RedDotInitTask;
import com.bytedance.minddance.android.init.tasks.ResourceManagerInitTask;
import com.bytedance.minddance.android.init.tasks.RpcInitTask;
import com.bytedance.minddance.android.init.tasks.RxJavaInitTask;
import com.bytedance.minddance.android.init.tasks.SettingInitTask;
import com.bytedance.minddance.android.init.tasks.SmartRouterInitTask;
import com.bytedance.minddance.android.init.tasks.StoreInitTask;
import com.bytedance.minddance.android.init.tasks.TTNetInitTask;
import com.bytedance.minddance.android.init.tasks.TTVideoInitTask;
import com.bytedance.minddance.android.init.tasks.TTWebViewInitTask;
import com.bytedance.minddance.android.init.tasks.ThreadPoolInitTask;
import com.bytedance.minddance.android.init.tasks.UpdateInitTask;
import com.bytedance.minddance.android.init.tasks.VideoLoggerInitTask;
import com.bytedance.minddance.android.init.tasks.VmShrinkInitTask;
import com.bytedance.minddance.android.init.tasks.WebPreloadTask;
import com.bytedance.minddance.android.init.tasks.WebXInitTask;
import com.bytedance.minddance.android.init.tasks.WsChannelInitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so every reference to the registry shares one map, one delayed-task
 * list and one pair of queues, however it is reached. The package-private loaders can also be
 * called directly from inside the package to rebuild state. Each one clears its target before
 * refilling it, so calling a loader twice leaves the same contents, not duplicates.
 */
public class InitTaskRegistry {

    private static final List<Object> objectList = new ArrayList<Object>();

    private static final List<DelayTaskCollector> collectors = new ArrayList<>();

    private static final List<Object> extraObjects = new ArrayList<>();

    private static List<com.bytedance.lego.init.model.TaskGroup> cachedGroups = null;

    private static List<DelayTaskInfo> delayTaskInfos = null;

    private static List<FeedShowTaskInfo> feedShowTaskInfos = null;
    /**
     * Keyed by the same string passed as the first TaskInfo argument, such as "PushInitTask" or
     * "APP_ONCREATE2SUPER_START". The relation lists inside each entry refer to other entries by
     * these keys, not by class name. The key "PrivacyAnchorTask" holds a PrivacyAnchorInitTask and
     * "ACCOUNTInitTask" holds an AccountInitTask, so renaming a key means renaming it in every
     * list that mentions it. Being a HashMap, its iteration order does not follow the order of the
     * put calls.
     */
    private static final Map<String, com.bytedance.lego.init.model.TaskInfo> taskSpecMap = new HashMap();

    /**
     * Shared by both queue getters. The same LinkedList object comes back from getPendingQueue on
     * every call, and whether it is empty also feeds the check inside getRunningQueue.
     */
    private static List<com.bytedance.lego.init.model.PendingTask> pendingQueue = new LinkedList<com.bytedance.lego.init.model.PendingTask>();

    /**
     * Counterpart of pendingQueue, returned by getRunningQueue. clearQueues empties it in place,
     * so references that callers already hold stay attached to the live list.
     */
    private static List<com.bytedance.lego.init.model.PendingTask> runningQueue = new LinkedList<com.bytedance.lego.init.model.PendingTask>();

    /**
     * Fills the collector list only when it is found empty. loadCollectors adds sixteen
     * collectors, so the list is non-empty afterwards and later calls return it without reloading.
     * The list is returned by reference, so getDelayTaskInfos iterates the live static list.
     */
    private static List<DelayTaskCollector> getCollectors() {
        if (collectors.isEmpty()) {
            loadCollectors();
        }
        return collectors;
    }


    /**
     * Builds the map the first time it is found empty, then returns the live static map itself, so
     * a change a caller makes to it affects every later reader. If a caller empties the map, the
     * next call runs loadTaskSpecs again and rebuilds every entry, creating fresh task instances
     * for the non-anchor entries.
     */
    public static Map<String, com.bytedance.lego.init.model.TaskInfo> getTaskSpecMap() {
        if (taskSpecMap.isEmpty()) {
            loadTaskSpecs();
        }
        return taskSpecMap;
    }

    /**
     * Gathers delayed-task descriptions once, and the cache is marked by null rather than by
     * emptiness. If no collector contributes anything, the empty list is still kept and the
     * collectors are not asked again. Every collector's collect method receives the same list
     * object, in the order loadCollectors registered them, so whatever they put there ends up in
     * one shared list.
     */
    public static List<DelayTaskInfo> getDelayTaskInfos() {
        if (delayTaskInfos == null) {
            // Assigned before the loop. If a collect call throws partway, the field already holds
            // the list with whatever earlier collectors contributed, and later calls return that
            // list without calling the collectors again.
            delayTaskInfos = new ArrayList<DelayTaskInfo>();
            for (DelayTaskCollector spi : getCollectors()) {
                spi.collect(delayTaskInfos);
            }
        }
        return delayTaskInfos;
    }

    /**
     * Returns the shared running queue. The check looks at both queues, and clearQueues runs only
     * when both are empty. An empty running queue is returned untouched while the pending queue
     * still holds entries, and the same list instance comes back on every call.
     */
    public static List<com.bytedance.lego.init.model.PendingTask> getRunningQueue() {
        if (runningQueue.isEmpty() && pendingQueue.isEmpty()) {
            clearQueues();
        }
        return runningQueue;
    }

    /**
     * Same two-queue emptiness test as getRunningQueue. Because clearQueues empties lists in place
     * instead of replacing them, the pending queue handed back here stays the same object across
     * calls.
     */
    public static List<com.bytedance.lego.init.model.PendingTask> getPendingQueue() {
        if (runningQueue.isEmpty() && pendingQueue.isEmpty()) {
            clearQueues();
        }
        return pendingQueue;
    }

    // Registers every init task and lifecycle anchor with its ordering lists and lock.
    static void loadTaskSpecs() {
        // Emptied first so that a repeated call replaces the earlier entries. Every entry below
        // follows one pattern: four new ArrayLists for blocking, blockedBy, awokenBy and lock
        // names are filled with string literals. Then a TaskInfo is built from the name, a
        // boolean, a float, the lock list, the three relation lists and a class-name string, plus
        // a new task instance for non-anchor entries.
        taskSpecMap.clear();
        // MAIN_ONRESUME2SUPER_START is an anchor entry. Anchors pass the literal
        // "init_shceduler_internal_task" where tasks pass a class name, and they use the TaskInfo
        // constructor without a task instance. It is blocked by MAIN_SUPER2ONCREATEEND_END and
        // blocks UpdateInitTask and MAIN_ONRESUME2SUPER_END. UpdateInitTask also appears in
        // MAIN_ONRESUME2SUPER_END's blockedBy list, which places that task between the two
        // anchors.
        List<String> blockingTaskList_MAIN_ONRESUME2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_ONRESUME2SUPER_START = new ArrayList<String>();
        // In every entry built here, the awokenBy list receives exactly the names added to
        // blockedBy, in the same order. Adding a dependency in this method's style touches three
        // lists: this entry's blockedBy and awokenBy, and the blocker's own blocking list.
        List<String> awokenByTaskList_MAIN_ONRESUME2SUPER_START = new ArrayList<String>();
        List<String> lockList_MAIN_ONRESUME2SUPER_START = new ArrayList<String>();
        blockingTaskList_MAIN_ONRESUME2SUPER_START.add("UpdateInitTask");
        blockingTaskList_MAIN_ONRESUME2SUPER_START.add("MAIN_ONRESUME2SUPER_END");
        blockedByTaskList_MAIN_ONRESUME2SUPER_START.add("MAIN_SUPER2ONCREATEEND_END");
        awokenByTaskList_MAIN_ONRESUME2SUPER_START.add("MAIN_SUPER2ONCREATEEND_END");
        // Every entry gets a single lock name, either "main" or "all", and the tag does not follow
        // the group. APP_SUPER2ONCREATEEND_START carries "all", and most tasks it blocks, such as
        // TTNetInitTask or RpcInitTask, carry "main". ALogInitTask and ResourceManagerInitTask in
        // that same group carry "all".
        lockList_MAIN_ONRESUME2SUPER_START.add("main");
        // Throughout this method, each entry's float is larger than the float of every entry in
        // its blocking list. Here 8.497513 is above UpdateInitTask's 4.4975123 and
        // MAIN_ONRESUME2SUPER_END's 3.4975123. It is below MAIN_SUPER2ONCREATEEND_END's 9.497513,
        // and that anchor blocks this one.
        taskSpecMap.put("MAIN_ONRESUME2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("MAIN_ONRESUME2SUPER_START", true, 8.497513F, lockList_MAIN_ONRESUME2SUPER_START, blockingTaskList_MAIN_ONRESUME2SUPER_START, blockedByTaskList_MAIN_ONRESUME2SUPER_START, awokenByTaskList_MAIN_ONRESUME2SUPER_START, "init_shceduler_internal_task"));
        // WsChannelInitTask has the plain group shape it shares with FlutterInitTask,
        // ALogInitTask, FrescoInitTask, RxJavaInitTask and others: blocked only by
        // APP_SUPER2ONCREATEEND_START, and blocking only APP_SUPER2ONCREATEEND_END. Both anchors
        // list it back, START in its blocking list and END in its blockedBy list, which keeps the
        // graph mirrored on both sides.
        List<String> blockingTaskList_WsChannelInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_WsChannelInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_WsChannelInitTask = new ArrayList<String>();
        List<String> lockList_WsChannelInitTask = new ArrayList<String>();
        blockingTaskList_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_WsChannelInitTask.add("main");
        // WsChannelInitTask passes false as the boolean, while FlutterInitTask below passes true
        // with the same edges, the same "main" lock and the same 70.49751 float. The flag is
        // therefore set per entry and does not come from the entry's place in the graph. Every
        // anchor entry in this method passes true.
        taskSpecMap.put("WsChannelInitTask", new com.bytedance.lego.init.model.TaskInfo("WsChannelInitTask", false, 70.49751F, lockList_WsChannelInitTask, blockingTaskList_WsChannelInitTask, blockedByTaskList_WsChannelInitTask, awokenByTaskList_WsChannelInitTask, "com.bytedance.minddance.android.init.tasks.WsChannelInitTask", new WsChannelInitTask()));
        // MAIN_SUPER2ONCREATEEND_END is blocked by FeedbackerInitTask as well as its START anchor.
        // FeedbackerInitTask is blocked only by MAIN_ONCREATE2SUPER_START, two anchors earlier,
        // and is absent from the blockedBy lists of MAIN_ONCREATE2SUPER_END and
        // MAIN_SUPER2ONCREATEEND_START. This is the first anchor that lists it. The single
        // blocking edge, to MAIN_ONRESUME2SUPER_START, carries the MAIN_ chain forward.
        List<String> blockingTaskList_MAIN_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> lockList_MAIN_SUPER2ONCREATEEND_END = new ArrayList<String>();
        blockingTaskList_MAIN_SUPER2ONCREATEEND_END.add("MAIN_ONRESUME2SUPER_START");
        blockedByTaskList_MAIN_SUPER2ONCREATEEND_END.add("MAIN_SUPER2ONCREATEEND_START");
        blockedByTaskList_MAIN_SUPER2ONCREATEEND_END.add("FeedbackerInitTask");
        awokenByTaskList_MAIN_SUPER2ONCREATEEND_END.add("MAIN_SUPER2ONCREATEEND_START");
        awokenByTaskList_MAIN_SUPER2ONCREATEEND_END.add("FeedbackerInitTask");
        lockList_MAIN_SUPER2ONCREATEEND_END.add("main");
        taskSpecMap.put("MAIN_SUPER2ONCREATEEND_END", new com.bytedance.lego.init.model.TaskInfo("MAIN_SUPER2ONCREATEEND_END", true, 9.497513F, lockList_MAIN_SUPER2ONCREATEEND_END, blockingTaskList_MAIN_SUPER2ONCREATEEND_END, blockedByTaskList_MAIN_SUPER2ONCREATEEND_END, awokenByTaskList_MAIN_SUPER2ONCREATEEND_END, "init_shceduler_internal_task"));
        // The SPLASH_ anchors start here and join the APP_ anchors through one edge:
        // APP_SUPER2ONCREATEEND_END lists this anchor as its only blocking entry.
        // OneKeyLoginInitTask is the only non-anchor name that any SPLASH_ anchor mentions. It is
        // blocked by this anchor and blocks SPLASH_ONCREATE2SUPER_END.
        List<String> blockingTaskList_SPLASH_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> lockList_SPLASH_ONCREATE2SUPER_START = new ArrayList<String>();
        blockingTaskList_SPLASH_ONCREATE2SUPER_START.add("OneKeyLoginInitTask");
        blockingTaskList_SPLASH_ONCREATE2SUPER_START.add("SPLASH_ONCREATE2SUPER_END");
        blockedByTaskList_SPLASH_ONCREATE2SUPER_START.add("APP_SUPER2ONCREATEEND_END");
        awokenByTaskList_SPLASH_ONCREATE2SUPER_START.add("APP_SUPER2ONCREATEEND_END");
        lockList_SPLASH_ONCREATE2SUPER_START.add("main");
        taskSpecMap.put("SPLASH_ONCREATE2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("SPLASH_ONCREATE2SUPER_START", true, 68.49751F, lockList_SPLASH_ONCREATE2SUPER_START, blockingTaskList_SPLASH_ONCREATE2SUPER_START, blockedByTaskList_SPLASH_ONCREATE2SUPER_START, awokenByTaskList_SPLASH_ONCREATE2SUPER_START, "init_shceduler_internal_task"));
        // APP_SUPER2ATTACHBASEEND_END is blocked by VmShrinkInitTask and ThreadPoolInitTask
        // besides its START anchor. Both tasks are blocked by the root,
        // APP_ATTACHBASE2SUPER_START, and neither is in the blockedBy list of
        // APP_ATTACHBASE2SUPER_END or APP_SUPER2ATTACHBASEEND_START, so they are first gathered
        // here. ThreadPoolInitTask also blocks VmShrinkInitTask, so VmShrinkInitTask is the later
        // of the two. The one blocking edge goes to APP_ONCREATE2SUPER_START.
        List<String> blockingTaskList_APP_SUPER2ATTACHBASEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_APP_SUPER2ATTACHBASEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_APP_SUPER2ATTACHBASEEND_END = new ArrayList<String>();
        List<String> lockList_APP_SUPER2ATTACHBASEEND_END = new ArrayList<String>();
        blockingTaskList_APP_SUPER2ATTACHBASEEND_END.add("APP_ONCREATE2SUPER_START");
        blockedByTaskList_APP_SUPER2ATTACHBASEEND_END.add("APP_SUPER2ATTACHBASEEND_START");
        blockedByTaskList_APP_SUPER2ATTACHBASEEND_END.add("VmShrinkInitTask");
        blockedByTaskList_APP_SUPER2ATTACHBASEEND_END.add("ThreadPoolInitTask");
        awokenByTaskList_APP_SUPER2ATTACHBASEEND_END.add("APP_SUPER2ATTACHBASEEND_START");
        awokenByTaskList_APP_SUPER2ATTACHBASEEND_END.add("VmShrinkInitTask");
        awokenByTaskList_APP_SUPER2ATTACHBASEEND_END.add("ThreadPoolInitTask");
        lockList_APP_SUPER2ATTACHBASEEND_END.add("all");
        taskSpecMap.put("APP_SUPER2ATTACHBASEEND_END", new com.bytedance.lego.init.model.TaskInfo("APP_SUPER2ATTACHBASEEND_END", true, 7680.4976F, lockList_APP_SUPER2ATTACHBASEEND_END, blockingTaskList_APP_SUPER2ATTACHBASEEND_END, blockedByTaskList_APP_SUPER2ATTACHBASEEND_END, awokenByTaskList_APP_SUPER2ATTACHBASEEND_END, "init_shceduler_internal_task"));
        // FlutterInitTask and MiniGameInitTask are identical in every argument but their class
        // string and instance: same edges, "main" lock, true flag and 70.49751 float.
        List<String> blockingTaskList_FlutterInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_FlutterInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_FlutterInitTask = new ArrayList<String>();
        List<String> lockList_FlutterInitTask = new ArrayList<String>();
        blockingTaskList_FlutterInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_FlutterInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_FlutterInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_FlutterInitTask.add("main");
        taskSpecMap.put("FlutterInitTask", new com.bytedance.lego.init.model.TaskInfo("FlutterInitTask", true, 70.49751F, lockList_FlutterInitTask, blockingTaskList_FlutterInitTask, blockedByTaskList_FlutterInitTask, awokenByTaskList_FlutterInitTask, "com.bytedance.minddance.android.init.tasks.FlutterInitTask", new FlutterInitTask()));
        // APP_ATTACHBASE2SUPER_START is the only entry here with empty blockedBy and awokenBy
        // lists, which makes it the root: every other name is reached from it through the anchor
        // chain. Its 88669.5 is the largest float in the map. Of the five names it blocks,
        // StoreInitTask, AppConfigInitTask, ThreadPoolInitTask and VmShrinkInitTask are also
        // chained to one another in that order by their own edges.
        List<String> blockingTaskList_APP_ATTACHBASE2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_APP_ATTACHBASE2SUPER_START = new ArrayList<String>();
        List<String> awokenByTaskList_APP_ATTACHBASE2SUPER_START = new ArrayList<String>();
        List<String> lockList_APP_ATTACHBASE2SUPER_START = new ArrayList<String>();
        blockingTaskList_APP_ATTACHBASE2SUPER_START.add("StoreInitTask");
        blockingTaskList_APP_ATTACHBASE2SUPER_START.add("AppConfigInitTask");
        blockingTaskList_APP_ATTACHBASE2SUPER_START.add("ThreadPoolInitTask");
        blockingTaskList_APP_ATTACHBASE2SUPER_START.add("APP_ATTACHBASE2SUPER_END");
        blockingTaskList_APP_ATTACHBASE2SUPER_START.add("VmShrinkInitTask");
        lockList_APP_ATTACHBASE2SUPER_START.add("all");
        taskSpecMap.put("APP_ATTACHBASE2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("APP_ATTACHBASE2SUPER_START", true, 88669.5F, lockList_APP_ATTACHBASE2SUPER_START, blockingTaskList_APP_ATTACHBASE2SUPER_START, blockedByTaskList_APP_ATTACHBASE2SUPER_START, awokenByTaskList_APP_ATTACHBASE2SUPER_START, "init_shceduler_internal_task"));
        // SPLASH_ONCREATE2SUPER_END is blocked by OneKeyLoginInitTask and its START anchor, and
        // blocks SPLASH_SUPER2ONCREATEEND_START. From here to SPLASH_SUPER2ONRESUMEEND_END the
        // SPLASH_ anchors link one to one, with no task between them. Their floats step down by
        // exactly one each time, from 33.497513 to 27.497513.
        List<String> blockingTaskList_SPLASH_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> lockList_SPLASH_ONCREATE2SUPER_END = new ArrayList<String>();
        blockingTaskList_SPLASH_ONCREATE2SUPER_END.add("SPLASH_SUPER2ONCREATEEND_START");
        blockedByTaskList_SPLASH_ONCREATE2SUPER_END.add("SPLASH_ONCREATE2SUPER_START");
        blockedByTaskList_SPLASH_ONCREATE2SUPER_END.add("OneKeyLoginInitTask");
        awokenByTaskList_SPLASH_ONCREATE2SUPER_END.add("SPLASH_ONCREATE2SUPER_START");
        awokenByTaskList_SPLASH_ONCREATE2SUPER_END.add("OneKeyLoginInitTask");
        lockList_SPLASH_ONCREATE2SUPER_END.add("main");
        taskSpecMap.put("SPLASH_ONCREATE2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("SPLASH_ONCREATE2SUPER_END", true, 33.497513F, lockList_SPLASH_ONCREATE2SUPER_END, blockingTaskList_SPLASH_ONCREATE2SUPER_END, blockedByTaskList_SPLASH_ONCREATE2SUPER_END, awokenByTaskList_SPLASH_ONCREATE2SUPER_END, "init_shceduler_internal_task"));
        // The key is "prek_quality_task", while the instance is a PreKQualityTask.
        // APP_ONCREATE2SUPER_START and APP_ONCREATE2SUPER_END refer to it by the key, so the key
        // string, not the class name, is what other lists have to match. It has the same edges and
        // "all" lock as TTWebViewInitTask and VideoLoggerInitTask.
        List<String> blockingTaskList_prek_quality_task = new ArrayList<String>();
        List<String> blockedByTaskList_prek_quality_task = new ArrayList<String>();
        List<String> awokenByTaskList_prek_quality_task = new ArrayList<String>();
        List<String> lockList_prek_quality_task = new ArrayList<String>();
        blockingTaskList_prek_quality_task.add("APP_ONCREATE2SUPER_END");
        blockedByTaskList_prek_quality_task.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_prek_quality_task.add("APP_ONCREATE2SUPER_START");
        lockList_prek_quality_task.add("all");
        taskSpecMap.put("prek_quality_task", new com.bytedance.lego.init.model.TaskInfo("prek_quality_task", true, 1256.5074F, lockList_prek_quality_task, blockingTaskList_prek_quality_task, blockedByTaskList_prek_quality_task, awokenByTaskList_prek_quality_task, "com.bytedance.minddance.android.init.tasks.PreKQualityTask", new PreKQualityTask()));
        // UpdateInitTask is the only non-anchor name that the MAIN_ONRESUME2SUPER_START and
        // MAIN_ONRESUME2SUPER_END pair mentions. Its 4.4975123 sits between their 8.497513 and
        // 3.4975123.
        List<String> blockingTaskList_UpdateInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_UpdateInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_UpdateInitTask = new ArrayList<String>();
        List<String> lockList_UpdateInitTask = new ArrayList<String>();
        blockingTaskList_UpdateInitTask.add("MAIN_ONRESUME2SUPER_END");
        blockedByTaskList_UpdateInitTask.add("MAIN_ONRESUME2SUPER_START");
        awokenByTaskList_UpdateInitTask.add("MAIN_ONRESUME2SUPER_START");
        lockList_UpdateInitTask.add("main");
        taskSpecMap.put("UpdateInitTask", new com.bytedance.lego.init.model.TaskInfo("UpdateInitTask", false, 4.4975123F, lockList_UpdateInitTask, blockingTaskList_UpdateInitTask, blockedByTaskList_UpdateInitTask, awokenByTaskList_UpdateInitTask, "com.bytedance.minddance.android.init.tasks.UpdateInitTask", new UpdateInitTask()));
        List<String> blockingTaskList_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> lockList_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<String>();
        blockingTaskList_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_SUPER2ONCREATEEND_END");
        blockedByTaskList_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_ONCREATE2SUPER_END");
        awokenByTaskList_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_ONCREATE2SUPER_END");
        lockList_SPLASH_SUPER2ONCREATEEND_START.add("main");
        taskSpecMap.put("SPLASH_SUPER2ONCREATEEND_START", new com.bytedance.lego.init.model.TaskInfo("SPLASH_SUPER2ONCREATEEND_START", true, 32.497513F, lockList_SPLASH_SUPER2ONCREATEEND_START, blockingTaskList_SPLASH_SUPER2ONCREATEEND_START, blockedByTaskList_SPLASH_SUPER2ONCREATEEND_START, awokenByTaskList_SPLASH_SUPER2ONCREATEEND_START, "init_shceduler_internal_task"));
        // The key "ACCOUNTInitTask" holds an AccountInitTask, and the lists of
        // APP_SUPER2ONCREATEEND_START, PrivacyAnchorTask and LoginStateMachineInitTask all use the
        // key spelling. Besides its group anchor, it is blocked by PrivacyAnchorTask, which is
        // itself blocked only by APP_SUPER2ATTACHBASEEND_START and ThreadPoolInitTask. Its only
        // blocking edge goes to LoginStateMachineInitTask.
        List<String> blockingTaskList_ACCOUNTInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_ACCOUNTInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_ACCOUNTInitTask = new ArrayList<String>();
        List<String> lockList_ACCOUNTInitTask = new ArrayList<String>();
        blockingTaskList_ACCOUNTInitTask.add("LoginStateMachineInitTask");
        blockedByTaskList_ACCOUNTInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_ACCOUNTInitTask.add("PrivacyAnchorTask");
        awokenByTaskList_ACCOUNTInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_ACCOUNTInitTask.add("PrivacyAnchorTask");
        lockList_ACCOUNTInitTask.add("main");
        taskSpecMap.put("ACCOUNTInitTask", new com.bytedance.lego.init.model.TaskInfo("ACCOUNTInitTask", false, 2.4975123F, lockList_ACCOUNTInitTask, blockingTaskList_ACCOUNTInitTask, blockedByTaskList_ACCOUNTInitTask, awokenByTaskList_ACCOUNTInitTask, "com.bytedance.minddance.android.init.tasks.AccountInitTask", new AccountInitTask()));
        // TTNetInitTask heads a chain within its group. It blocks RpcInitTask and
        // AddressUpdateInitTask, RpcInitTask blocks RedDotInitTask, and RedDotInitTask blocks
        // MAIN_ONCREATE2SUPER_END. The floats fall along the chain: 157.50249 here, 86.512436 for
        // RpcInitTask, 16.497513 for RedDotInitTask and 15.497513 for that anchor.
        List<String> blockingTaskList_TTNetInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_TTNetInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_TTNetInitTask = new ArrayList<String>();
        List<String> lockList_TTNetInitTask = new ArrayList<String>();
        blockingTaskList_TTNetInitTask.add("RpcInitTask");
        blockingTaskList_TTNetInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockingTaskList_TTNetInitTask.add("AddressUpdateInitTask");
        blockedByTaskList_TTNetInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_TTNetInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_TTNetInitTask.add("main");
        taskSpecMap.put("TTNetInitTask", new com.bytedance.lego.init.model.TaskInfo("TTNetInitTask", false, 157.50249F, lockList_TTNetInitTask, blockingTaskList_TTNetInitTask, blockedByTaskList_TTNetInitTask, awokenByTaskList_TTNetInitTask, "com.bytedance.minddance.android.init.tasks.TTNetInitTask", new TTNetInitTask()));
        // PushInitTask is blocked by APP_ONCREATE2SUPER_START but is missing from
        // APP_ONCREATE2SUPER_END's blockedBy list. The first anchor that names it is
        // APP_SUPER2ONCREATEEND_END, so its edges span both the APP_ONCREATE2SUPER and
        // APP_SUPER2ONCREATEEND groups. It also blocks AppLogInitTask, which ties that task to
        // PushInitTask as well as to its own group anchor.
        List<String> blockingTaskList_PushInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_PushInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_PushInitTask = new ArrayList<String>();
        List<String> lockList_PushInitTask = new ArrayList<String>();
        blockingTaskList_PushInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockingTaskList_PushInitTask.add("AppLogInitTask");
        blockedByTaskList_PushInitTask.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_PushInitTask.add("APP_ONCREATE2SUPER_START");
        lockList_PushInitTask.add("all");
        taskSpecMap.put("PushInitTask", new com.bytedance.lego.init.model.TaskInfo("PushInitTask", true, 73.50746F, lockList_PushInitTask, blockingTaskList_PushInitTask, blockedByTaskList_PushInitTask, awokenByTaskList_PushInitTask, "com.bytedance.minddance.android.init.tasks.PushInitTask", new PushInitTask()));
        // Links MAIN_ONRESUME2SUPER_END to the last anchor, MAIN_SUPER2ONRESUMEEND_END, with no
        // task between them. The only other blocker of that last anchor is LiveInitTask.
        List<String> blockingTaskList_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> lockList_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        blockingTaskList_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_SUPER2ONRESUMEEND_END");
        blockedByTaskList_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_ONRESUME2SUPER_END");
        awokenByTaskList_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_ONRESUME2SUPER_END");
        lockList_MAIN_SUPER2ONRESUMEEND_START.add("main");
        taskSpecMap.put("MAIN_SUPER2ONRESUMEEND_START", new com.bytedance.lego.init.model.TaskInfo("MAIN_SUPER2ONRESUMEEND_START", true, 2.4975123F, lockList_MAIN_SUPER2ONRESUMEEND_START, blockingTaskList_MAIN_SUPER2ONRESUMEEND_START, blockedByTaskList_MAIN_SUPER2ONRESUMEEND_START, awokenByTaskList_MAIN_SUPER2ONRESUMEEND_START, "init_shceduler_internal_task"));
        // AppLogInitTask has four blockers: its group anchor, PrivacyAnchorTask,
        // DeviceInfoInitTask and PushInitTask. PrivacyAnchorTask also blocks DeviceInfoInitTask,
        // so two of the four are ordered against each other. PushInitTask is reached from the
        // earlier APP_ONCREATE2SUPER_START. AppLogInitTask in turn blocks AppLifeCycleInitTask and
        // SettingInitTask, both of which have empty blocking lists.
        List<String> blockingTaskList_AppLogInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_AppLogInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_AppLogInitTask = new ArrayList<String>();
        List<String> lockList_AppLogInitTask = new ArrayList<String>();
        blockingTaskList_AppLogInitTask.add("AppLifeCycleInitTask");
        blockingTaskList_AppLogInitTask.add("SettingInitTask");
        blockedByTaskList_AppLogInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_AppLogInitTask.add("PrivacyAnchorTask");
        blockedByTaskList_AppLogInitTask.add("DeviceInfoInitTask");
        blockedByTaskList_AppLogInitTask.add("PushInitTask");
        awokenByTaskList_AppLogInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_AppLogInitTask.add("PrivacyAnchorTask");
        awokenByTaskList_AppLogInitTask.add("DeviceInfoInitTask");
        awokenByTaskList_AppLogInitTask.add("PushInitTask");
        lockList_AppLogInitTask.add("main");
        taskSpecMap.put("AppLogInitTask", new com.bytedance.lego.init.model.TaskInfo("AppLogInitTask", false, 3.4975123F, lockList_AppLogInitTask, blockingTaskList_AppLogInitTask, blockedByTaskList_AppLogInitTask, awokenByTaskList_AppLogInitTask, "com.bytedance.minddance.android.init.tasks.AppLogInitTask", new AppLogInitTask()));
        // ALogInitTask carries the "all" lock and the false flag. MiniGameInitTask, with identical
        // edges and float, carries "main" and true.
        List<String> blockingTaskList_ALogInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_ALogInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_ALogInitTask = new ArrayList<String>();
        List<String> lockList_ALogInitTask = new ArrayList<String>();
        blockingTaskList_ALogInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_ALogInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_ALogInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_ALogInitTask.add("all");
        taskSpecMap.put("ALogInitTask", new com.bytedance.lego.init.model.TaskInfo("ALogInitTask", false, 70.49751F, lockList_ALogInitTask, blockingTaskList_ALogInitTask, blockedByTaskList_ALogInitTask, awokenByTaskList_ALogInitTask, "com.bytedance.minddance.android.init.tasks.ALogInitTask", new ALogInitTask()));
        // StoreInitTask, at 32136.498, is the first task below the root. Besides
        // APP_ATTACHBASE2SUPER_END it blocks AppConfigInitTask, which is also blocked by the root,
        // so AppConfigInitTask has both as blockers.
        List<String> blockingTaskList_StoreInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_StoreInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_StoreInitTask = new ArrayList<String>();
        List<String> lockList_StoreInitTask = new ArrayList<String>();
        blockingTaskList_StoreInitTask.add("AppConfigInitTask");
        blockingTaskList_StoreInitTask.add("APP_ATTACHBASE2SUPER_END");
        blockedByTaskList_StoreInitTask.add("APP_ATTACHBASE2SUPER_START");
        awokenByTaskList_StoreInitTask.add("APP_ATTACHBASE2SUPER_START");
        lockList_StoreInitTask.add("all");
        taskSpecMap.put("StoreInitTask", new com.bytedance.lego.init.model.TaskInfo("StoreInitTask", true, 32136.498F, lockList_StoreInitTask, blockingTaskList_StoreInitTask, blockedByTaskList_StoreInitTask, awokenByTaskList_StoreInitTask, "com.bytedance.minddance.android.init.tasks.StoreInitTask", new StoreInitTask()));
        // MAIN_ONRESUME2SUPER_END is blocked by UpdateInitTask and its START anchor, and hands on
        // to MAIN_SUPER2ONRESUMEEND_START through its single blocking edge.
        List<String> blockingTaskList_MAIN_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> lockList_MAIN_ONRESUME2SUPER_END = new ArrayList<String>();
        blockingTaskList_MAIN_ONRESUME2SUPER_END.add("MAIN_SUPER2ONRESUMEEND_START");
        blockedByTaskList_MAIN_ONRESUME2SUPER_END.add("MAIN_ONRESUME2SUPER_START");
        blockedByTaskList_MAIN_ONRESUME2SUPER_END.add("UpdateInitTask");
        awokenByTaskList_MAIN_ONRESUME2SUPER_END.add("MAIN_ONRESUME2SUPER_START");
        awokenByTaskList_MAIN_ONRESUME2SUPER_END.add("UpdateInitTask");
        lockList_MAIN_ONRESUME2SUPER_END.add("main");
        taskSpecMap.put("MAIN_ONRESUME2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("MAIN_ONRESUME2SUPER_END", true, 3.4975123F, lockList_MAIN_ONRESUME2SUPER_END, blockingTaskList_MAIN_ONRESUME2SUPER_END, blockedByTaskList_MAIN_ONRESUME2SUPER_END, awokenByTaskList_MAIN_ONRESUME2SUPER_END, "init_shceduler_internal_task"));
        // FeedbackerInitTask is blocked by MAIN_ONCREATE2SUPER_START, and its only blocking edge
        // skips two anchors to MAIN_SUPER2ONCREATEEND_END. Its 10.497513 stays above that anchor's
        // 9.497513.
        List<String> blockingTaskList_FeedbackerInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_FeedbackerInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_FeedbackerInitTask = new ArrayList<String>();
        List<String> lockList_FeedbackerInitTask = new ArrayList<String>();
        blockingTaskList_FeedbackerInitTask.add("MAIN_SUPER2ONCREATEEND_END");
        blockedByTaskList_FeedbackerInitTask.add("MAIN_ONCREATE2SUPER_START");
        awokenByTaskList_FeedbackerInitTask.add("MAIN_ONCREATE2SUPER_START");
        lockList_FeedbackerInitTask.add("main");
        taskSpecMap.put("FeedbackerInitTask", new com.bytedance.lego.init.model.TaskInfo("FeedbackerInitTask", true, 10.497513F, lockList_FeedbackerInitTask, blockingTaskList_FeedbackerInitTask, blockedByTaskList_FeedbackerInitTask, awokenByTaskList_FeedbackerInitTask, "com.bytedance.minddance.android.init.tasks.FeedbackerInitTask", new FeedbackerInitTask()));
        List<String> blockingTaskList_MiniGameInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_MiniGameInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_MiniGameInitTask = new ArrayList<String>();
        List<String> lockList_MiniGameInitTask = new ArrayList<String>();
        blockingTaskList_MiniGameInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_MiniGameInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_MiniGameInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_MiniGameInitTask.add("main");
        taskSpecMap.put("MiniGameInitTask", new com.bytedance.lego.init.model.TaskInfo("MiniGameInitTask", true, 70.49751F, lockList_MiniGameInitTask, blockingTaskList_MiniGameInitTask, blockedByTaskList_MiniGameInitTask, awokenByTaskList_MiniGameInitTask, "com.bytedance.minddance.android.init.tasks.MiniGameInitTask", new MiniGameInitTask()));
        // APP_SUPER2ONCREATEEND_START has the longest blocking list in the map.
        // APP_SUPER2ONCREATEEND_END does not collect all of them: RedDotInitTask,
        // DeviceInfoInitTask, AppLogInitTask, ACCOUNTInitTask, LoginStateMachineInitTask,
        // AddressUpdateInitTask, AppLifeCycleInitTask, DynamicCdnInitTask and SettingInitTask are
        // absent from its blockedBy list. No anchor orders those names before the SPLASH_ chain,
        // apart from RedDotInitTask, which MAIN_ONCREATE2SUPER_END collects.
        List<String> blockingTaskList_APP_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_APP_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_APP_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> lockList_APP_SUPER2ONCREATEEND_START = new ArrayList<String>();
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("TTNetInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("RpcInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("ActivityStackInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("ALogInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("FlutterInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("FrescoInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("LightenInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("MiniGameInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("NetMonitorInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("ResourceManagerInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("RxJavaInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("SmartRouterInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("TTVideoInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("WebXInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("WsChannelInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("APP_SUPER2ONCREATEEND_END");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("RedDotInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("DeviceInfoInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("AppLogInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("ACCOUNTInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("LoginStateMachineInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("AddressUpdateInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("AppLifeCycleInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("DynamicCdnInitTask");
        blockingTaskList_APP_SUPER2ONCREATEEND_START.add("SettingInitTask");
        // Its single blocker, APP_ONCREATE2SUPER_END, is itself blocked by JsBridgeInitTask,
        // DebugLevelInitTask, prek_quality_task, TTWebViewInitTask and VideoLoggerInitTask. Those
        // five therefore all come before this anchor through that one edge.
        blockedByTaskList_APP_SUPER2ONCREATEEND_START.add("APP_ONCREATE2SUPER_END");
        awokenByTaskList_APP_SUPER2ONCREATEEND_START.add("APP_ONCREATE2SUPER_END");
        lockList_APP_SUPER2ONCREATEEND_START.add("all");
        taskSpecMap.put("APP_SUPER2ONCREATEEND_START", new com.bytedance.lego.init.model.TaskInfo("APP_SUPER2ONCREATEEND_START", true, 1254.4976F, lockList_APP_SUPER2ONCREATEEND_START, blockingTaskList_APP_SUPER2ONCREATEEND_START, blockedByTaskList_APP_SUPER2ONCREATEEND_START, awokenByTaskList_APP_SUPER2ONCREATEEND_START, "init_shceduler_internal_task"));
        // LoginStateMachineInitTask has an empty blocking list, so no entry is blocked by it. It
        // is blocked by ACCOUNTInitTask, which is blocked by PrivacyAnchorTask, which is blocked
        // by ThreadPoolInitTask. Its position therefore traces back into the attach anchors.
        List<String> blockingTaskList_LoginStateMachineInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_LoginStateMachineInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_LoginStateMachineInitTask = new ArrayList<String>();
        List<String> lockList_LoginStateMachineInitTask = new ArrayList<String>();
        blockedByTaskList_LoginStateMachineInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_LoginStateMachineInitTask.add("ACCOUNTInitTask");
        awokenByTaskList_LoginStateMachineInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_LoginStateMachineInitTask.add("ACCOUNTInitTask");
        lockList_LoginStateMachineInitTask.add("main");
        taskSpecMap.put("LoginStateMachineInitTask", new com.bytedance.lego.init.model.TaskInfo("LoginStateMachineInitTask", false, 1.5074627F, lockList_LoginStateMachineInitTask, blockingTaskList_LoginStateMachineInitTask, blockedByTaskList_LoginStateMachineInitTask, awokenByTaskList_LoginStateMachineInitTask, "com.bytedance.minddance.android.init.tasks.LoginStateMachineInitTask", new LoginStateMachineInitTask()));
        List<String> blockingTaskList_LightenInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_LightenInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_LightenInitTask = new ArrayList<String>();
        List<String> lockList_LightenInitTask = new ArrayList<String>();
        blockingTaskList_LightenInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_LightenInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_LightenInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_LightenInitTask.add("main");
        taskSpecMap.put("LightenInitTask", new com.bytedance.lego.init.model.TaskInfo("LightenInitTask", true, 70.49751F, lockList_LightenInitTask, blockingTaskList_LightenInitTask, blockedByTaskList_LightenInitTask, awokenByTaskList_LightenInitTask, "com.bytedance.minddance.android.init.tasks.LightenInitTask", new LightenInitTask()));
        // RpcInitTask lists both TTNetInitTask and APP_SUPER2ONCREATEEND_START as blockers,
        // although TTNetInitTask is itself blocked by that anchor. Entries in this method name
        // their group's opening anchor even when another blocker already follows it. RpcInitTask
        // blocks RedDotInitTask, which carries it past its own group.
        List<String> blockingTaskList_RpcInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_RpcInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_RpcInitTask = new ArrayList<String>();
        List<String> lockList_RpcInitTask = new ArrayList<String>();
        blockingTaskList_RpcInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockingTaskList_RpcInitTask.add("RedDotInitTask");
        blockedByTaskList_RpcInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_RpcInitTask.add("TTNetInitTask");
        awokenByTaskList_RpcInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_RpcInitTask.add("TTNetInitTask");
        lockList_RpcInitTask.add("main");
        taskSpecMap.put("RpcInitTask", new com.bytedance.lego.init.model.TaskInfo("RpcInitTask", false, 86.512436F, lockList_RpcInitTask, blockingTaskList_RpcInitTask, blockedByTaskList_RpcInitTask, awokenByTaskList_RpcInitTask, "com.bytedance.minddance.android.init.tasks.RpcInitTask", new RpcInitTask()));
        // VideoLoggerInitTask is one of the five tasks collected by APP_ONCREATE2SUPER_END. It
        // carries the "all" lock, the true flag and 1256.4976.
        List<String> blockingTaskList_VideoLoggerInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_VideoLoggerInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_VideoLoggerInitTask = new ArrayList<String>();
        List<String> lockList_VideoLoggerInitTask = new ArrayList<String>();
        blockingTaskList_VideoLoggerInitTask.add("APP_ONCREATE2SUPER_END");
        blockedByTaskList_VideoLoggerInitTask.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_VideoLoggerInitTask.add("APP_ONCREATE2SUPER_START");
        lockList_VideoLoggerInitTask.add("all");
        taskSpecMap.put("VideoLoggerInitTask", new com.bytedance.lego.init.model.TaskInfo("VideoLoggerInitTask", true, 1256.4976F, lockList_VideoLoggerInitTask, blockingTaskList_VideoLoggerInitTask, blockedByTaskList_VideoLoggerInitTask, awokenByTaskList_VideoLoggerInitTask, "com.bytedance.minddance.android.init.tasks.VideoLoggerInitTask", new VideoLoggerInitTask()));
        // AppLifeCycleInitTask has empty blocking and three blockers: its group anchor,
        // ActivityStackInitTask and AppLogInitTask. ActivityStackInitTask also blocks
        // APP_SUPER2ONCREATEEND_END, but AppLifeCycleInitTask is not in that anchor's blockedBy
        // list, so no anchor follows it.
        List<String> blockingTaskList_AppLifeCycleInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_AppLifeCycleInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_AppLifeCycleInitTask = new ArrayList<String>();
        List<String> lockList_AppLifeCycleInitTask = new ArrayList<String>();
        blockedByTaskList_AppLifeCycleInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_AppLifeCycleInitTask.add("ActivityStackInitTask");
        blockedByTaskList_AppLifeCycleInitTask.add("AppLogInitTask");
        awokenByTaskList_AppLifeCycleInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_AppLifeCycleInitTask.add("ActivityStackInitTask");
        awokenByTaskList_AppLifeCycleInitTask.add("AppLogInitTask");
        lockList_AppLifeCycleInitTask.add("all");
        taskSpecMap.put("AppLifeCycleInitTask", new com.bytedance.lego.init.model.TaskInfo("AppLifeCycleInitTask", false, 1.4975125F, lockList_AppLifeCycleInitTask, blockingTaskList_AppLifeCycleInitTask, blockedByTaskList_AppLifeCycleInitTask, awokenByTaskList_AppLifeCycleInitTask, "com.bytedance.minddance.android.init.tasks.AppLifeCycleInitTask", new AppLifeCycleInitTask()));
        List<String> blockingTaskList_SmartRouterInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_SmartRouterInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_SmartRouterInitTask = new ArrayList<String>();
        List<String> lockList_SmartRouterInitTask = new ArrayList<String>();
        blockingTaskList_SmartRouterInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_SmartRouterInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_SmartRouterInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_SmartRouterInitTask.add("main");
        taskSpecMap.put("SmartRouterInitTask", new com.bytedance.lego.init.model.TaskInfo("SmartRouterInitTask", false, 70.49751F, lockList_SmartRouterInitTask, blockingTaskList_SmartRouterInitTask, blockedByTaskList_SmartRouterInitTask, awokenByTaskList_SmartRouterInitTask, "com.bytedance.minddance.android.init.tasks.SmartRouterInitTask", new SmartRouterInitTask()));
        // DeviceInfoInitTask and DeviceInfoTask further down are separate keys with separate
        // classes and different places in the graph. This one is blocked by PrivacyAnchorTask and
        // its group anchor, and blocks AppLogInitTask. DeviceInfoTask is blocked only by
        // MAIN_SUPER2ONCREATEEND_START. The spelling in each referencing list decides which entry
        // is meant.
        List<String> blockingTaskList_DeviceInfoInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_DeviceInfoInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_DeviceInfoInitTask = new ArrayList<String>();
        List<String> lockList_DeviceInfoInitTask = new ArrayList<String>();
        blockingTaskList_DeviceInfoInitTask.add("AppLogInitTask");
        blockedByTaskList_DeviceInfoInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_DeviceInfoInitTask.add("PrivacyAnchorTask");
        awokenByTaskList_DeviceInfoInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_DeviceInfoInitTask.add("PrivacyAnchorTask");
        lockList_DeviceInfoInitTask.add("main");
        taskSpecMap.put("DeviceInfoInitTask", new com.bytedance.lego.init.model.TaskInfo("DeviceInfoInitTask", false, 4.4975123F, lockList_DeviceInfoInitTask, blockingTaskList_DeviceInfoInitTask, blockedByTaskList_DeviceInfoInitTask, awokenByTaskList_DeviceInfoInitTask, "com.bytedance.minddance.android.init.tasks.DeviceInfoInitTask", new DeviceInfoInitTask()));
        List<String> blockingTaskList_ActivityStackInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_ActivityStackInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_ActivityStackInitTask = new ArrayList<String>();
        List<String> lockList_ActivityStackInitTask = new ArrayList<String>();
        blockingTaskList_ActivityStackInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockingTaskList_ActivityStackInitTask.add("AppLifeCycleInitTask");
        blockedByTaskList_ActivityStackInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_ActivityStackInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_ActivityStackInitTask.add("main");
        taskSpecMap.put("ActivityStackInitTask", new com.bytedance.lego.init.model.TaskInfo("ActivityStackInitTask", false, 71.49751F, lockList_ActivityStackInitTask, blockingTaskList_ActivityStackInitTask, blockedByTaskList_ActivityStackInitTask, awokenByTaskList_ActivityStackInitTask, "com.bytedance.minddance.android.init.tasks.ActivityStackInitTask", new ActivityStackInitTask()));
        // SPLASH_SUPER2ONRESUMEEND_END ends the SPLASH_ chain and hands over to the MAIN_ chain
        // through its one blocking edge, to MAIN_ONCREATE2SUPER_START. This matches how
        // APP_SUPER2ONCREATEEND_END hands over to SPLASH_ONCREATE2SUPER_START.
        List<String> blockingTaskList_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> lockList_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        blockingTaskList_SPLASH_SUPER2ONRESUMEEND_END.add("MAIN_ONCREATE2SUPER_START");
        blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        lockList_SPLASH_SUPER2ONRESUMEEND_END.add("main");
        taskSpecMap.put("SPLASH_SUPER2ONRESUMEEND_END", new com.bytedance.lego.init.model.TaskInfo("SPLASH_SUPER2ONRESUMEEND_END", true, 27.497513F, lockList_SPLASH_SUPER2ONRESUMEEND_END, blockingTaskList_SPLASH_SUPER2ONRESUMEEND_END, blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_END, awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_END, "init_shceduler_internal_task"));
        // AppConfigInitTask is blocked by the root and StoreInitTask, and blocks
        // ThreadPoolInitTask and APP_ATTACHBASE2SUPER_END. Its 24426.498 lies between
        // StoreInitTask's 32136.498 and ThreadPoolInitTask's 16716.498, in line with those two
        // edges.
        List<String> blockingTaskList_AppConfigInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_AppConfigInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_AppConfigInitTask = new ArrayList<String>();
        List<String> lockList_AppConfigInitTask = new ArrayList<String>();
        blockingTaskList_AppConfigInitTask.add("ThreadPoolInitTask");
        blockingTaskList_AppConfigInitTask.add("APP_ATTACHBASE2SUPER_END");
        blockedByTaskList_AppConfigInitTask.add("APP_ATTACHBASE2SUPER_START");
        blockedByTaskList_AppConfigInitTask.add("StoreInitTask");
        awokenByTaskList_AppConfigInitTask.add("APP_ATTACHBASE2SUPER_START");
        awokenByTaskList_AppConfigInitTask.add("StoreInitTask");
        lockList_AppConfigInitTask.add("all");
        taskSpecMap.put("AppConfigInitTask", new com.bytedance.lego.init.model.TaskInfo("AppConfigInitTask", true, 24426.498F, lockList_AppConfigInitTask, blockingTaskList_AppConfigInitTask, blockedByTaskList_AppConfigInitTask, awokenByTaskList_AppConfigInitTask, "com.bytedance.minddance.android.init.tasks.AppConfigInitTask", new AppConfigInitTask()));
        List<String> blockingTaskList_TTWebViewInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_TTWebViewInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_TTWebViewInitTask = new ArrayList<String>();
        List<String> lockList_TTWebViewInitTask = new ArrayList<String>();
        blockingTaskList_TTWebViewInitTask.add("APP_ONCREATE2SUPER_END");
        blockedByTaskList_TTWebViewInitTask.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_TTWebViewInitTask.add("APP_ONCREATE2SUPER_START");
        lockList_TTWebViewInitTask.add("all");
        taskSpecMap.put("TTWebViewInitTask", new com.bytedance.lego.init.model.TaskInfo("TTWebViewInitTask", true, 1256.5074F, lockList_TTWebViewInitTask, blockingTaskList_TTWebViewInitTask, blockedByTaskList_TTWebViewInitTask, awokenByTaskList_TTWebViewInitTask, "com.bytedance.minddance.android.init.tasks.TTWebViewInitTask", new TTWebViewInitTask()));
        // OneKeyLoginInitTask's 34.497513 is one above SPLASH_ONCREATE2SUPER_END, the only name it
        // blocks, and below the 68.49751 of its blocker SPLASH_ONCREATE2SUPER_START.
        List<String> blockingTaskList_OneKeyLoginInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_OneKeyLoginInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_OneKeyLoginInitTask = new ArrayList<String>();
        List<String> lockList_OneKeyLoginInitTask = new ArrayList<String>();
        blockingTaskList_OneKeyLoginInitTask.add("SPLASH_ONCREATE2SUPER_END");
        blockedByTaskList_OneKeyLoginInitTask.add("SPLASH_ONCREATE2SUPER_START");
        awokenByTaskList_OneKeyLoginInitTask.add("SPLASH_ONCREATE2SUPER_START");
        lockList_OneKeyLoginInitTask.add("main");
        taskSpecMap.put("OneKeyLoginInitTask", new com.bytedance.lego.init.model.TaskInfo("OneKeyLoginInitTask", true, 34.497513F, lockList_OneKeyLoginInitTask, blockingTaskList_OneKeyLoginInitTask, blockedByTaskList_OneKeyLoginInitTask, awokenByTaskList_OneKeyLoginInitTask, "com.bytedance.minddance.android.init.tasks.OneKeyLoginInitTask", new OneKeyLoginInitTask()));
        // APP_SUPER2ONCREATEEND_END is blocked by its START anchor plus sixteen tasks, and each of
        // those tasks lists this anchor in its own blocking list. PushInitTask is among them even
        // though its blocker is the earlier APP_ONCREATE2SUPER_START. The one blocking edge goes
        // to SPLASH_ONCREATE2SUPER_START.
        List<String> blockingTaskList_APP_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_APP_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_APP_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> lockList_APP_SUPER2ONCREATEEND_END = new ArrayList<String>();
        blockingTaskList_APP_SUPER2ONCREATEEND_END.add("SPLASH_ONCREATE2SUPER_START");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("SmartRouterInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("ActivityStackInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("WebXInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("WsChannelInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("RxJavaInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("MiniGameInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("FlutterInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("FrescoInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("LightenInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("TTVideoInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("ALogInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("PushInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("NetMonitorInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("RpcInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("TTNetInitTask");
        blockedByTaskList_APP_SUPER2ONCREATEEND_END.add("ResourceManagerInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("SmartRouterInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("ActivityStackInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("WebXInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("WsChannelInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("RxJavaInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("MiniGameInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("FlutterInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("FrescoInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("LightenInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("TTVideoInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("ALogInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("PushInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("NetMonitorInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("RpcInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("TTNetInitTask");
        awokenByTaskList_APP_SUPER2ONCREATEEND_END.add("ResourceManagerInitTask");
        lockList_APP_SUPER2ONCREATEEND_END.add("all");
        taskSpecMap.put("APP_SUPER2ONCREATEEND_END", new com.bytedance.lego.init.model.TaskInfo("APP_SUPER2ONCREATEEND_END", true, 69.49751F, lockList_APP_SUPER2ONCREATEEND_END, blockingTaskList_APP_SUPER2ONCREATEEND_END, blockedByTaskList_APP_SUPER2ONCREATEEND_END, awokenByTaskList_APP_SUPER2ONCREATEEND_END, "init_shceduler_internal_task"));
        // AddressUpdateInitTask has empty blocking and is blocked by TTNetInitTask and its group
        // anchor. No anchor lists it, so the map orders nothing after it.
        List<String> blockingTaskList_AddressUpdateInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_AddressUpdateInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_AddressUpdateInitTask = new ArrayList<String>();
        List<String> lockList_AddressUpdateInitTask = new ArrayList<String>();
        blockedByTaskList_AddressUpdateInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_AddressUpdateInitTask.add("TTNetInitTask");
        awokenByTaskList_AddressUpdateInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_AddressUpdateInitTask.add("TTNetInitTask");
        lockList_AddressUpdateInitTask.add("main");
        taskSpecMap.put("AddressUpdateInitTask", new com.bytedance.lego.init.model.TaskInfo("AddressUpdateInitTask", false, 1.4975125F, lockList_AddressUpdateInitTask, blockingTaskList_AddressUpdateInitTask, blockedByTaskList_AddressUpdateInitTask, awokenByTaskList_AddressUpdateInitTask, "com.bytedance.minddance.android.init.tasks.AddressUpdateInitTask", new AddressUpdateInitTask()));
        // The key "web_preload_task" holds a WebPreloadTask. It and DeviceInfoTask are blocked
        // only by MAIN_SUPER2ONCREATEEND_START, have empty blocking lists, and appear in no other
        // entry's blockedBy. Both carry the "all" lock and the false flag, unlike LiveInitTask,
        // which shares their blocker.
        List<String> blockingTaskList_web_preload_task = new ArrayList<String>();
        List<String> blockedByTaskList_web_preload_task = new ArrayList<String>();
        List<String> awokenByTaskList_web_preload_task = new ArrayList<String>();
        List<String> lockList_web_preload_task = new ArrayList<String>();
        blockedByTaskList_web_preload_task.add("MAIN_SUPER2ONCREATEEND_START");
        awokenByTaskList_web_preload_task.add("MAIN_SUPER2ONCREATEEND_START");
        lockList_web_preload_task.add("all");
        taskSpecMap.put("web_preload_task", new com.bytedance.lego.init.model.TaskInfo("web_preload_task", false, 1.4975125F, lockList_web_preload_task, blockingTaskList_web_preload_task, blockedByTaskList_web_preload_task, awokenByTaskList_web_preload_task, "com.bytedance.minddance.android.init.tasks.WebPreloadTask", new WebPreloadTask()));
        // SettingInitTask has empty blocking, and AppLogInitTask is its only task blocker. Through
        // AppLogInitTask it also trails PushInitTask, DeviceInfoInitTask and PrivacyAnchorTask.
        List<String> blockingTaskList_SettingInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_SettingInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_SettingInitTask = new ArrayList<String>();
        List<String> lockList_SettingInitTask = new ArrayList<String>();
        blockedByTaskList_SettingInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_SettingInitTask.add("AppLogInitTask");
        awokenByTaskList_SettingInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_SettingInitTask.add("AppLogInitTask");
        lockList_SettingInitTask.add("main");
        taskSpecMap.put("SettingInitTask", new com.bytedance.lego.init.model.TaskInfo("SettingInitTask", false, 1.4975125F, lockList_SettingInitTask, blockingTaskList_SettingInitTask, blockedByTaskList_SettingInitTask, awokenByTaskList_SettingInitTask, "com.bytedance.minddance.android.init.tasks.SettingInitTask", new SettingInitTask()));
        // MAIN_ONCREATE2SUPER_START opens the MAIN_ chain after SPLASH_SUPER2ONRESUMEEND_END. It
        // blocks FeedbackerInitTask, whose closing anchor is two steps on. RedDotInitTask, the
        // other blocker of MAIN_ONCREATE2SUPER_END, reaches that anchor from the
        // APP_SUPER2ONCREATEEND group, not from here.
        List<String> blockingTaskList_MAIN_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> lockList_MAIN_ONCREATE2SUPER_START = new ArrayList<String>();
        blockingTaskList_MAIN_ONCREATE2SUPER_START.add("MAIN_ONCREATE2SUPER_END");
        blockingTaskList_MAIN_ONCREATE2SUPER_START.add("FeedbackerInitTask");
        blockedByTaskList_MAIN_ONCREATE2SUPER_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        awokenByTaskList_MAIN_ONCREATE2SUPER_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        lockList_MAIN_ONCREATE2SUPER_START.add("main");
        taskSpecMap.put("MAIN_ONCREATE2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("MAIN_ONCREATE2SUPER_START", true, 26.497513F, lockList_MAIN_ONCREATE2SUPER_START, blockingTaskList_MAIN_ONCREATE2SUPER_START, blockedByTaskList_MAIN_ONCREATE2SUPER_START, awokenByTaskList_MAIN_ONCREATE2SUPER_START, "init_shceduler_internal_task"));
        // APP_ATTACHBASE2SUPER_END collects StoreInitTask and AppConfigInitTask, but not
        // ThreadPoolInitTask or VmShrinkInitTask, which the root also blocks. Those two are first
        // named in a blockedBy list at APP_SUPER2ATTACHBASEEND_END.
        List<String> blockingTaskList_APP_ATTACHBASE2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_APP_ATTACHBASE2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_APP_ATTACHBASE2SUPER_END = new ArrayList<String>();
        List<String> lockList_APP_ATTACHBASE2SUPER_END = new ArrayList<String>();
        blockingTaskList_APP_ATTACHBASE2SUPER_END.add("APP_SUPER2ATTACHBASEEND_START");
        blockedByTaskList_APP_ATTACHBASE2SUPER_END.add("APP_ATTACHBASE2SUPER_START");
        blockedByTaskList_APP_ATTACHBASE2SUPER_END.add("AppConfigInitTask");
        blockedByTaskList_APP_ATTACHBASE2SUPER_END.add("StoreInitTask");
        awokenByTaskList_APP_ATTACHBASE2SUPER_END.add("APP_ATTACHBASE2SUPER_START");
        awokenByTaskList_APP_ATTACHBASE2SUPER_END.add("AppConfigInitTask");
        awokenByTaskList_APP_ATTACHBASE2SUPER_END.add("StoreInitTask");
        lockList_APP_ATTACHBASE2SUPER_END.add("all");
        taskSpecMap.put("APP_ATTACHBASE2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("APP_ATTACHBASE2SUPER_END", true, 7709.4976F, lockList_APP_ATTACHBASE2SUPER_END, blockingTaskList_APP_ATTACHBASE2SUPER_END, blockedByTaskList_APP_ATTACHBASE2SUPER_END, awokenByTaskList_APP_ATTACHBASE2SUPER_END, "init_shceduler_internal_task"));
        List<String> blockingTaskList_TTVideoInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_TTVideoInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_TTVideoInitTask = new ArrayList<String>();
        List<String> lockList_TTVideoInitTask = new ArrayList<String>();
        blockingTaskList_TTVideoInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_TTVideoInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_TTVideoInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_TTVideoInitTask.add("main");
        taskSpecMap.put("TTVideoInitTask", new com.bytedance.lego.init.model.TaskInfo("TTVideoInitTask", false, 70.49751F, lockList_TTVideoInitTask, blockingTaskList_TTVideoInitTask, blockedByTaskList_TTVideoInitTask, awokenByTaskList_TTVideoInitTask, "com.bytedance.minddance.android.init.tasks.TTVideoInitTask", new TTVideoInitTask()));
        // APP_ONCREATE2SUPER_END is blocked by every task that APP_ONCREATE2SUPER_START blocks
        // except PushInitTask, which is left to APP_SUPER2ONCREATEEND_END. Its only blocking edge
        // goes to APP_SUPER2ONCREATEEND_START, whose 1254.4976 is one below this anchor's
        // 1255.4976.
        List<String> blockingTaskList_APP_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_APP_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_APP_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> lockList_APP_ONCREATE2SUPER_END = new ArrayList<String>();
        blockingTaskList_APP_ONCREATE2SUPER_END.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("APP_ONCREATE2SUPER_START");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("JsBridgeInitTask");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("DebugLevelInitTask");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("prek_quality_task");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("TTWebViewInitTask");
        blockedByTaskList_APP_ONCREATE2SUPER_END.add("VideoLoggerInitTask");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("JsBridgeInitTask");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("DebugLevelInitTask");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("prek_quality_task");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("TTWebViewInitTask");
        awokenByTaskList_APP_ONCREATE2SUPER_END.add("VideoLoggerInitTask");
        lockList_APP_ONCREATE2SUPER_END.add("all");
        taskSpecMap.put("APP_ONCREATE2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("APP_ONCREATE2SUPER_END", true, 1255.4976F, lockList_APP_ONCREATE2SUPER_END, blockingTaskList_APP_ONCREATE2SUPER_END, blockedByTaskList_APP_ONCREATE2SUPER_END, awokenByTaskList_APP_ONCREATE2SUPER_END, "init_shceduler_internal_task"));
        // DeviceInfoTask is separate from DeviceInfoInitTask above. It has the same single blocker
        // and empty blocking list as web_preload_task.
        List<String> blockingTaskList_DeviceInfoTask = new ArrayList<String>();
        List<String> blockedByTaskList_DeviceInfoTask = new ArrayList<String>();
        List<String> awokenByTaskList_DeviceInfoTask = new ArrayList<String>();
        List<String> lockList_DeviceInfoTask = new ArrayList<String>();
        blockedByTaskList_DeviceInfoTask.add("MAIN_SUPER2ONCREATEEND_START");
        awokenByTaskList_DeviceInfoTask.add("MAIN_SUPER2ONCREATEEND_START");
        lockList_DeviceInfoTask.add("all");
        taskSpecMap.put("DeviceInfoTask", new com.bytedance.lego.init.model.TaskInfo("DeviceInfoTask", false, 1.4975125F, lockList_DeviceInfoTask, blockingTaskList_DeviceInfoTask, blockedByTaskList_DeviceInfoTask, awokenByTaskList_DeviceInfoTask, "com.bytedance.minddance.android.init.tasks.DeviceInfoTask", new DeviceInfoTask()));
        // MAIN_SUPER2ONRESUMEEND_END is the last anchor: its blocking list stays empty. Its
        // blocker LiveInitTask is blocked by MAIN_SUPER2ONCREATEEND_START and by nothing else. No
        // anchor before this one has LiveInitTask in its blockedBy list.
        List<String> blockingTaskList_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        List<String> lockList_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<String>();
        blockedByTaskList_MAIN_SUPER2ONRESUMEEND_END.add("MAIN_SUPER2ONRESUMEEND_START");
        blockedByTaskList_MAIN_SUPER2ONRESUMEEND_END.add("LiveInitTask");
        awokenByTaskList_MAIN_SUPER2ONRESUMEEND_END.add("MAIN_SUPER2ONRESUMEEND_START");
        awokenByTaskList_MAIN_SUPER2ONRESUMEEND_END.add("LiveInitTask");
        lockList_MAIN_SUPER2ONRESUMEEND_END.add("main");
        taskSpecMap.put("MAIN_SUPER2ONRESUMEEND_END", new com.bytedance.lego.init.model.TaskInfo("MAIN_SUPER2ONRESUMEEND_END", true, 1.4975125F, lockList_MAIN_SUPER2ONRESUMEEND_END, blockingTaskList_MAIN_SUPER2ONRESUMEEND_END, blockedByTaskList_MAIN_SUPER2ONRESUMEEND_END, awokenByTaskList_MAIN_SUPER2ONRESUMEEND_END, "init_shceduler_internal_task"));
        // The key "PrivacyAnchorTask" holds a PrivacyAnchorInitTask. It is blocked by
        // APP_SUPER2ATTACHBASEEND_START and ThreadPoolInitTask, but it blocks only tasks that are
        // also blocked by APP_SUPER2ONCREATEEND_START: RedDotInitTask, DeviceInfoInitTask,
        // AppLogInitTask, ACCOUNTInitTask and DynamicCdnInitTask. No anchor is in its blocking
        // list, so no anchor is ordered after it.
        List<String> blockingTaskList_PrivacyAnchorTask = new ArrayList<String>();
        List<String> blockedByTaskList_PrivacyAnchorTask = new ArrayList<String>();
        List<String> awokenByTaskList_PrivacyAnchorTask = new ArrayList<String>();
        List<String> lockList_PrivacyAnchorTask = new ArrayList<String>();
        blockingTaskList_PrivacyAnchorTask.add("RedDotInitTask");
        blockingTaskList_PrivacyAnchorTask.add("DeviceInfoInitTask");
        blockingTaskList_PrivacyAnchorTask.add("AppLogInitTask");
        blockingTaskList_PrivacyAnchorTask.add("ACCOUNTInitTask");
        blockingTaskList_PrivacyAnchorTask.add("DynamicCdnInitTask");
        blockedByTaskList_PrivacyAnchorTask.add("APP_SUPER2ATTACHBASEEND_START");
        blockedByTaskList_PrivacyAnchorTask.add("ThreadPoolInitTask");
        awokenByTaskList_PrivacyAnchorTask.add("APP_SUPER2ATTACHBASEEND_START");
        awokenByTaskList_PrivacyAnchorTask.add("ThreadPoolInitTask");
        lockList_PrivacyAnchorTask.add("main");
        taskSpecMap.put("PrivacyAnchorTask", new com.bytedance.lego.init.model.TaskInfo("PrivacyAnchorTask", false, 27.497513F, lockList_PrivacyAnchorTask, blockingTaskList_PrivacyAnchorTask, blockedByTaskList_PrivacyAnchorTask, awokenByTaskList_PrivacyAnchorTask, "com.bytedance.minddance.android.init.tasks.PrivacyAnchorInitTask", new PrivacyAnchorInitTask()));
        List<String> blockingTaskList_NetMonitorInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_NetMonitorInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_NetMonitorInitTask = new ArrayList<String>();
        List<String> lockList_NetMonitorInitTask = new ArrayList<String>();
        blockingTaskList_NetMonitorInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_NetMonitorInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_NetMonitorInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_NetMonitorInitTask.add("main");
        taskSpecMap.put("NetMonitorInitTask", new com.bytedance.lego.init.model.TaskInfo("NetMonitorInitTask", true, 70.49751F, lockList_NetMonitorInitTask, blockingTaskList_NetMonitorInitTask, blockedByTaskList_NetMonitorInitTask, awokenByTaskList_NetMonitorInitTask, "com.bytedance.minddance.android.init.tasks.NetMonitorInitTask", new NetMonitorInitTask()));
        // DebugLevelInitTask shares its edges and float with VideoLoggerInitTask, but it holds the
        // "main" lock where prek_quality_task, TTWebViewInitTask and VideoLoggerInitTask hold
        // "all".
        List<String> blockingTaskList_DebugLevelInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_DebugLevelInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_DebugLevelInitTask = new ArrayList<String>();
        List<String> lockList_DebugLevelInitTask = new ArrayList<String>();
        blockingTaskList_DebugLevelInitTask.add("APP_ONCREATE2SUPER_END");
        blockedByTaskList_DebugLevelInitTask.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_DebugLevelInitTask.add("APP_ONCREATE2SUPER_START");
        lockList_DebugLevelInitTask.add("main");
        taskSpecMap.put("DebugLevelInitTask", new com.bytedance.lego.init.model.TaskInfo("DebugLevelInitTask", true, 1256.4976F, lockList_DebugLevelInitTask, blockingTaskList_DebugLevelInitTask, blockedByTaskList_DebugLevelInitTask, awokenByTaskList_DebugLevelInitTask, "com.bytedance.minddance.android.init.tasks.DebugLevelInitTask", new DebugLevelInitTask()));
        // LiveInitTask is the only task that MAIN_SUPER2ONCREATEEND_START blocks that a later
        // anchor collects. Its 2.4975123 sits above MAIN_SUPER2ONRESUMEEND_END's 1.4975125.
        List<String> blockingTaskList_LiveInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_LiveInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_LiveInitTask = new ArrayList<String>();
        List<String> lockList_LiveInitTask = new ArrayList<String>();
        blockingTaskList_LiveInitTask.add("MAIN_SUPER2ONRESUMEEND_END");
        blockedByTaskList_LiveInitTask.add("MAIN_SUPER2ONCREATEEND_START");
        awokenByTaskList_LiveInitTask.add("MAIN_SUPER2ONCREATEEND_START");
        lockList_LiveInitTask.add("main");
        taskSpecMap.put("LiveInitTask", new com.bytedance.lego.init.model.TaskInfo("LiveInitTask", true, 2.4975123F, lockList_LiveInitTask, blockingTaskList_LiveInitTask, blockedByTaskList_LiveInitTask, awokenByTaskList_LiveInitTask, "com.bytedance.minddance.android.init.tasks.LiveInitTask", new LiveInitTask()));
        List<String> blockingTaskList_SPLASH_ONRESUME2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_ONRESUME2SUPER_START = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_ONRESUME2SUPER_START = new ArrayList<String>();
        List<String> lockList_SPLASH_ONRESUME2SUPER_START = new ArrayList<String>();
        blockingTaskList_SPLASH_ONRESUME2SUPER_START.add("SPLASH_ONRESUME2SUPER_END");
        blockedByTaskList_SPLASH_ONRESUME2SUPER_START.add("SPLASH_SUPER2ONCREATEEND_END");
        awokenByTaskList_SPLASH_ONRESUME2SUPER_START.add("SPLASH_SUPER2ONCREATEEND_END");
        lockList_SPLASH_ONRESUME2SUPER_START.add("main");
        taskSpecMap.put("SPLASH_ONRESUME2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("SPLASH_ONRESUME2SUPER_START", true, 30.497513F, lockList_SPLASH_ONRESUME2SUPER_START, blockingTaskList_SPLASH_ONRESUME2SUPER_START, blockedByTaskList_SPLASH_ONRESUME2SUPER_START, awokenByTaskList_SPLASH_ONRESUME2SUPER_START, "init_shceduler_internal_task"));
        // Blocked by APP_SUPER2ATTACHBASEEND_END, this anchor opens the APP_ONCREATE2SUPER group.
        // Its 7679.4976 is one below that blocker's 7680.4976. It is far above JsBridgeInitTask's
        // 1326.4976, the largest among the tasks it blocks.
        List<String> blockingTaskList_APP_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> blockedByTaskList_APP_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> awokenByTaskList_APP_ONCREATE2SUPER_START = new ArrayList<String>();
        List<String> lockList_APP_ONCREATE2SUPER_START = new ArrayList<String>();
        blockingTaskList_APP_ONCREATE2SUPER_START.add("JsBridgeInitTask");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("prek_quality_task");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("TTWebViewInitTask");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("DebugLevelInitTask");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("VideoLoggerInitTask");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("APP_ONCREATE2SUPER_END");
        blockingTaskList_APP_ONCREATE2SUPER_START.add("PushInitTask");
        blockedByTaskList_APP_ONCREATE2SUPER_START.add("APP_SUPER2ATTACHBASEEND_END");
        awokenByTaskList_APP_ONCREATE2SUPER_START.add("APP_SUPER2ATTACHBASEEND_END");
        lockList_APP_ONCREATE2SUPER_START.add("all");
        taskSpecMap.put("APP_ONCREATE2SUPER_START", new com.bytedance.lego.init.model.TaskInfo("APP_ONCREATE2SUPER_START", true, 7679.4976F, lockList_APP_ONCREATE2SUPER_START, blockingTaskList_APP_ONCREATE2SUPER_START, blockedByTaskList_APP_ONCREATE2SUPER_START, awokenByTaskList_APP_ONCREATE2SUPER_START, "init_shceduler_internal_task"));
        List<String> blockingTaskList_RxJavaInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_RxJavaInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_RxJavaInitTask = new ArrayList<String>();
        List<String> lockList_RxJavaInitTask = new ArrayList<String>();
        blockingTaskList_RxJavaInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_RxJavaInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_RxJavaInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_RxJavaInitTask.add("main");
        taskSpecMap.put("RxJavaInitTask", new com.bytedance.lego.init.model.TaskInfo("RxJavaInitTask", false, 70.49751F, lockList_RxJavaInitTask, blockingTaskList_RxJavaInitTask, blockedByTaskList_RxJavaInitTask, awokenByTaskList_RxJavaInitTask, "com.bytedance.minddance.android.init.tasks.RxJavaInitTask", new RxJavaInitTask()));
        // The key "DynamicCdnInitTask" holds a DynamicCDNInitTask, and the lists that name it use
        // the key spelling. It has empty blocking and three blockers. ThreadPoolInitTask and
        // PrivacyAnchorTask come from the attach anchors, and APP_SUPER2ONCREATEEND_START opens
        // the later group.
        List<String> blockingTaskList_DynamicCdnInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_DynamicCdnInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_DynamicCdnInitTask = new ArrayList<String>();
        List<String> lockList_DynamicCdnInitTask = new ArrayList<String>();
        blockedByTaskList_DynamicCdnInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_DynamicCdnInitTask.add("ThreadPoolInitTask");
        blockedByTaskList_DynamicCdnInitTask.add("PrivacyAnchorTask");
        awokenByTaskList_DynamicCdnInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_DynamicCdnInitTask.add("ThreadPoolInitTask");
        awokenByTaskList_DynamicCdnInitTask.add("PrivacyAnchorTask");
        lockList_DynamicCdnInitTask.add("main");
        taskSpecMap.put("DynamicCdnInitTask", new com.bytedance.lego.init.model.TaskInfo("DynamicCdnInitTask", true, 1.4975125F, lockList_DynamicCdnInitTask, blockingTaskList_DynamicCdnInitTask, blockedByTaskList_DynamicCdnInitTask, awokenByTaskList_DynamicCdnInitTask, "com.bytedance.minddance.android.init.tasks.DynamicCDNInitTask", new DynamicCDNInitTask()));
        List<String> blockingTaskList_ResourceManagerInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_ResourceManagerInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_ResourceManagerInitTask = new ArrayList<String>();
        List<String> lockList_ResourceManagerInitTask = new ArrayList<String>();
        blockingTaskList_ResourceManagerInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_ResourceManagerInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_ResourceManagerInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_ResourceManagerInitTask.add("all");
        taskSpecMap.put("ResourceManagerInitTask", new com.bytedance.lego.init.model.TaskInfo("ResourceManagerInitTask", false, 70.49751F, lockList_ResourceManagerInitTask, blockingTaskList_ResourceManagerInitTask, blockedByTaskList_ResourceManagerInitTask, awokenByTaskList_ResourceManagerInitTask, "com.bytedance.minddance.android.init.tasks.ResourceManagerInitTask", new ResourceManagerInitTask()));
        List<String> blockingTaskList_FrescoInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_FrescoInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_FrescoInitTask = new ArrayList<String>();
        List<String> lockList_FrescoInitTask = new ArrayList<String>();
        blockingTaskList_FrescoInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_FrescoInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_FrescoInitTask.add("APP_SUPER2ONCREATEEND_START");
        lockList_FrescoInitTask.add("main");
        taskSpecMap.put("FrescoInitTask", new com.bytedance.lego.init.model.TaskInfo("FrescoInitTask", false, 70.49751F, lockList_FrescoInitTask, blockingTaskList_FrescoInitTask, blockedByTaskList_FrescoInitTask, awokenByTaskList_FrescoInitTask, "com.bytedance.minddance.android.init.tasks.FrescoInitTask", new FrescoInitTask()));
        // ThreadPoolInitTask has five blocking edges that reach three groups. VmShrinkInitTask and
        // APP_SUPER2ATTACHBASEEND_END sit among the attach anchors, JsBridgeInitTask in the
        // APP_ONCREATE2SUPER group, and PrivacyAnchorTask and DynamicCdnInitTask later still. Any
        // new blocker placed on it therefore also comes before all five.
        List<String> blockingTaskList_ThreadPoolInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_ThreadPoolInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_ThreadPoolInitTask = new ArrayList<String>();
        List<String> lockList_ThreadPoolInitTask = new ArrayList<String>();
        blockingTaskList_ThreadPoolInitTask.add("VmShrinkInitTask");
        blockingTaskList_ThreadPoolInitTask.add("APP_SUPER2ATTACHBASEEND_END");
        blockingTaskList_ThreadPoolInitTask.add("JsBridgeInitTask");
        blockingTaskList_ThreadPoolInitTask.add("PrivacyAnchorTask");
        blockingTaskList_ThreadPoolInitTask.add("DynamicCdnInitTask");
        blockedByTaskList_ThreadPoolInitTask.add("APP_ATTACHBASE2SUPER_START");
        blockedByTaskList_ThreadPoolInitTask.add("AppConfigInitTask");
        awokenByTaskList_ThreadPoolInitTask.add("APP_ATTACHBASE2SUPER_START");
        awokenByTaskList_ThreadPoolInitTask.add("AppConfigInitTask");
        lockList_ThreadPoolInitTask.add("all");
        taskSpecMap.put("ThreadPoolInitTask", new com.bytedance.lego.init.model.TaskInfo("ThreadPoolInitTask", false, 16716.498F, lockList_ThreadPoolInitTask, blockingTaskList_ThreadPoolInitTask, blockedByTaskList_ThreadPoolInitTask, awokenByTaskList_ThreadPoolInitTask, "com.bytedance.minddance.android.init.tasks.ThreadPoolInitTask", new ThreadPoolInitTask()));
        // VmShrinkInitTask is blocked by the root and by ThreadPoolInitTask. Its 7681.4976 is one
        // above APP_SUPER2ATTACHBASEEND_END, the only name it blocks.
        List<String> blockingTaskList_VmShrinkInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_VmShrinkInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_VmShrinkInitTask = new ArrayList<String>();
        List<String> lockList_VmShrinkInitTask = new ArrayList<String>();
        blockingTaskList_VmShrinkInitTask.add("APP_SUPER2ATTACHBASEEND_END");
        blockedByTaskList_VmShrinkInitTask.add("APP_ATTACHBASE2SUPER_START");
        blockedByTaskList_VmShrinkInitTask.add("ThreadPoolInitTask");
        awokenByTaskList_VmShrinkInitTask.add("APP_ATTACHBASE2SUPER_START");
        awokenByTaskList_VmShrinkInitTask.add("ThreadPoolInitTask");
        lockList_VmShrinkInitTask.add("main");
        taskSpecMap.put("VmShrinkInitTask", new com.bytedance.lego.init.model.TaskInfo("VmShrinkInitTask", true, 7681.4976F, lockList_VmShrinkInitTask, blockingTaskList_VmShrinkInitTask, blockedByTaskList_VmShrinkInitTask, awokenByTaskList_VmShrinkInitTask, "com.bytedance.minddance.android.init.tasks.VmShrinkInitTask", new VmShrinkInitTask()));
        // WebXInitTask is blocked by JsBridgeInitTask from the earlier APP_ONCREATE2SUPER group as
        // well as by its own group anchor. It then blocks APP_SUPER2ONCREATEEND_END, like the
        // plain group tasks.
        List<String> blockingTaskList_WebXInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_WebXInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_WebXInitTask = new ArrayList<String>();
        List<String> lockList_WebXInitTask = new ArrayList<String>();
        blockingTaskList_WebXInitTask.add("APP_SUPER2ONCREATEEND_END");
        blockedByTaskList_WebXInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_WebXInitTask.add("JsBridgeInitTask");
        awokenByTaskList_WebXInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_WebXInitTask.add("JsBridgeInitTask");
        lockList_WebXInitTask.add("main");
        taskSpecMap.put("WebXInitTask", new com.bytedance.lego.init.model.TaskInfo("WebXInitTask", true, 70.49751F, lockList_WebXInitTask, blockingTaskList_WebXInitTask, blockedByTaskList_WebXInitTask, awokenByTaskList_WebXInitTask, "com.bytedance.minddance.android.init.tasks.WebXInitTask", new WebXInitTask()));
        // APP_SUPER2ATTACHBASEEND_START is the anchor PrivacyAnchorTask names as a blocker. Its
        // own blocker is APP_ATTACHBASE2SUPER_END, and its 7708.4976 is one below that anchor's
        // 7709.4976.
        List<String> blockingTaskList_APP_SUPER2ATTACHBASEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_APP_SUPER2ATTACHBASEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_APP_SUPER2ATTACHBASEEND_START = new ArrayList<String>();
        List<String> lockList_APP_SUPER2ATTACHBASEEND_START = new ArrayList<String>();
        blockingTaskList_APP_SUPER2ATTACHBASEEND_START.add("APP_SUPER2ATTACHBASEEND_END");
        blockingTaskList_APP_SUPER2ATTACHBASEEND_START.add("PrivacyAnchorTask");
        blockedByTaskList_APP_SUPER2ATTACHBASEEND_START.add("APP_ATTACHBASE2SUPER_END");
        awokenByTaskList_APP_SUPER2ATTACHBASEEND_START.add("APP_ATTACHBASE2SUPER_END");
        lockList_APP_SUPER2ATTACHBASEEND_START.add("all");
        taskSpecMap.put("APP_SUPER2ATTACHBASEEND_START", new com.bytedance.lego.init.model.TaskInfo("APP_SUPER2ATTACHBASEEND_START", true, 7708.4976F, lockList_APP_SUPER2ATTACHBASEEND_START, blockingTaskList_APP_SUPER2ATTACHBASEEND_START, blockedByTaskList_APP_SUPER2ATTACHBASEEND_START, awokenByTaskList_APP_SUPER2ATTACHBASEEND_START, "init_shceduler_internal_task"));
        // MAIN_ONCREATE2SUPER_END is blocked by RedDotInitTask. RedDotInitTask's own blockers are
        // APP_SUPER2ONCREATEEND_START, RpcInitTask and PrivacyAnchorTask, so this edge reaches
        // past the whole SPLASH_ chain.
        List<String> blockingTaskList_MAIN_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_ONCREATE2SUPER_END = new ArrayList<String>();
        List<String> lockList_MAIN_ONCREATE2SUPER_END = new ArrayList<String>();
        blockingTaskList_MAIN_ONCREATE2SUPER_END.add("MAIN_SUPER2ONCREATEEND_START");
        blockedByTaskList_MAIN_ONCREATE2SUPER_END.add("MAIN_ONCREATE2SUPER_START");
        blockedByTaskList_MAIN_ONCREATE2SUPER_END.add("RedDotInitTask");
        awokenByTaskList_MAIN_ONCREATE2SUPER_END.add("MAIN_ONCREATE2SUPER_START");
        awokenByTaskList_MAIN_ONCREATE2SUPER_END.add("RedDotInitTask");
        lockList_MAIN_ONCREATE2SUPER_END.add("main");
        taskSpecMap.put("MAIN_ONCREATE2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("MAIN_ONCREATE2SUPER_END", true, 15.497513F, lockList_MAIN_ONCREATE2SUPER_END, blockingTaskList_MAIN_ONCREATE2SUPER_END, blockedByTaskList_MAIN_ONCREATE2SUPER_END, awokenByTaskList_MAIN_ONCREATE2SUPER_END, "init_shceduler_internal_task"));
        List<String> blockingTaskList_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        List<String> lockList_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<String>();
        blockingTaskList_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_ONRESUME2SUPER_END");
        awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_ONRESUME2SUPER_END");
        lockList_SPLASH_SUPER2ONRESUMEEND_START.add("main");
        taskSpecMap.put("SPLASH_SUPER2ONRESUMEEND_START", new com.bytedance.lego.init.model.TaskInfo("SPLASH_SUPER2ONRESUMEEND_START", true, 28.497513F, lockList_SPLASH_SUPER2ONRESUMEEND_START, blockingTaskList_SPLASH_SUPER2ONRESUMEEND_START, blockedByTaskList_SPLASH_SUPER2ONRESUMEEND_START, awokenByTaskList_SPLASH_SUPER2ONRESUMEEND_START, "init_shceduler_internal_task"));
        List<String> blockingTaskList_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<String>();
        List<String> lockList_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<String>();
        blockingTaskList_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_ONRESUME2SUPER_START");
        blockedByTaskList_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_SUPER2ONCREATEEND_START");
        awokenByTaskList_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_SUPER2ONCREATEEND_START");
        lockList_SPLASH_SUPER2ONCREATEEND_END.add("main");
        taskSpecMap.put("SPLASH_SUPER2ONCREATEEND_END", new com.bytedance.lego.init.model.TaskInfo("SPLASH_SUPER2ONCREATEEND_END", true, 31.497513F, lockList_SPLASH_SUPER2ONCREATEEND_END, blockingTaskList_SPLASH_SUPER2ONCREATEEND_END, blockedByTaskList_SPLASH_SUPER2ONCREATEEND_END, awokenByTaskList_SPLASH_SUPER2ONCREATEEND_END, "init_shceduler_internal_task"));
        // MAIN_SUPER2ONCREATEEND_START blocks four names: its END anchor, LiveInitTask,
        // DeviceInfoTask and web_preload_task. Only LiveInitTask is later collected, by
        // MAIN_SUPER2ONRESUMEEND_END. The other two have empty blocking lists.
        List<String> blockingTaskList_MAIN_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> blockedByTaskList_MAIN_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> awokenByTaskList_MAIN_SUPER2ONCREATEEND_START = new ArrayList<String>();
        List<String> lockList_MAIN_SUPER2ONCREATEEND_START = new ArrayList<String>();
        blockingTaskList_MAIN_SUPER2ONCREATEEND_START.add("MAIN_SUPER2ONCREATEEND_END");
        blockingTaskList_MAIN_SUPER2ONCREATEEND_START.add("LiveInitTask");
        blockingTaskList_MAIN_SUPER2ONCREATEEND_START.add("DeviceInfoTask");
        blockingTaskList_MAIN_SUPER2ONCREATEEND_START.add("web_preload_task");
        blockedByTaskList_MAIN_SUPER2ONCREATEEND_START.add("MAIN_ONCREATE2SUPER_END");
        awokenByTaskList_MAIN_SUPER2ONCREATEEND_START.add("MAIN_ONCREATE2SUPER_END");
        lockList_MAIN_SUPER2ONCREATEEND_START.add("main");
        taskSpecMap.put("MAIN_SUPER2ONCREATEEND_START", new com.bytedance.lego.init.model.TaskInfo("MAIN_SUPER2ONCREATEEND_START", true, 14.497513F, lockList_MAIN_SUPER2ONCREATEEND_START, blockingTaskList_MAIN_SUPER2ONCREATEEND_START, blockedByTaskList_MAIN_SUPER2ONCREATEEND_START, awokenByTaskList_MAIN_SUPER2ONCREATEEND_START, "init_shceduler_internal_task"));
        // RedDotInitTask is blocked by RpcInitTask, PrivacyAnchorTask and its group anchor, and it
        // carries the true flag where RpcInitTask carries false. Its 16.497513 sits between
        // RpcInitTask's 86.512436 and MAIN_ONCREATE2SUPER_END's 15.497513.
        List<String> blockingTaskList_RedDotInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_RedDotInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_RedDotInitTask = new ArrayList<String>();
        List<String> lockList_RedDotInitTask = new ArrayList<String>();
        blockingTaskList_RedDotInitTask.add("MAIN_ONCREATE2SUPER_END");
        blockedByTaskList_RedDotInitTask.add("APP_SUPER2ONCREATEEND_START");
        blockedByTaskList_RedDotInitTask.add("RpcInitTask");
        blockedByTaskList_RedDotInitTask.add("PrivacyAnchorTask");
        awokenByTaskList_RedDotInitTask.add("APP_SUPER2ONCREATEEND_START");
        awokenByTaskList_RedDotInitTask.add("RpcInitTask");
        awokenByTaskList_RedDotInitTask.add("PrivacyAnchorTask");
        lockList_RedDotInitTask.add("main");
        taskSpecMap.put("RedDotInitTask", new com.bytedance.lego.init.model.TaskInfo("RedDotInitTask", true, 16.497513F, lockList_RedDotInitTask, blockingTaskList_RedDotInitTask, blockedByTaskList_RedDotInitTask, awokenByTaskList_RedDotInitTask, "com.bytedance.minddance.android.init.tasks.RedDotInitTask", new RedDotInitTask()));
        // JsBridgeInitTask is blocked by ThreadPoolInitTask as well as APP_ONCREATE2SUPER_START.
        // It blocks both APP_ONCREATE2SUPER_END and WebXInitTask, and its 1326.4976 is the highest
        // float among the tasks of its group.
        List<String> blockingTaskList_JsBridgeInitTask = new ArrayList<String>();
        List<String> blockedByTaskList_JsBridgeInitTask = new ArrayList<String>();
        List<String> awokenByTaskList_JsBridgeInitTask = new ArrayList<String>();
        List<String> lockList_JsBridgeInitTask = new ArrayList<String>();
        blockingTaskList_JsBridgeInitTask.add("APP_ONCREATE2SUPER_END");
        blockingTaskList_JsBridgeInitTask.add("WebXInitTask");
        blockedByTaskList_JsBridgeInitTask.add("APP_ONCREATE2SUPER_START");
        blockedByTaskList_JsBridgeInitTask.add("ThreadPoolInitTask");
        awokenByTaskList_JsBridgeInitTask.add("APP_ONCREATE2SUPER_START");
        awokenByTaskList_JsBridgeInitTask.add("ThreadPoolInitTask");
        lockList_JsBridgeInitTask.add("main");
        taskSpecMap.put("JsBridgeInitTask", new com.bytedance.lego.init.model.TaskInfo("JsBridgeInitTask", true, 1326.4976F, lockList_JsBridgeInitTask, blockingTaskList_JsBridgeInitTask, blockedByTaskList_JsBridgeInitTask, awokenByTaskList_JsBridgeInitTask, "com.bytedance.minddance.android.init.tasks.JsBridgeInitTask", new JsBridgeInitTask()));
        // SPLASH_ONRESUME2SUPER_END is the fifth of the SPLASH_ anchors that link one to one. It
        // is blocked by SPLASH_ONRESUME2SUPER_START and blocks SPLASH_SUPER2ONRESUMEEND_START.
        List<String> blockingTaskList_SPLASH_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> blockedByTaskList_SPLASH_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> awokenByTaskList_SPLASH_ONRESUME2SUPER_END = new ArrayList<String>();
        List<String> lockList_SPLASH_ONRESUME2SUPER_END = new ArrayList<String>();
        blockingTaskList_SPLASH_ONRESUME2SUPER_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        blockedByTaskList_SPLASH_ONRESUME2SUPER_END.add("SPLASH_ONRESUME2SUPER_START");
        awokenByTaskList_SPLASH_ONRESUME2SUPER_END.add("SPLASH_ONRESUME2SUPER_START");
        lockList_SPLASH_ONRESUME2SUPER_END.add("main");
        taskSpecMap.put("SPLASH_ONRESUME2SUPER_END", new com.bytedance.lego.init.model.TaskInfo("SPLASH_ONRESUME2SUPER_END", true, 29.497513F, lockList_SPLASH_ONRESUME2SUPER_END, blockingTaskList_SPLASH_ONRESUME2SUPER_END, blockedByTaskList_SPLASH_ONRESUME2SUPER_END, awokenByTaskList_SPLASH_ONRESUME2SUPER_END, "init_shceduler_internal_task"));
    }

    /**
     * Registers sixteen generated collectors in a fixed order. getDelayTaskInfos calls collect on
     * them in this order, from DelayTaskCollector__app down to DelayTaskCollector__er_live_api, so
     * reordering these lines changes the order in which collectors see the shared list.
     */
    static void loadCollectors() {
        // Cleared first so that a direct call from inside the package replaces the list instead of
        // doubling it. getCollectors only calls this when the list is already empty.
        collectors.clear();
        collectors.add(new DelayTaskCollector__app());
        collectors.add(new DelayTaskCollector__er_game());
        collectors.add(new DelayTaskCollector__er_mine());
        collectors.add(new DelayTaskCollector__er_webview());
        collectors.add(new DelayTaskCollector__er_flutter_bridge());
        collectors.add(new DelayTaskCollector__er_multimedia());
        collectors.add(new DelayTaskCollector__er_update());
        collectors.add(new DelayTaskCollector__er_setting());
        collectors.add(new DelayTaskCollector__er_account());
        collectors.add(new DelayTaskCollector__er_reddot());
        collectors.add(new DelayTaskCollector__er_monitor());
        collectors.add(new DelayTaskCollector__er_login());
        collectors.add(new DelayTaskCollector__er_push());
        collectors.add(new DelayTaskCollector__er_network());
        collectors.add(new DelayTaskCollector__resourcemanager());
        collectors.add(new DelayTaskCollector__er_live_api());
    }

    /**
     * Empties both queues in place rather than assigning new lists, so references already returned
     * by getRunningQueue and getPendingQueue keep pointing at the live queues.
     */
    static void clearQueues() {
        pendingQueue.clear();
        runningQueue.clear();
    }

}
