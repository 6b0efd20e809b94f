package config;

/**
 * 支付用的微信 AppId：发起微信支付前写入，供支付回调页注册同一个 AppId
 */
public class AppConfig {
    public static String wxAppId;
    public static String appId;
}
