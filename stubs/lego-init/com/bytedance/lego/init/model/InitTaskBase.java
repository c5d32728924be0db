// Stand-in for the lego-init SDK: the named base of init tasks (same as model.d).
package com.bytedance.lego.init.model;

public abstract class InitTaskBase extends d {
}
