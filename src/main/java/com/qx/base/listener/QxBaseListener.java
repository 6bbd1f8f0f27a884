/*
 * Adapter with empty bodies for all five SimpleListener<Object> methods, so subclasses override
 * only the callbacks they need. It is abstract but declares no abstract methods of its own.
 */
package com.qx.base.listener;

/**
 * 介绍：监听基类
 */

public abstract class QxBaseListener implements SimpleListener<Object> {
    @Override
    public void cancel(Object response) {

    }

    @Override
    public void complete(Object response) {

    }

    @Override
    public void fail(Object error) {

    }

    @Override
    public void ready(Object response) {

    }

    @Override
    public void success(Object response) {

    }
}
