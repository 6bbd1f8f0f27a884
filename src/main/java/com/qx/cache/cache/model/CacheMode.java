package com.qx.cache.cache.model;

/** How a request uses the local cache (RxCache). */
public enum CacheMode {
    /** Network only: nothing is saved or read. */
    NO_CACHE,
    /**
     * Network first: a good answer's data is saved under the request's cache key; when the network
     * fails, or the answer can't be used and carries no server code, the saved copy is served
     * (CacheResult.isFromCache). A server's error answer is passed on as it is.
     */
    DEFAULT
}
