/*
 * Connects LoginActivity's seven annotated fields to its layout. bind finds each view by id, casts
 * it to the field's type and stores it on the target. Back and login send debounced clicks to
 * onViewClicked, while the register and forgot-password links send theirs to onViewClicked1, so
 * each handler only receives its own two ids. unbind nulls every field so the binder holds no
 * views after the screen is gone.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler. findRequiredView uses it in the
    // error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the links go to onViewClicked1. Sending them to onViewClicked would match no
    // case in its switch, so the tap would do nothing.
    view = finder.findRequiredView(source, R.id.tv_onclik_register, "field 'tvOnclikRegister' and method 'onViewClicked1'");
    target.tvOnclikRegister = finder.castView(view, R.id.tv_onclik_register, "field 'tvOnclikRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onclik_forget, "field 'tvOnclikForget' and method 'onViewClicked1'");
    target.tvOnclikForget = finder.castView(view, R.id.tv_onclik_forget, "field 'tvOnclikForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.phone = null;
    target.pwd = null;
    target.login = null;
    target.tvOnclikRegister = null;
    target.tvOnclikForget = null;
  }
}
