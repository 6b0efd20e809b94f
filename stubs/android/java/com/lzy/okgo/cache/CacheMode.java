// Stand-in for com.lzy.okgo.cache.CacheMode of the OkGo HTTP client (not served): the cache mode the code sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
