package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.EnvUtils: which Alipay environment payments go to.
 */
public class EnvUtils {
    public enum EnvEnum {
        ONLINE
    }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum value) {
        env = value;
    }

    public static boolean isSandBox() {
        return env != EnvEnum.ONLINE;
    }
}
