/*
 * Connects IntergralMallDetailActivity's fields to its layout. bind finds the back button, the
 * list, the head image and the name text by id. Debounced clicks on back and on name both go to
 * the same onViewClicked(View), which tells them apart by the clicked view's id. unbind clears all
 * four fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;
import com.beltetix.island.view.MyListView;

public class IntergralMallDetailActivity$$ViewBinder<T extends IntergralMallDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops taps that arrive while a click is still being handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.lv = null;
    target.head = null;
    target.name = null;
  }
}
