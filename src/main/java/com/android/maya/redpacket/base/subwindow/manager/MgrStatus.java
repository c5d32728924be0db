/*
 * States of the subwindow manager's state machine, which starts in OFF.
 */
package com.android.maya.redpacket.base.subwindow.manager;

public enum MgrStatus {
    OFF,
    IDLE,
    RUNNING,
    GAP
}
