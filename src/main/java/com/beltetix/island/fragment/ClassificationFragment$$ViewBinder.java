/*
 * Connects ClassificationFragment's annotated view fields to the views in its layout and routes
 * two clicks. bind looks up each view by resource id through the Finder, which fails with the
 * given description if a required view is absent. It then casts the view into the target's field,
 * and for the search text and the cart icon installs a listener that forwards to onViewClicked.
 * unbind nulls the same seven fields, so the fragment holds no views once its view is gone. The
 * fragment calls bind in onCreateView and unbind in onDestroyView.
 */
package com.beltetix.island.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class ClassificationFragment$$ViewBinder<T extends ClassificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv2, "field 'lv2'");
    target.lv2 = finder.castView(view, R.id.lv2, "field 'lv2'");
    view = finder.findRequiredView(source, R.id.tv_carprice, "field 'tvCarprice'");
    target.tvCarprice = finder.castView(view, R.id.tv_carprice, "field 'tvCarprice'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.gv = null;
    target.tvSearch = null;
    target.rlTitle = null;
    target.ivShop = null;
    target.lv2 = null;
    target.tvCarprice = null;
  }
}
