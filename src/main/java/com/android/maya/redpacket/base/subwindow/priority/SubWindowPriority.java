/*
 * Orders subwindow tasks by a type number and a timestamp; in the pending queue, lower compareTo
 * results are shown first. Type 1, the urgent type 2 and all other types form three groups. Tasks
 * within a group order by time, and tasks in different groups order by type.
 */
package com.android.maya.redpacket.base.subwindow.priority;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.SubwindowOrder;

import java.util.Locale;

public class SubWindowPriority implements SubwindowOrder {

    private final int type;

    private long timestamp;

    @Override
    public int compareTo(@NonNull SubwindowOrder o) {
        return compareWith(o);
    }

    public int getType() {
        return type;
    }

    public boolean isUrgent() {
        return type == 2;
    }

    private SubWindowPriority(int type) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    void refreshTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    public static SubWindowPriority createDefault() {
        return new SubWindowPriority(4);
    }

    /**
     * Throws IllegalArgumentException for any other SubwindowOrder, so every rank in one queue has
     * to be a SubWindowPriority.
     */
    public int compareWith(@NonNull SubwindowOrder other) {
        if (!(other instanceof SubWindowPriority)) {
            throw new IllegalArgumentException("only TTSubWindowPriority permitted");
        }
        // Example: type 1 against type 4 gives 1 - 4 = -3, so type 1 goes first whatever the
        // times; type 3 against type 4 compares timestamps, so an older type 4 goes before a newer
        // type 3; type 2 against type 3 gives -1.
        SubWindowPriority that = (SubWindowPriority) other;

        // 1, 1 time
        // 1, x type
        // 2, 2 time
        // 2, x type
        // 3, 4 time
        // 4, 4 time

        if (isTypeOne() && that.isTypeOne()) {
            return compareByTime(that);
        } else if (!isTypeOne() && !that.isTypeOne()) {
            if (isUrgent() && that.isUrgent()) {
                return compareByTime(that);
            } else if (!isUrgent() && !that.isUrgent()) {
                return compareByTime(that);
            } else {
                return compareByTypeThenTime(that);
            }
        } else {
            return compareByTypeThenTime(that);
        }
    }

    private boolean isTypeOne() {
        return type == 1;
    }

    /**
     * The earlier timestamp sorts first; equal times fall back to the type difference.
     */
    private int compareByTime(@NonNull SubWindowPriority that) {
        final long deltaTime = this.timestamp - that.timestamp;
        if (deltaTime != 0) {
            return deltaTime > 0 ? 1 : -1;
        }
        return this.type - that.type;
    }

    private int compareByTypeThenTime(@NonNull SubWindowPriority that) {
        if (this.type != that.type) {
            // the larger type has the lower priority
            return this.type - that.type;
        }
        // Same type: the earlier timestamp goes first, and equal times give 0.
        final long deltaTime = this.timestamp - that.timestamp;
        if (deltaTime != 0) return deltaTime > 0 ? 1 : -1;
        return 0;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "priority : type : %d , time : %d", type, timestamp);
    }
}
