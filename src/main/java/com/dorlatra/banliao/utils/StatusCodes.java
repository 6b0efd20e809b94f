/*
 * Holds status codes as public string constants, 1000 through 1010 plus 1014; each value is the
 * number in the constant's name written as text, so comparisons must use string equality.
 */
package com.dorlatra.banliao.utils;


public class StatusCodes {

    public static final String CODE_1000 = "1000";

    public static final String CODE_1001 = "1001";

    public static final String CODE_1002 = "1002";

    public static final String CODE_1003 = "1003";

    public static final String CODE_1004 = "1004";

    public static final String CODE_1005 = "1005";

    public static final String CODE_1006 = "1006";

    public static final String CODE_1007 = "1007";

    public static final String CODE_1008 = "1008";

    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";


    public static final String CODE_1014 = "1014";
}
