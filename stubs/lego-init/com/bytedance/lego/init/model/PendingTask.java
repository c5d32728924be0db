// Stand-in for the lego-init SDK: a queued task (the registry only declares the queues).
package com.bytedance.lego.init.model;

public class PendingTask {
}
