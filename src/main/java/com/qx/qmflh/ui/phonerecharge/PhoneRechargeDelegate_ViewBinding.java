/*
 * Wires views from an inflated layout into the fields of a PhoneRechargeDelegate and routes five
 * clickable views to its single onClick(View) handler. The constructor looks up each view by id,
 * fails if a required one is missing, and keeps its own reference to every view that gets a click
 * listener. unbind() must run at most once: it clears the delegate's fields and detaches the
 * listeners it installed, so the layout no longer calls back into the delegate.
 */
package com.qx.qmflh.ui.phonerecharge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.QxEditText;

public class PhoneRechargeDelegate_ViewBinding implements Unbinder {
  private PhoneRechargeDelegate target;

  /**
   * Raw references to the views given listeners, kept here so unbind() can detach those listeners
   * even for views the delegate has no field for.
   */
  private View historyBoxView;

  private View buyView;

  private View backView;

  private View customView;

  private View deleteView;

  /**
   * Must be called with a view tree that contains every id below; a missing or wrongly typed view
   * stops the bind with an exception naming the field or method in the description string.
   */
  @UiThread
  public PhoneRechargeDelegate_ViewBinding(final PhoneRechargeDelegate target, View source) {
    this.target = target;

    View view;
    target.clEmptyBox = Utils.findRequiredViewAsType(source, R.id.cl_list_empty_box, "field 'clEmptyBox'", ConstraintLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvTypeContent = Utils.findRequiredViewAsType(source, R.id.rv_type_content, "field 'rvTypeContent'", RecyclerView.class);
    // Looked up untyped first so the same view can serve as both the typed field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_history_box, "field 'rlHistoryBox' and method 'onClick'");
    target.rlHistoryBox = Utils.castView(view, R.id.rl_history_box, "field 'rlHistoryBox'", RelativeLayout.class);
    historyBoxView = view;
    // The debouncing listener filters out rapid repeated taps, so the delegate does not handle one
    // burst of taps as several clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.rvHistoryContent = Utils.findRequiredViewAsType(source, R.id.rv_history_content, "field 'rvHistoryContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.inputBox = Utils.findRequiredViewAsType(source, R.id.cl_input_box, "field 'inputBox'", ConstraintLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etPhone'", QxEditText.class);
    target.tvLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_left_tips, "field 'tvLeftTips'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // This view only triggers onClick and has no field on the delegate, so this binding holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_custom, "method 'onClick'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  /**
   * Clears everything the constructor set, on the delegate and on the views, and detaches all five
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeDelegate target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.clEmptyBox = null;
    target.tvEmptyText = null;
    target.rvContent = null;
    target.rvTypeContent = null;
    target.rlHistoryBox = null;
    target.rvHistoryContent = null;
    target.tvBuy = null;
    target.inputBox = null;
    target.etPhone = null;
    target.tvLeftTips = null;
    target.tvHint = null;

    historyBoxView.setOnClickListener(null);
    historyBoxView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
    customView.setOnClickListener(null);
    customView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
