package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.ResultCallback: the outcome of an RTM call.
 */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
