/*
 * Describes a named call whose arguments come back as a single Object. The nested MethodCallStub
 * also offers argument and hasArgument lookups, but each of its four methods only throws
 * UnsupportedOperationException.
 */
package com.bytedance.channel;

import androidx.annotation.Nullable;

public interface MethodCall2 {

    String name();

    class MethodCallStub implements MethodCall2 {


        @Override
        public String name() {
            throw new UnsupportedOperationException();
        }


        @Nullable
        public <T> T argument(String key) {
            throw new UnsupportedOperationException();
        }


        public boolean hasArgument(String key) {
            throw new UnsupportedOperationException();
        }


        @Override
        public Object arguments() {
            throw new UnsupportedOperationException();
        }
    }

    Object arguments();
}
