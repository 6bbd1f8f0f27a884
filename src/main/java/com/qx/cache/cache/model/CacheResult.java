package com.qx.cache.cache.model;

/** Data of a request and whether it came from the local cache instead of the network. */
public class CacheResult<T> {
    /**
     * Read directly by CallBackSubsciber and CacheResultFunc. True only when the data was served
     * from the local cache.
     */
    public boolean isFromCache;
    public T data;

    public CacheResult(boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    @Override
    public String toString() {
        return "CacheResult{isFromCache=" + isFromCache + ", data=" + data + '}';
    }
}
