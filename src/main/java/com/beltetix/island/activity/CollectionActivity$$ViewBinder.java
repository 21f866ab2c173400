/*
 * Connects CollectionActivity's layout to its fields and click handlers. bind finds each view by
 * id in source through the Finder, casts it to the field's type and stores it on target. It also
 * attaches click listeners to back, iv_shop, all_click, tv_delete and guanli, and each listener
 * forwards to the target's onViewClicked. unbind sets the same fields back to null, so the
 * activity's fields are only usable between the two calls.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout. The quoted text names the field
   * and method, so the error says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener calls the activity's handler from doClick, so the id switch in
    // onViewClicked(View) decides what the click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as a plain View, so it is stored without a cast.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.all_click, "field 'allClick' and method 'onViewClicked'");
    target.allClick = finder.castView(view, R.id.all_click, "field 'allClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_allclick, "field 'rlAllclick'");
    target.rlAllclick = finder.castView(view, R.id.rl_allclick, "field 'rlAllclick'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike the other listeners, tv_delete calls the no-argument onViewClicked(), which is
        // the delete handler, not the id switch.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.guanli, "field 'guanli' and method 'onViewClicked'");
    target.guanli = finder.castView(view, R.id.guanli, "field 'guanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten bound fields are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.ivShop = null;
    target.title = null;
    target.view1 = null;
    target.allClick = null;
    target.rlAllclick = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.gv = null;
    target.guanli = null;
  }
}
