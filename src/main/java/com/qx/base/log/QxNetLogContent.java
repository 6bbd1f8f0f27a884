/*
 * Serializable value holder for one network call's log entry: request URL, request parameters,
 * response body and how long the call took in milliseconds.
 */
package com.qx.base.log;

import java.io.Serializable;

//网络日志到文件的实体
public class QxNetLogContent implements Serializable {
    //请求地址
    public String url;
    //请求参数
    public String params;
    //返回内容
    public String response;
    //接口响应时间：多长时间有结果,单位毫秒
    public long duration;

    /**
     * The constructor arguments map to fields in order: parameter goes to params and result goes
     * to response.
     */
    public QxNetLogContent(String url, String parameter, String result, long duration) {
        this.url = url;
        this.params = parameter;
        this.response = result;
        this.duration = duration;
    }
}
