package com.qx.cache.callback;

import com.google.gson.reflect.TypeToken;
import com.qx.cache.cache.model.CacheResult;
import com.qx.cache.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Pairs a CallBack with the type ApiResultFunc parses into: ApiResult of the callback's data type
 * (of the inner type when the callback takes a CacheResult).
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    public Type getType() {
        Type data = callBack.getType();
        // CallBack<CacheResult<Bean>> and CallBack<Bean> both give ApiResult<Bean>. A raw
        // CacheResult is not parameterized, so it stays and gives ApiResult<CacheResult>.
        if (data instanceof ParameterizedType && ((ParameterizedType) data).getRawType() == CacheResult.class) {
            data = ((ParameterizedType) data).getActualTypeArguments()[0];
        }
        // The type is built at runtime so that Gson still sees the data's type argument.
        return TypeToken.getParameterized(ApiResult.class, data).getType();
    }
}
