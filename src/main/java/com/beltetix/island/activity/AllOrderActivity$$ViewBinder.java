/*
 * Connects AllOrderActivity's layout views to its fields and click handler. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target. unbind
 * clears the same eight fields. The back icon and the five status tabs also get a click listener
 * that forwards every click to the target's single onViewClicked method, which tells them apart by
 * view id. The list and the pull-to-refresh container are bound only as fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class AllOrderActivity$$ViewBinder<T extends AllOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if no view with this id is found. A
    // layout that lacks any of these ids therefore fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a repeat tap until the previous click has been handled. A
    // quick double tap on back or a tab therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = finder.castView(view, R.id.tv_fukuan, "field 'tvFukuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo' and method 'onViewClicked'");
    target.tvShouhuo = finder.castView(view, R.id.tv_shouhuo, "field 'tvShouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pinjia, "field 'tvPinjia' and method 'onViewClicked'");
    target.tvPinjia = finder.castView(view, R.id.tv_pinjia, "field 'tvPinjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shouhou, "field 'tvShouhou' and method 'onViewClicked'");
    target.tvShouhou = finder.castView(view, R.id.tv_shouhou, "field 'tvShouhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the SpringView get no listener here; the activity sets the SpringView's refresh
    // listener itself after binding.
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    target.springView = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'springView'"), R.id.sv, "field 'springView'");
  }

  /**
   * Clearing every field that bind set keeps the activity from holding its views after unbinding.
   * Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvAll = null;
    target.tvFukuan = null;
    target.tvShouhuo = null;
    target.tvPinjia = null;
    target.tvShouhou = null;
    target.lv = null;
    target.springView = null;
  }
}
