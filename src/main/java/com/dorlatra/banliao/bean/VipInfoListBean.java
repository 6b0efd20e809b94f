/*
 * A nickname and content string pair, read-only and filled only reflectively.
 */
package com.dorlatra.banliao.bean;


public class VipInfoListBean {
    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
