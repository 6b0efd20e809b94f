/*
 * Read-only bundle of an access key id, key secret, security token, endpoint, bucket name and
 * bucket base URL, set only reflectively.
 */
package com.dorlatra.banliao.bean;


public class STSBean {
    /**
     * All six are strings and null when absent, so code that builds a client from them must check
     * each before use.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucket;
    private String bucketBaseUrl;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getBucketBaseUrl() {
        return bucketBaseUrl;
    }
}
