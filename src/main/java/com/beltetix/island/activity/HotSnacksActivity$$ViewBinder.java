/*
 * Binds HotSnacksActivity's back button, RecyclerView and SpringView by id through ButterKnife.
 * Back clicks go through a debouncing listener into the no-argument onViewClicked, and unbind
 * nulls the three fields.
 */
package com.beltetix.island.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class HotSnacksActivity$$ViewBinder<T extends HotSnacksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The handler takes no view, so this listener serves only the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rc and springView get no listeners; the activity wires them up itself.
    target.rc = finder.castView(finder.findRequiredView(source, R.id.rc, "field 'rc'"), R.id.rc, "field 'rc'");
    target.springView = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'springView'"), R.id.sv, "field 'springView'");
  }

  /**
   * After unbinding, these fields are null and the views can be released.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.rc = null;
    target.springView = null;
  }
}
