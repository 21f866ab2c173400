/*
 * Connects MessageActivity's ten annotated fields to their layout views. Three of them (back,
 * rlJuan and rlMai) also get a debounced click listener that forwards taps to onViewClicked. The
 * other seven are only looked up by id and cast into their fields. unbind clears all ten.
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

public class MessageActivity$$ViewBinder<T extends com.beltetix.island.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, since this id serves both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, the images and the two labels get no listener; the tap targets are the rl_juan
    // and rl_mai layouts around them.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_juan, "field 'tvJuan'");
    target.tvJuan = finder.castView(view, R.id.tv_juan, "field 'tvJuan'");
    view = finder.findRequiredView(source, R.id.rl_juan, "field 'rlJuan' and method 'onViewClicked'");
    target.rlJuan = finder.castView(view, R.id.rl_juan, "field 'rlJuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_mai, "field 'tvMai'");
    target.tvMai = finder.castView(view, R.id.tv_mai, "field 'tvMai'");
    view = finder.findRequiredView(source, R.id.rl_mai, "field 'rlMai' and method 'onViewClicked'");
    target.rlMai = finder.castView(view, R.id.rl_mai, "field 'rlMai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The layout id is spv while the field is springView; the description uses the field name.
    view = finder.findRequiredView(source, R.id.spv, "field 'springView'");
    target.springView = finder.castView(view, R.id.spv, "field 'springView'");
  }

  /**
   * Fields are cleared in the same order they were bound; the listeners on back, rlJuan and rlMai
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvJuan = null;
    target.rlJuan = null;
    target.iv2 = null;
    target.tvMai = null;
    target.rlMai = null;
    target.lv = null;
    target.springView = null;
  }
}
