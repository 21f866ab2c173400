/*
 * Binds the order screen's views into the activity's fields and wires their click handlers, then
 * clears those fields on unbind. bind looks up each view by id through the Finder, casts it to the
 * field's type and, for the clickable ones, attaches a debounced listener that forwards to one of
 * the target's click methods. unbind nulls the same set of fields that bind fills, so the activity
 * stops holding the view tree. bind has to run after the layout is set, because every lookup is
 * made against the given source.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;
import com.beltetix.island.view.MyListView;

public class WillpayActivity$$ViewBinder<T extends com.beltetix.island.activity.WillpayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to each Finder call name the field and method involved, so a
   * failed lookup or cast reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local variable is reused for every lookup. findRequiredView fails instead of
    // returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops further clicks on debounced views until the current click has
    // been handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, tv_delete and tv_pay all forward to the same onViewClicked(View), which tells them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, views that only display data are bound without any listener.
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_ps_price, "field 'tv_ps_price'");
    target.tv_ps_price = finder.castView(view, R.id.tv_ps_price, "field 'tv_ps_price'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    // Both payment-method rows forward to onViewClicked1, which records the choice by checking the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked1'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alpay, "field 'llAlpay' and method 'onViewClicked1'");
    target.llAlpay = finder.castView(view, R.id.ll_alpay, "field 'llAlpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.iv_alpay, "field 'ivAlpay'");
    target.ivAlpay = finder.castView(view, R.id.iv_alpay, "field 'ivAlpay'");
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvJf = finder.castView(view, R.id.tv_jf, "field 'tvJf'");
    view = finder.findRequiredView(source, R.id.tv_sd, "field 'tvSd'");
    target.tvSd = finder.castView(view, R.id.tv_sd, "field 'tvSd'");
    view = finder.findRequiredView(source, R.id.rl_address1, "field 'rlAddress1'");
    target.rlAddress1 = finder.castView(view, R.id.rl_address1, "field 'rlAddress1'");
    view = finder.findRequiredView(source, R.id.rl_address2, "field 'rlAddress2'");
    target.rlAddress2 = finder.castView(view, R.id.rl_address2, "field 'rlAddress2'");
    // This listener calls the no-argument onViewClicked overload, so the clicked view is not
    // passed on.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
  }

  /**
   * Only the field references are cleared. The listeners stay attached to the views, and the
   * activity must not touch these fields once this has run.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.tvName = null;
    target.phone = null;
    target.address = null;
    target.tv_price = null;
    target.tv_ps_price = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.title = null;
    target.lv = null;
    target.money = null;
    target.tvGoodsNum = null;
    target.llWx = null;
    target.llAlpay = null;
    target.ivWx = null;
    target.ivAlpay = null;
    target.tvJf = null;
    target.tvSd = null;
    target.rlAddress1 = null;
    target.rlAddress2 = null;
    target.rlAddress = null;
    target.tvYouhui = null;
  }
}
