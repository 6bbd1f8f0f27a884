/*
 * Connects LeaderApplyDelegate's annotated fields to views found under a source view, and routes
 * taps on the invite image to the delegate's onClick; unbind() undoes both. The constructor needs
 * the fully inflated layout, because each required lookup throws if its id is missing.
 */
package com.qx.qmflh.ui.leader.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;

public class LeaderApplyDelegate_ViewBinding implements Unbinder {
  private LeaderApplyDelegate target;

  private View inviteFriendView;

  @UiThread
  public LeaderApplyDelegate_ViewBinding(final LeaderApplyDelegate target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", SpanTextView.class);
    // The invite image is looked up once as a plain View, so the same object can be cast into the
    // field and also kept in inviteFriendView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.invite_friend_img, "field 'inviteFriendImg' and method 'onClick'");
    target.inviteFriendImg = Utils.castView(view, R.id.invite_friend_img, "field 'inviteFriendImg'", ImageView.class);
    inviteFriendView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap opens the web page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderApplyDelegate target = this.target;
    // A second unbind() throws IllegalStateException, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topBar = null;
    target.descTv = null;
    target.inviteFriendImg = null;

    // Removing the listener cuts the link from the view to the anonymous listener, and through it
    // to the delegate.
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
  }
}
