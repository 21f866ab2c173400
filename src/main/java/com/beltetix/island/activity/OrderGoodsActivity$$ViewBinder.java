/*
 * Binds OrderGoodsActivity's back image and mylistview list by id into the target's fields, and
 * sets a debouncing click listener on back that calls the no-argument onViewClicked; unbind nulls
 * both fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class OrderGoodsActivity$$ViewBinder<T extends OrderGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Unlike back, the list gets no listener here; the activity handles its rows through the
    // adapter it installs.
    target.mylistview = finder.castView(finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'"), R.id.mylistview, "field 'mylistview'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.mylistview = null;
  }
}
