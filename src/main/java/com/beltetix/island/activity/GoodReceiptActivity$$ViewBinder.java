/*
 * Looks up each view of GoodReceiptActivity's layout by id and stores it in the activity's
 * matching field, casting it to that field's declared type. The back and tel views also get a
 * debounced click listener that forwards to the activity's onViewClicked. The activity then tells
 * the two apart by view id. bind fills every field from a source view hierarchy, and unbind sets
 * the same fields back to null. Bind therefore has to run before any code that reads these fields,
 * and after unbind they must not be touched.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;
import com.beltetix.island.view.MyListView;

/**
 * The T bound keeps target typed as GoodReceiptActivity or a subclass, so these field writes
 * compile without casts. This means the activity's fields cannot be private.
 */
public class GoodReceiptActivity$$ViewBinder<T extends GoodReceiptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails fast with the given description when an id is missing from the source,
   * so a layout without any of these ids breaks at bind time rather than later. castView likewise
   * reports the field name if the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on back cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.star1, "field 'star1'");
    target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
    view = finder.findRequiredView(source, R.id.star2, "field 'star2'");
    target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
    view = finder.findRequiredView(source, R.id.star3, "field 'star3'");
    target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
    view = finder.findRequiredView(source, R.id.star4, "field 'star4'");
    target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
    view = finder.findRequiredView(source, R.id.star5, "field 'star5'");
    target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
    // tel reuses the same target method as back. The activity's switch on view id decides whether
    // to finish or dial.
    view = finder.findRequiredView(source, R.id.tel, "field 'tel' and method 'onViewClicked'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_th_num, "field 'tv_th_num'");
    target.tv_th_num = finder.castView(view, R.id.tv_th_num, "field 'tv_th_num'");
    view = finder.findRequiredView(source, R.id.tv_sh_person, "field 'tvShPerson'");
    target.tvShPerson = finder.castView(view, R.id.tv_sh_person, "field 'tvShPerson'");
    view = finder.findRequiredView(source, R.id.tv_sh_person2, "field 'tvShPerson2'");
    target.tvShPerson2 = finder.castView(view, R.id.tv_sh_person2, "field 'tvShPerson2'");
    // lv is cast to the custom MyListView type, so the layout element with this id must be that
    // class or a subclass of it.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_ps_price, "field 'tvPsPrice'");
    target.tvPsPrice = finder.castView(view, R.id.tv_ps_price, "field 'tvPsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvJf = finder.castView(view, R.id.tv_jf, "field 'tvJf'");
    view = finder.findRequiredView(source, R.id.tv_sd, "field 'tvSd'");
    target.tvSd = finder.castView(view, R.id.tv_sd, "field 'tvSd'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_a_time, "field 'tvATime'");
    target.tvATime = finder.castView(view, R.id.tv_a_time, "field 'tvATime'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order, so the activity stops pointing
   * at views of a layout it no longer uses.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.iv1 = null;
    target.head = null;
    target.tvName = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tel = null;
    target.money = null;
    target.tv_th_num = null;
    target.tvShPerson = null;
    target.tvShPerson2 = null;
    target.lv = null;
    target.tvPrice = null;
    target.tvPsPrice = null;
    target.tvGoodsNum = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvJf = null;
    target.tvSd = null;
    target.tvStatus = null;
    target.tvATime = null;
    target.tvInfo = null;
    target.rlInfo = null;
    target.tvYouhui = null;
  }
}
