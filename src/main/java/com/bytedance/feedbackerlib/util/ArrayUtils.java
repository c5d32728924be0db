/*
 * Small array helpers for reflective calls: they turn arguments into their runtime classes and
 * replace null or empty arrays with shared empty constants.
 */
package com.bytedance.feedbackerlib.util;

import androidx.annotation.Nullable;

public final class ArrayUtils {

  public static final Object[] EMPTY_OBJECTS = new Object[0];
  public static final Class<?>[] EMPTY_CLASSES = new Class[0];

  /**
   * Matches by identity first, so a null o finds a null element, then by the element's equals; a
   * null array contains nothing.
   */
  public static boolean containsReference(@Nullable Object[] arr, @Nullable Object o) {
    if (arr == null) {
      return false;
    }
    for (Object op : arr) {
      if (op == o) {
        return true;
      }
      if (op != null && op.equals(o)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null argument keeps a null slot, e.g. ("a", null) gives [String.class, null].
   */
  public static Class<?>[] toClasses(Object ... args) {
    if (args == null || args.length == 0) {
      return EMPTY_CLASSES;
    }
    Class<?>[] classes = new Class[args.length];
    for (int i = 0; i < classes.length; i++) {
      classes[i] = args[i] == null ? null : args[i].getClass();
    }
    return classes;
  }

  /**
   * A non-empty array is returned as the same instance.
   */
  public static Class<?>[] nullToEmptyClasses(Class<?>[] argTypes) {
    if (argTypes == null || argTypes.length == 0) {
      return EMPTY_CLASSES;
    }
    return argTypes;
  }

  public static Object[] nullToEmptyObjects(Object[] args) {
    if (args == null || args.length == 0) {
      return EMPTY_OBJECTS;
    }
    return args;
  }

}
