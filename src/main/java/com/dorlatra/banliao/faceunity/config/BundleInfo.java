/*
 * Holds one loadable asset description: a name, an int kind with TYPE_BUNDLE and TYPE_ITEM offered
 * as values, a path and a version, all set once in the constructor and never changed.
 */
package com.dorlatra.banliao.faceunity.config;

public class BundleInfo {
    public static final int TYPE_BUNDLE = 0;
    public static final int TYPE_ITEM = 1;

    private String name;
    private int type;
    private String path;
    private int version;

    public BundleInfo(String name, int type, String bundle, int version) {
        this.name = name;
        this.type = type;
        this.path = bundle;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
