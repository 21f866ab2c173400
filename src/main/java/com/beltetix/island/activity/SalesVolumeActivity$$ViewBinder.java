/*
 * Connects the SalesVolumeActivity layout to its fields. The back image is bound with a click that
 * calls the activity's no-argument onViewClicked(). The list and the pull-to-refresh container are
 * bound as plain fields. unbind() nulls all three.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class SalesVolumeActivity$$ViewBinder<T extends SalesVolumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view with id sv is stored in the field springView. Each lookup is required, so a missing
   * id fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rc, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc, "field 'rc'");
    view = finder.findRequiredView(source, R.id.sv, "field 'springView'");
    target.springView = finder.castView(view, R.id.sv, "field 'springView'");
  }

  /**
   * Clears the same three fields that bind() assigned.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.rc = null;
    target.springView = null;
  }
}
