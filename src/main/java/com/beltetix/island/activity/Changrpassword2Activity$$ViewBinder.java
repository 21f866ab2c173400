/*
 * Binds Changrpassword2Activity's back icon, three password inputs and submit button to its
 * fields. Clicks on back and submit go to its onViewClicked, which tells them apart by id. unbind
 * clears all five fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class Changrpassword2Activity$$ViewBinder<T extends Changrpassword2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a repeat tap until the first click has been handled, so a
    // fast double tap on submit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three inputs get no listener; the activity only reads their text when submit is tapped.
    target.etOld = finder.castView(finder.findRequiredView(source, R.id.et_old, "field 'etOld'"), R.id.et_old, "field 'etOld'");
    target.etNew1 = finder.castView(finder.findRequiredView(source, R.id.et_new1, "field 'etNew1'"), R.id.et_new1, "field 'etNew1'");
    target.etNew2 = finder.castView(finder.findRequiredView(source, R.id.et_new2, "field 'etNew2'"), R.id.et_new2, "field 'etNew2'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.etOld = null;
    target.etNew1 = null;
    target.etNew2 = null;
    target.ok = null;
  }
}
