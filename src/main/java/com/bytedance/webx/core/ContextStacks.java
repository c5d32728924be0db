/*
 * Keeps per-thread stacks that carry container-creation state down through nested calls: one stack
 * of option arrays and one stack of nesting markers. Callers push before a creation call and pop
 * after it, so on each thread the top entry belongs to the innermost active call.
 */
package com.bytedance.webx.core;

import androidx.annotation.Nullable;

import com.bytedance.webx.ContainerOption;

import java.util.Stack;

public class ContextStacks {
    public static final ThreadLocal<ExtensionStack> extensionStack = new ThreadLocal<ExtensionStack>() {
        @Nullable
        @Override
        protected ExtensionStack initialValue() {
            // Each thread gets its own empty stack on its first get(), so entries pushed on one
            // thread are never seen by another.
            return new ExtensionStack();
        }

        private ExtensionStack stack = new ExtensionStack();

        @Nullable
        protected ExtensionStack getStack() {
            return stack;
        }
    };

    public static final ThreadLocal<ScopeStack> scopeStack = new ThreadLocal<ScopeStack>() {
        @Nullable
        @Override
        protected ScopeStack initialValue() {
            return new ScopeStack();
        }

        private ScopeStack stack = new ScopeStack();

        @Nullable
        protected ScopeStack getStack() {
            return stack;
        }
    };


    public static class ExtensionStack {

        private Stack<ContainerOption[]> stack = new Stack<ContainerOption[]>();

        public void push(ContainerOption[] obj) {
            stack.push(obj);
        }

        public void pop() {
            stack.pop();
        }

        public ContainerOption[] peek() {
            // Returns null when nothing is pushed, such as outside any createContainerWithOptions
            // call.
            return stack.empty() ? null : stack.peek();
        }
    }
    
    public static class ScopeStack {
        private Stack stack = new Stack();

        public void enter() {
            // Only the depth matters, so a null placeholder is pushed.
            stack.push(null);
        }

        public void exit() {
            // Must pair with enter(); java.util.Stack throws EmptyStackException when popping an
            // empty stack.
            stack.pop();
        }
    }


}
