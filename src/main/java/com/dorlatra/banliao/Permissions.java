/*
 * Keeps the JPush message permission name as a string constant.
 */
package com.dorlatra.banliao;

public final class Permissions {
  public static final class JPushPermission {
    public static final String jpushMessagePermission = "com.dorlatra.banliao.permission.JPUSH_MESSAGE";
  }
}
