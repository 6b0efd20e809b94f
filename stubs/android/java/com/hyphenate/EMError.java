package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK error codes that the stand-in reports.
 */
public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int FILE_INVALID = 401;
}
