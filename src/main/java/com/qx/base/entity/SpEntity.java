/*
 * Serializable generic entry that pairs a String key with a value of type T and a long expireDate.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class SpEntity<T> implements Serializable {

    public String key;

    public T value;

    //过期时间 cTime
    public long expireDate = -1;

    /**
     * Keeps the field default expireDate of -1; only the three-argument constructor sets it.
     */
    public SpEntity(String key, T value) {
        this.value = value;
        this.key = key;
    }

    public SpEntity(String key, T value, long expireDate) {
        this.value = value;
        this.key = key;
        this.expireDate = expireDate;
    }
}
