/*
 * Sends each log item to a list of appenders in the order they were added, and drops any item
 * whose non-empty tag is in the blocked set. The Builder creates one dispatcher and adds appenders
 * to it. open and close forward to every appender in the same list order.
 */
package com.ss.android.agilelogger.dispatch;

import android.text.TextUtils;

import com.ss.android.agilelogger.LogItem;
import com.ss.android.agilelogger.appender.Appender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 日志分发器。
 * <p>
 * 日志按照集合中的顺序依次写入到各个Appender中。
 */
public class LogDispatcher {

    private List<Appender> appenders = new ArrayList<>();

    /**
     * Null means no tag filtering. Being volatile, a set assigned on one thread is seen by threads
     * already dispatching.
     */
    private volatile Set<String> blockedTags = null;

    public List<Appender> getAppenders() {
        return appenders;
    }

    /**
     * A null argument is ignored, so once a blocked set is in place this method cannot clear it.
     */
    public void setBlockedTags(Set<String> tags) {
        if (tags != null) {
            // preventing the tags can be changed.
            blockedTags = Collections.unmodifiableSet(tags);
        }
    }

    public void addAppender(Appender appender) {
        if (appenders != null) {
            appenders.add(appender);
        }
    }

    /**
     * 派发日志，标签在屏蔽集合中的日志不派发
     *
     * @param msg 日志
     */
    public void dispatch(LogItem msg) {
        if (appenders == null) {
            return;
        }

        // Items with a null or empty tag always pass. For example, tag "net" with blocked set
        // {"net"} returns here before any appender sees the item.
        if (blockedTags != null && !TextUtils.isEmpty(msg.tag)) {
            if (blockedTags.contains(msg.tag)) {
                return;
            }
        }

        // Every appender receives the same LogItem instance, one after another on the calling
        // thread.
        for (Appender appender : appenders) {
            appender.append(msg);
        }
    }

    /**
     * 依次调用每个Appender的open方法，该方法内不加锁。
     */
    public void open() {
        if (appenders == null) {
            return;
        }

        for (Appender appender : appenders) {
            appender.open();
        }
    }

    /**
     * 依次调用每个Appender的close方法，该方法内不加锁。
     */
    public void close() {
        if (appenders == null) {
            return;
        }

        for (Appender appender : appenders) {
            appender.close();
        }
    }

    public static class Builder {

        /**
         * build returns this same instance, so calling addAppender on the builder after build
         * still changes the built dispatcher.
         */
        private LogDispatcher dispatcher;

        public Builder() {
            dispatcher = new LogDispatcher();
        }

        public Builder addAppender(Appender appender) {
            dispatcher.addAppender(appender);
            return this;
        }

        public LogDispatcher build() {
            return dispatcher;
        }
    }

}
