package com.android.maya.redpacket.base.subwindow;

/**
 * An order that indicates the priority of subwindow.
 */
public interface SubwindowOrder extends Comparable<SubwindowOrder> {

}
