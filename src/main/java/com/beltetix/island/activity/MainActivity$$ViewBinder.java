/*
 * Connects MainActivity's four bottom-tab text views to their layout views and sends every tap on
 * them to onViewClicked. bind does the same steps for each tab: it looks up the required view by
 * id, casts it into the activity field, then attaches a click listener. unbind clears the same
 * four fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class MainActivity$$ViewBinder<T extends com.beltetix.island.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id; ButterKnife puts it in
    // the error it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // The debouncing listener drops rapid repeat taps, so one press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classification, "field 'tvClassification' and method 'onViewClicked'");
    target.tvClassification = finder.castView(view, R.id.tv_classification, "field 'tvClassification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onViewClicked'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the view references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvHome = null;
    target.tvClassification = null;
    target.tvShop = null;
    target.tvMy = null;
  }
}
