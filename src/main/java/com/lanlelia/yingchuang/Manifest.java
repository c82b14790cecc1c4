/*
 * Exposes one custom permission name as a constant other code can reference.
 */
package com.lanlelia.yingchuang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lanlelia.yingchuang.permission.JPUSH_MESSAGE";
  }
}
