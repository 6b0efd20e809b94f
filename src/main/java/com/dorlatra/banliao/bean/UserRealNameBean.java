/*
 * Has no fields, so parsing any JSON into it keeps no data.
 */
package com.dorlatra.banliao.bean;


public class UserRealNameBean {

}
