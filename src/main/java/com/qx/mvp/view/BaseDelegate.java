/*
 * A delegate that inflates its layout through AppDelegate and then binds ButterKnife views and
 * listeners against the new root view.
 */
package com.qx.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDelegate extends AppDelegate {

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, savedInstanceState);
        // Binding must follow super.createView, because rootView is only set there.
        ButterKnife.bind(this, rootView);
    }
}
