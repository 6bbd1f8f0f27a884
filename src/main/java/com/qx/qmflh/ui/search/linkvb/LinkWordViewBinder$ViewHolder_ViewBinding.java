/*
 * Binds the single spanTextView of a LinkWordViewBinder.ViewHolder by id and clears it in unbind.
 * A missing id or a view that is not a TextView throws in the constructor, and a second unbind
 * throws IllegalStateException.
 */
package com.qx.qmflh.ui.search.linkvb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class LinkWordViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LinkWordViewBinder.ViewHolder holder;

  @UiThread
  public LinkWordViewBinder$ViewHolder_ViewBinding(LinkWordViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.spanTextView = Utils.findRequiredViewAsType(source, R.id.spanTextView, "field 'spanTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkWordViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.spanTextView = null;
  }
}
