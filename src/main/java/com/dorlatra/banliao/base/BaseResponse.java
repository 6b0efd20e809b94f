package com.dorlatra.banliao.base;

/**
 * Envelope of every backend reply: code 0 is success, message the server's text, data the payload of the
 * request's type, totalCount the size of a paged list (or a count the endpoint reports) and paymentType how a
 * pay order is to be paid.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
    public int totalCount;
    public int paymentType;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPaymentType() {
        return paymentType;
    }
}
