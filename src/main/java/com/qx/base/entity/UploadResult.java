/*
 * Serializable response for an avatar upload, carrying only a result bean.
 */
package com.qx.base.entity;

import java.io.Serializable;

/**
 * @description:上传头像结果
 */
public class UploadResult implements Serializable {
    public BaseResultBean result;
}
