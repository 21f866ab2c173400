/*
 * Wires MoreGoodsActivity's views for ButterKnife: bind finds each required view in source by id,
 * casts it into the matching field of target, and gives the back and search views a click listener
 * that passes the clicked view to onViewClicked. unbind clears the same five fields, so the
 * activity no longer holds those views.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;
import com.beltetix.island.view.MyGridView;

public class MoreGoodsActivity$$ViewBinder<T extends MoreGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a second click that comes in right after the first, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these ids must exist in the layout the target has set.
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.gv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'gv'"), R.id.gv, "field 'gv'");
    target.gv2 = finder.castView(finder.findRequiredView(source, R.id.gv2, "field 'gv2'"), R.id.gv2, "field 'gv2'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvSearch = null;
    target.rlTitle = null;
    target.gv = null;
    target.gv2 = null;
  }
}
