/*
 * Serializable sign response with private result and SignData fields behind getters and setters.
 * SignData extends BaseDataBean, so it holds uniqueId alongside the inherited hippopotmus.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class SignResultBean implements Serializable {
    private BaseResultBean result;
    private SignData data;

    public SignData getData() {
        return data;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setData(SignData data) {
        this.data = data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    /**
     * Restating Serializable changes nothing, since BaseDataBean already implements it.
     */
    public static class SignData extends BaseDataBean implements Serializable {
        private String uniqueId;

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    public static class SignResult {

    }
}
