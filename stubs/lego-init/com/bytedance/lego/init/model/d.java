// Stand-in for the lego-init SDK: base of every init task; the scheduler calls run().
package com.bytedance.lego.init.model;

public abstract class d implements Runnable {
    @Override
    public abstract void run();
}
