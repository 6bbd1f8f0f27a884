/*
 * Binds the six views of IncomeInfoViewBinder.ViewHolder from the item layout and sets them back
 * to null on unbind. Each lookup throws if its id is missing or the view has another type, so the
 * layout must contain all six with matching classes.
 */
package com.qx.qmflh.ui.leader.vb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;

public class IncomeInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private IncomeInfoViewBinder.ViewHolder target;

  @UiThread
  public IncomeInfoViewBinder$ViewHolder_ViewBinding(IncomeInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Looked up as the app's SpanTextView, so the layout element with this id must be of that
    // class.
    target.historyPublicAward = Utils.findRequiredViewAsType(source, R.id.history_public_award, "field 'historyPublicAward'", SpanTextView.class);
    target.incomeTypeName = Utils.findRequiredViewAsType(source, R.id.income_type_name, "field 'incomeTypeName'", TextView.class);
    target.totalIncomeM = Utils.findRequiredViewAsType(source, R.id.total_income_m, "field 'totalIncomeM'", TextView.class);
    target.totalCin = Utils.findRequiredViewAsType(source, R.id.total_cin, "field 'totalCin'", TextView.class);
    target.publicWelfareAward = Utils.findRequiredViewAsType(source, R.id.publicWelfareAward, "field 'publicWelfareAward'", LinearLayout.class);
    target.cinWelfareAward = Utils.findRequiredViewAsType(source, R.id.cinWelfareAward, "field 'cinWelfareAward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeInfoViewBinder.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyPublicAward = null;
    target.incomeTypeName = null;
    target.totalIncomeM = null;
    target.totalCin = null;
    target.publicWelfareAward = null;
    target.cinWelfareAward = null;
  }
}
