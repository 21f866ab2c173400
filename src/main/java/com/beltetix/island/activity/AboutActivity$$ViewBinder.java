/*
 * Connects an AboutActivity instance to its layout: bind looks up six views by id from the source,
 * casts each one and stores it in the matching field of the target. Clicks on back, tel1 and tel2
 * are all sent to target.onViewClicked, which tells them apart by view id. unbind clears the same
 * six fields so the activity stops holding the views.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class AboutActivity$$ViewBinder<T extends com.beltetix.island.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused, so each listener is attached right after its lookup and before
    // the variable is reassigned.
    View view;
    // The description string names the field and method this lookup serves; ButterKnife uses it in
    // the error it throws when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // on back or a phone icon is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tel1, "field 'tel1' and method 'onViewClicked'");
    target.tel1 = finder.castView(view, R.id.tel1, "field 'tel1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // tv1 is bound only as a field and has no click handler, unlike the icons next to it.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tel2, "field 'tel2' and method 'onViewClicked'");
    target.tel2 = finder.castView(view, R.id.tel2, "field 'tel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  /**
   * Only the fields set in bind are nulled; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tel1 = null;
    target.tv1 = null;
    target.tel2 = null;
    target.tv2 = null;
    target.iv = null;
  }
}
