/*
 * Binds the ForgetPasswordActivity layout to its fields with ButterKnife. bind finds each view by
 * id in source, casts it and stores it on target, and gives back, getCe, confirm and xieyi a click
 * listener that calls onViewClicked. unbind nulls all eight fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused across lookups, so each listener is attached before the next findRequiredView
    // overwrites it.
    View view;
    // Each id must be in the layout; a missing one makes findRequiredView fail with the
    // description text.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores extra taps until the first click has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'");
    // All four clickable views share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.get_ce, "field 'getCe' and method 'onViewClicked'");
    target.getCe = finder.castView(view, R.id.get_ce, "field 'getCe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etNewPass is bound without a listener; only its text is read when confirm is clicked.
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.et_new_pass, "field 'etNewPass'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; after unbind they read as
    // null.
    target.back = null;
    target.title = null;
    target.phone = null;
    target.yanzhengma = null;
    target.getCe = null;
    target.confirm = null;
    target.xieyi = null;
    target.etNewPass = null;
  }
}
