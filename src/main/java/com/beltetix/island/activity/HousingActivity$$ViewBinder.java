/*
 * Connects HousingActivity's annotated fields to its layout. bind looks up the back button and the
 * title bar by id, stores both on the target, and sends debounced back-button clicks to
 * onViewClicked. unbind clears both fields so the binder keeps no views once the screen is gone.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class HousingActivity$$ViewBinder<T extends HousingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.rlTitle = null;
  }
}
