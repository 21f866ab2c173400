/*
 * Connects HomeFragment2's annotated view fields and its click handler to an inflated layout. bind
 * looks up each of nine views by resource id in the source, casts it to the field's type and
 * stores it on the target. The five tappable views (setting, will, ing, ok and kaigong) also get a
 * listener that forwards to onViewClicked. unbind clears the same nine fields, so the fragment
 * holds no views afterwards.
 */
package com.beltetix.island.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.R;

public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id bound here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    // DebouncingOnClickListener drops rapid repeat taps. All five listeners call the same
    // onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.will, "field 'will' and method 'onViewClicked'");
    target.will = finder.castView(view, R.id.will, "field 'will'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ing, "field 'ing' and method 'onViewClicked'");
    target.ing = finder.castView(view, R.id.ing, "field 'ing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.kaigong, "field 'kaigong' and method 'onViewClicked'");
    target.kaigong = finder.castView(view, R.id.kaigong, "field 'kaigong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
  }

  /**
   * After this runs, every bound field is null, so code that runs later, such as a network
   * callback, must check for that before it touches a view.
   */
  @Override public void unbind(T target) {
    target.setting = null;
    target.title = null;
    target.will = null;
    target.ing = null;
    target.ok = null;
    target.choose = null;
    target.lv = null;
    target.kaigong = null;
    target.springView = null;
  }
}
