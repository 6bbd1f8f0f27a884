/*
 * ButterKnife binding for YDCheckDialog: the constructor looks up the three views by id in the
 * given root and assigns them to the dialog's fields, and unbind sets those fields back to null.
 * unbind works once; a second call throws IllegalStateException because the target has already
 * been cleared.
 */
package com.qx.app.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

/**
 * butterknife插件自动生成
 */
public class YDCheckDialog_ViewBinding implements Unbinder {
  private YDCheckDialog target;

  @UiThread
  public YDCheckDialog_ViewBinding(YDCheckDialog target) {
    // Uses the window's decor view as the root, so the dialog's window must already exist and hold
    // the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDCheckDialog_ViewBinding(YDCheckDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or points to a view of another type, and
    // the message names the field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivWarn = Utils.findRequiredViewAsType(source, R.id.iv_warn, "field 'ivWarn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvContent = null;
    target.ivWarn = null;
  }
}
