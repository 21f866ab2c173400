/*
 * Looks up the four views of a SecondaryActivity's layout, stores them in its package-visible
 * fields, and sends clicks on the two tab views to onViewClicked. Every lookup is required, so
 * bind needs the layout already set on source. unbind clears the same four fields.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class SecondaryActivity$$ViewBinder<T extends SecondaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife reports if this id is missing from the
    // layout. Both tabs share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onViewClicked'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.llContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.tvHome = null;
    target.tvMy = null;
    target.llBottom = null;
    target.llContainer = null;
  }
}
