/*
 * Connects a HistoryOrderActivity to its layout through ButterKnife. bind looks up each required
 * view by id and casts it into the matching target field. Clicks on back, tvDate, jia and jian go
 * through debouncing listeners into the single onViewClicked(View) handler, which tells them apart
 * by id. unbind clears the same eight fields, and bind must run after the layout has been set
 * because every lookup is required.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, the lookup fails with an exception that quotes this
    // description, so a renamed id breaks at bind time and does not leave a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener passes the clicked view on so onViewClicked can switch on its id, and the
    // debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, num, lv and springView get no listener; they are bound only so the activity's code
    // can use them.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jia, "field 'jia' and method 'onViewClicked'");
    target.jia = finder.castView(view, R.id.jia, "field 'jia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jian, "field 'jian' and method 'onViewClicked'");
    target.jian = finder.castView(view, R.id.jian, "field 'jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    target.springView = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'springView'"), R.id.sv, "field 'springView'");
  }

  /**
   * Nulling every bound field lets the views be released; any use of these fields after unbinding
   * sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.tvDate = null;
    target.jia = null;
    target.jian = null;
    target.num = null;
    target.lv = null;
    target.springView = null;
  }
}
