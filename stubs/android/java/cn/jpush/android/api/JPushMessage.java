package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushMessage: the result of a tag, alias or
 * mobile number operation.
 */
public class JPushMessage {
    /**
     * Nothing sets these fields, so each getter gives null, false or 0, not the SDK's reported
     * results.
     */
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;
    private int errorCode;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }
}
