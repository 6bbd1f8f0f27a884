/*
 * Concrete QxBaseListener whose four overrides only call the empty super methods, so an instance
 * ignores every callback, ready included.
 */
package com.qx.base.listener;

public class QxCommonListener extends QxBaseListener {
    @Override
    public void cancel(Object response) {
        super.cancel(response);
    }

    @Override
    public void complete(Object response) {
        super.complete(response);
    }

    @Override
    public void fail(Object error) {
        super.fail(error);
    }

    @Override
    public void success(Object response) {
        super.success(response);
    }
}
