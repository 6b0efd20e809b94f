/*
 * Ids accepted by LoginPage.create; only TYPE_CUSTOM builds a page.
 */
package com.dorlatra.banliao.utils.login;

public class LoginType {

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_CUSTOM = 6;
}
