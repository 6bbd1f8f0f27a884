package com.qx.cache.func;

import com.qx.cache.cache.model.CacheResult;

import io.reactivex.functions.Function;

/** Unwraps a CacheResult for callers that want the data alone. */
public class CacheResultFunc<T> implements Function<CacheResult<T>, T> {
    @Override
    public T apply(CacheResult<T> cacheResult) throws Exception {
        // The isFromCache flag is dropped here, so nothing downstream can tell cached data from
        // fresh data.
        return cacheResult.data;
    }
}
