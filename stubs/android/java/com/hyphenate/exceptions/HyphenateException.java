package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK checked exception of blocking calls.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
