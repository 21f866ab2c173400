/*
 * Connects GoodsdetailActivity's view fields and click handlers to an inflated layout. bind looks
 * up each view id in source, casts the view to the field's type and stores it on target. Six of
 * the views also get a ButterKnife debouncing click listener that forwards to a handler method on
 * the activity. unbind clears the same eighteen fields that bind set. The activity calls
 * ButterKnife.bind(this) after setContentView, which is the point where these ids can be resolved.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.beltetix.island.R;

public class GoodsdetailActivity$$ViewBinder<T extends GoodsdetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the id is missing from source, and the quoted
   * description names the binding in that error. castView then casts to the field's declared type,
   * so a layout view of the wrong class also fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView call and before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The back button passes the clicked view to onViewClicked(View), which finishes the activity
    // only when the id is R.id.back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_click_share, "field 'ivClickShare' and method 'onViewClicked'");
    target.ivClickShare = finder.castView(view, R.id.iv_click_share, "field 'ivClickShare'");
    // The share icon calls the no-argument onViewClicked overload instead of the View overload
    // used by back, so the two buttons reach different methods that share a name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_goodsName, "field 'tvMyGoodsName'");
    target.tvMyGoodsName = finder.castView(view, R.id.tv_my_goodsName, "field 'tvMyGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_my_price, "field 'tvMyPrice'");
    target.tvMyPrice = finder.castView(view, R.id.tv_my_price, "field 'tvMyPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_sale, "field 'tvMySale'");
    target.tvMySale = finder.castView(view, R.id.tv_my_sale, "field 'tvMySale'");
    view = finder.findRequiredView(source, R.id.tv_onclik_collect, "field 'tvOnclikCollect' and method 'onViewClicked1'");
    target.tvOnclikCollect = finder.castView(view, R.id.tv_onclik_collect, "field 'tvOnclikCollect'");
    // Collect and add-to-cart both call onViewClicked1(View), which switches on the clicked view's
    // id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked1(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onclik_add_car, "field 'tvOnclikAddCar' and method 'onViewClicked1'");
    target.tvOnclikAddCar = finder.castView(view, R.id.tv_onclik_add_car, "field 'tvOnclikAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked1(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.banner_home, "field 'mContentBanner'");
    target.mContentBanner = finder.castView(view, R.id.banner_home, "field 'mContentBanner'");
    view = finder.findRequiredView(source, R.id.iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price' and method 'onView1Clicked'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
    // The total-price text acts as a button that leads to the cart, or to login when the user is
    // not logged in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onView1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_onclik_comment, "field 'tvOnclikComment' and method 'onViewClicked1'");
    target.tvOnclikComment = finder.castView(view, R.id.tv_onclik_comment, "field 'tvOnclikComment'");
    // The comment button calls the no-argument onViewClicked1, which opens the comment screen, not
    // the id switch used by collect and add-to-cart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pjtitle, "field 'tvPjtitle'");
    target.tvPjtitle = finder.castView(view, R.id.tv_pjtitle, "field 'tvPjtitle'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views and still
   * capture target.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.back = null;
    target.ivClickShare = null;
    target.tvMyGoodsName = null;
    target.tvMyPrice = null;
    target.tvMySale = null;
    target.tvOnclikCollect = null;
    target.tvOnclikAddCar = null;
    target.mContentBanner = null;
    target.imageView = null;
    target.tvShare = null;
    target.tv_all_price = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvOnclikComment = null;
    target.tvPjtitle = null;
  }
}
