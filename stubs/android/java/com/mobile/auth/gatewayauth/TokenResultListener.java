package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the one-key login SDK's com.mobile.auth.gatewayauth.TokenResultListener: the JSON
 * result (see model.TokenRet) of an environment check or token request.
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
