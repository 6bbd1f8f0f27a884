/*
 * Concrete class with no-op cancel and confirm(Object) methods; override one or both to react to a
 * dialog.
 */
package com.qx.base.listener;

public class QxDialogListener {
    public void cancel() {

    }

    public void confirm(Object data) {

    }
}
