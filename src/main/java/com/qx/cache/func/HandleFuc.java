package com.qx.cache.func;

import com.qx.cache.exception.ApiException;
import com.qx.cache.model.ApiResult;

import io.reactivex.functions.Function;

/** Hands on the data of a good answer; a bad one becomes an ApiException with its code. */
public class HandleFuc<T> implements Function<ApiResult<T>, T> {
    @Override
    public T apply(ApiResult<T> result) throws Exception {
        if (!result.isOk()) {
            // ApiResultFunc leaves the code empty when the answer could not be read.
            String code = result.getCode() == null ? ApiException.PARSE_ERROR : result.getCode();
            throw new ApiException(code, result.getMsg());
        }
        // RxJava 2 rejects null items, so a good answer without data has to end the stream as an
        // error instead.
        if (result.getData() == null) {
            throw new ApiException(ApiException.PARSE_ERROR, "ApiResult's data is null");
        }
        return result.getData();
    }
}
