/*
 * Connects CommentActivity's back button, RecyclerView and SpringView to its fields. Only back
 * gets a click listener, which calls onViewClicked(); unbind sets the three fields to null.
 */
package com.beltetix.island.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The sv id is stored in the springView field.
    view = finder.findRequiredView(source, R.id.sv, "field 'springView'");
    target.springView = finder.castView(view, R.id.sv, "field 'springView'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.lv = null;
    target.springView = null;
  }
}
