package com.dorlatra.banliao;

/**
 * Addresses that take an id appended to them.
 */
public class AppUrls {
    //关注（后接被关注用户 id）
    public final static String followUrl = ApiUrls.followUrl + "/";
}
