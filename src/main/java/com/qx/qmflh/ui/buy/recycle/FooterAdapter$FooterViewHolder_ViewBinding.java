/*
 * Binds a FooterViewHolder's progress bar and status text from its inflated footer view, and
 * clears both fields again on unbind.
 */
package com.qx.qmflh.ui.buy.recycle;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FooterAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private FooterAdapter.FooterViewHolder target;

  @UiThread
  public FooterAdapter$FooterViewHolder_ViewBinding(FooterAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the footer layout lacks the id or the view is not of the
    // requested type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterAdapter.FooterViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.tv_state = null;
  }
}
