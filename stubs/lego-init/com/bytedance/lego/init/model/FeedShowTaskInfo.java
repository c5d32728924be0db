// Stand-in for the lego-init SDK: a task for the first feed show (the registry only declares the list).
package com.bytedance.lego.init.model;

public class FeedShowTaskInfo {
}
