/*
 * Attaches the nine views of a ShouhouActivity's layout to its fields. Four of them (back, click,
 * tel and tv_tuikuan) are wired to onViewClicked through debouncing listeners. view and view2 are
 * stored as plain View without a cast, while the others pass through castView to their declared
 * field types. Every lookup is required, and unbind clears all nine fields.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class ShouhouActivity$$ViewBinder<T extends ShouhouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one expression, without touching the
    // shared view variable.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // target.view is the activity's field, not the local variable used for the listener wiring.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.click, "field 'click' and method 'onViewClicked'");
    target.click = finder.castView(view, R.id.click, "field 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel, "field 'tel' and method 'onViewClicked'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.tv_tuikuan, "field 'tvTuikuan' and method 'onViewClicked'");
    target.tvTuikuan = finder.castView(view, R.id.tv_tuikuan, "field 'tvTuikuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound last, and ShouhouActivity.onCreate sets its adapter after bind returns.
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.view = null;
    target.click = null;
    target.tel = null;
    target.rl = null;
    target.view2 = null;
    target.tvTuikuan = null;
    target.lv = null;
  }
}
