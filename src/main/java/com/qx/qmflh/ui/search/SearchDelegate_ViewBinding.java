/*
 * Fills the delegate's seven view fields by id from the source view. Clicks on the back,
 * search-action and delete views go to the delegate's onClick through debouncing listeners. The
 * binding keeps references to those three clickable views so unbind can detach their listeners.
 * unbind also nulls every bound field and may run only once.
 */
package com.qx.qmflh.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.ViewPagerIndicator;

public class SearchDelegate_ViewBinding implements Unbinder {
  private SearchDelegate target;

  private View viewBack;

  private View viewDeleteContent;

  private View viewSearchAction;

  /**
   * Each lookup throws, naming the field, when the id is missing or the view has another type, so
   * the layout must contain all seven ids.
   */
  @UiThread
  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.search_action, "field 'searchAction' and method 'onClick'");
    target.searchAction = Utils.castView(view, R.id.search_action, "field 'searchAction'", LinearLayout.class);
    viewSearchAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.delete_content, "field 'deleteContent' and method 'onClick'");
    target.deleteContent = Utils.castView(view, R.id.delete_content, "field 'deleteContent'", ImageView.class);
    viewDeleteContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.back = null;
    target.editText = null;
    target.searchAction = null;
    target.vpIndicator = null;
    target.viewPager = null;
    target.deleteContent = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewDeleteContent.setOnClickListener(null);
    viewDeleteContent = null;
  }
}
