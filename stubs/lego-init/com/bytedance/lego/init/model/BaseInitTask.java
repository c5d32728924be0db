// Stand-in for the lego-init SDK: older name of the init task base (same as model.d).
package com.bytedance.lego.init.model;

public abstract class BaseInitTask extends d {
}
