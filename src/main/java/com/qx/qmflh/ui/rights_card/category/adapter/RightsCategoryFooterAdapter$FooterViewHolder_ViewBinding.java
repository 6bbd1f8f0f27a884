/*
 * Binds the footer row's progress bar and status text into a FooterViewHolder, and clears them on
 * unbind. The constructor looks up each view by id in the source view and fails at once if one is
 * missing or of another type. Unbind may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.qx.qmflh.ui.rights_card.category.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsCategoryFooterAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RightsCategoryFooterAdapter.FooterViewHolder target;

  @UiThread
  public RightsCategoryFooterAdapter$FooterViewHolder_ViewBinding(
      RightsCategoryFooterAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCategoryFooterAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.tv_state = null;
  }
}
