/*
 * Binds the rule container and title views of a rule list row's ViewHolder by id, throwing on a
 * missing or mistyped view, and nulls both on unbind.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class CouponDetailRuleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailRuleViewBinder.ViewHolder target;

  @UiThread
  public CouponDetailRuleViewBinder$ViewHolder_ViewBinding(CouponDetailRuleViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Only the container itself is looked up here. The binder fills it with child rows later,
    // during each bind.
    target.llRuleContainer = Utils.findRequiredViewAsType(source, R.id.ll_rule_container, "field 'llRuleContainer'", LinearLayout.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailRuleViewBinder.ViewHolder target = this.target;
    // Unbind works once; after it clears target, a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRuleContainer = null;
    target.tvRuleTitle = null;
  }
}
