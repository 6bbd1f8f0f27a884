/*
 * Binds EmptyDelegate's view fields from the inflated layout and routes delete-icon clicks to
 * onDeleteClicked; unbind reverses both. The constructor is annotated to run on the UI thread,
 * with a source view that contains every bound id.
 */
package com.qx.qmflh.ui.search.empty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class EmptyDelegate_ViewBinding implements Unbinder {
    private EmptyDelegate target;

    private View deleteImView;

    @UiThread
    public EmptyDelegate_ViewBinding(final EmptyDelegate target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given type, naming the
        // field in the message.
        target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", RecyclerView.class);
        target.recommendSearch = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'recommendSearch'", RecyclerView.class);
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.delete_im, "field 'deleteIm' and method 'onDeleteClicked'");
        target.deleteIm = Utils.castView(view, R.id.delete_im, "field 'deleteIm'", ImageView.class);
        deleteImView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable runnable runs on
        // the main thread, so a fast double tap calls onDeleteClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked();
            }
        });
        target.historySearchLl = Utils.findRequiredViewAsType(source, R.id.history_search_ll, "field 'historySearchLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyDelegate target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historySearch = null;
        target.recommendSearch = null;
        target.bannerImg = null;
        target.deleteIm = null;
        target.historySearchLl = null;

        // Dropping the listener releases its hold on the delegate.
        deleteImView.setOnClickListener(null);
        deleteImView = null;
    }
}
