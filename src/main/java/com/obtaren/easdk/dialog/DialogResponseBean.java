/*
 * Same shape as the banner answers: code and message as in BaseHttpResponseBean, with code "0"
 * meaning success, and a list of TableDialogBean rows.
 */
package com.obtaren.easdk.dialog;

import com.obtaren.easdk.db.TableDialogBean;
import java.util.List;

/**
 * Answer of /push/sdk/in_app: the dialog rules.
 */
public class DialogResponseBean {
    private String code;
    private String message;
    /**
     * No default, so it reads null until set rather than an empty list.
     */
    private List<TableDialogBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TableDialogBean> getData() {
        return data;
    }

    public void setData(List<TableDialogBean> data) {
        this.data = data;
    }
}
