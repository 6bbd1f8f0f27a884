/*
 * Empty marker interface for presenters that declares no methods.
 */
package com.qx.mvp.presenter;

public interface BasePresenter {

}
