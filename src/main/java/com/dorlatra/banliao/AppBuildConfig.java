package com.dorlatra.banliao;

public final class AppBuildConfig {
  public static final String applicationId = "com.dorlatra.banliao";

  public static final String buildType = "release";

  public static final String flavor = "";

  public static final int versionCode = 4;

  public static final String versionName = "1.0.4";

  public static final String fileServerUrl = "http://203.0.113.20/fmFileServer";

  public static final String fileServerBackupUrl = "http://203.0.113.20/fmFileServer";

  public static final String fmServerUrl = "http://203.0.113.30/fm";

  public static final String fmServerBackupUrl = "http://203.0.113.30/fm";

  public static final String interfaceUrl = "http://203.0.113.10/lb_interface";

  public static final String interfaceBackupUrl = "http://203.0.113.10/lb_interface";

  public static final String webUrl = "http://203.0.113.40/web";

  public static final String webBackupUrl = "http://203.0.113.50/web";

  public static final boolean debug = false;

  public static final boolean loggingEnabled = Boolean.parseBoolean("false");

  public static final boolean analyticsEnabled = Boolean.parseBoolean("false");

  public static final boolean pushEnabled = Boolean.parseBoolean("true");
}
