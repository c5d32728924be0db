/*
 * Empty marker interface, so implementers need to declare nothing to satisfy it.
 */
package com.bytedance.minddance.android.er.platform.api.dialog

interface PlayerTag
