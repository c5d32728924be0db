// Stand-in for the lego-init SDK: a group of tasks (the registry only declares the list).
package com.bytedance.lego.init.model;

public class TaskGroup {
}
