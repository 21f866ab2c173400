/*
 * Binds the FlashsaleActivity layout to its fields with ButterKnife. bind looks up each view by id
 * in source, casts it to the field's type and stores it on target, and makes back and ivShop
 * forward clicks to onViewClicked. unbind clears the same eleven fields.
 */
package com.beltetix.island.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class FlashsaleActivity$$ViewBinder<T extends FlashsaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener has to be attached right after its
    // findRequiredView and before view is reassigned.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The ids s and lv fill the fields s2 and rv, so renaming either the id or the field means
    // keeping this pairing.
    view = finder.findRequiredView(source, R.id.s, "field 's2'");
    target.s2 = finder.castView(view, R.id.s, "field 's2'");
    view = finder.findRequiredView(source, R.id.dian, "field 'dian'");
    target.dian = finder.castView(view, R.id.dian, "field 'dian'");
    view = finder.findRequiredView(source, R.id.m, "field 'm'");
    target.m = finder.castView(view, R.id.m, "field 'm'");
    view = finder.findRequiredView(source, R.id.dian2, "field 'dian2'");
    target.dian2 = finder.castView(view, R.id.dian2, "field 'dian2'");
    view = finder.findRequiredView(source, R.id.h, "field 'h'");
    target.h = finder.castView(view, R.id.h, "field 'h'");
    view = finder.findRequiredView(source, R.id.lv, "field 'rv'");
    target.rv = finder.castView(view, R.id.lv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.sv, "field 'springView'");
    target.springView = finder.castView(view, R.id.sv, "field 'springView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field lets the activity let go of its view references; after this, any
    // access to these fields yields null.
    target.back = null;
    target.ivShop = null;
    target.title = null;
    target.time = null;
    target.s2 = null;
    target.dian = null;
    target.m = null;
    target.dian2 = null;
    target.h = null;
    target.rv = null;
    target.springView = null;
  }
}
