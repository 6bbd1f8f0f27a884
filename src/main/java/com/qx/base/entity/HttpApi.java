/*
 * Pairs a request type string with its URL; the only constructor sets both public fields.
 */
package com.qx.base.entity;

/**
 * @Decription:<就是网络请求的接口>
 */
public class HttpApi {
    public String type;

    public String url;

    public HttpApi(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
