package com.qx.qmflh.ui.unionorder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The checkout list's vertical layout.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
