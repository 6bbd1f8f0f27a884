/*
 * Declares the Retrofit calls that carry each request's raw answer as a ResponseBody. Headers and
 * parameters come in as maps per call, and each URL is either absolute or resolved against the
 * base URL.
 */
package com.qx.cache.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The calls every request is made of; the url may be absolute or relative to the base URL. */
public interface ApiService {

    /**
     * A GET whose parameters go into the query string.
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
                                 @QueryMap Map<String, String> params);

    /**
     * A form POST whose parameters go in the body as URL-encoded fields.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
                                  @FieldMap Map<String, String> params);

    /**
     * A POST whose body is sent exactly as built by the caller, such as the JSON of LoaderManager.
     */
    @POST
    Observable<ResponseBody> postBody(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);
}
