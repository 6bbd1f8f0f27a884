package com.qx.cache.callback;

import com.qx.cache.exception.ApiException;
import com.qx.cache.utils.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What a request reports, on the thread that observes it: onStart, then onSuccess for the data or
 * onError, then onFinished. The data's type is read from the subclass's type argument.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    public abstract void onFinished(boolean isFromCache);

    /** The type argument T as the subclass gives it (Object when it gives none). */
    public Type getType() {
        // Only the direct superclass is looked at. A class two levels below CallBack, or a raw
        // CallBack, gets Object.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // The argument is taken whole: CallBack<List<Bean>> gives List<Bean>, generics
            // included, which Gson needs to build the elements.
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /** The class of T, e.g. CacheResult for a CallBack&lt;CacheResult&lt;Bean&gt;&gt;. */
    public Type getRawType() {
        return Utils.getClass(getType(), 0);
    }
}
