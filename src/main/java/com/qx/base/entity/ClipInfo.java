/*
 * Plain holder for three public String fields; toString wraps each one in single quotes, so a null
 * field prints as 'null'.
 */
package com.qx.base.entity;

public class ClipInfo {
    public String userSource;
    public String fromScene;
    public String refererId;

    @Override
    public String toString() {
        return "ClipInfo{"
                + "userSource='" + userSource + '\''
                + ", fromScene='" + fromScene + '\''
                + ", refererId='" + refererId + '\''
                + '}';
    }
}
