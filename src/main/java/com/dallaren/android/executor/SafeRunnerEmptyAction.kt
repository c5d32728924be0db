/*
 * A top-level lambda of type () -> Unit that does nothing when invoked.
 */
package com.dallaren.android.executor

val SafeRunnerEmptyAction = {}
