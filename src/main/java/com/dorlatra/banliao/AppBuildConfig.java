/*
 * Holds fixed build values and the server base addresses. Each address passes once through host()
 * at class load, so setting the banliao.server system property sends every address to another
 * scheme and host while keeping its path.
 */
package com.dorlatra.banliao;

public final class AppBuildConfig {
  /** JVM system property banliao.server (e.g. http://127.0.0.1:18080): when set, it replaces scheme and host of every fixed address. */
  public static final String server = System.getProperty("banliao.server");

  public static String host(String url) {
    return server == null || server.isEmpty() ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
  }

  public static final String applicationId = "com.dorlatra.banliao";

  public static final String buildType = "release";

  public static final String flavor = "";

  public static final int versionCode = 4;

  public static final String versionName = "1.0.4";

  public static final String fileServerUrl = host("http://203.0.113.20/fmFileServer");

  public static final String fileServerBackupUrl = host("http://203.0.113.20/fmFileServer");

  public static final String fmServerUrl = host("http://203.0.113.30/fm");

  public static final String fmServerBackupUrl = host("http://203.0.113.30/fm");

  public static final String interfaceUrl = host("http://203.0.113.10/lb_interface");

  public static final String interfaceBackupUrl = host("http://203.0.113.10/lb_interface");

  public static final String webUrl = host("http://203.0.113.40/web");

  public static final String webBackupUrl = host("http://203.0.113.50/web");

  public static final boolean debug = false;

  public static final boolean loggingEnabled = Boolean.parseBoolean("false");

  public static final boolean analyticsEnabled = Boolean.parseBoolean("false");

  public static final boolean pushEnabled = Boolean.parseBoolean("true");
}
