// Stand-in for OkGo 2.x (com.lzy.okgo.cache.CacheMode): the cache modes the app names.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Follows the HTTP cache headers (okhttp's own cache, when the client has one). */
    DEFAULT,
    /** Never cached. */
    NO_CACHE
}
