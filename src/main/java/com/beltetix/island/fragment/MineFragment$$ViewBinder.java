/*
 * Connects each view field of MineFragment to its widget in the inflated layout and routes clicks
 * on twelve of those widgets back to the fragment. bind works through the fields in a fixed
 * sequence. For each one it finds the widget by resource id inside source, casts it to the field's
 * declared type and stores it on target, and for clickable ones attaches a debounced listener.
 * Eleven listeners pass the clicked view to onViewClicked(View), which tells them apart by id,
 * while the tv_onclik_register listener calls the no-argument onViewClicked(). unbind sets all
 * thirty-five fields back to null, so the two methods must be kept covering the same fields.
 */
package com.beltetix.island.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

/**
 * The type parameter lets one binder serve MineFragment or any subclass, because it only assigns
 * fields and calls methods declared on MineFragment; those fields must not be private for these
 * direct assignments to compile.
 */
public class MineFragment$$ViewBinder<T extends com.beltetix.island.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    // castView casts to the declared field type, RelativeLayout here; a widget of another class
    // under this id fails the bind with a message naming the field.
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    // A second click, on this or any other debounced view, is ignored until the listener
    // re-enables itself on the next main-thread post, so a quick double tap starts one screen
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked(View) can dispatch on its id; all eleven views
        // wired this way share that one handler.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fukuan, "field 'fukuan' and method 'onViewClicked'");
    target.fukuan = finder.castView(view, R.id.fukuan, "field 'fukuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shouhuo, "field 'shouhuo' and method 'onViewClicked'");
    target.shouhuo = finder.castView(view, R.id.shouhuo, "field 'shouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onViewClicked'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shouhou, "field 'shouhou' and method 'onViewClicked'");
    target.shouhou = finder.castView(view, R.id.shouhou, "field 'shouhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_integral_mall, "field 'rlIntegralMall' and method 'onViewClicked'");
    target.rlIntegralMall = finder.castView(view, R.id.rl_integral_mall, "field 'rlIntegralMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    // Stored as CircleImageView, the type the fragment declares for head and later loads the
    // avatar into.
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, widgets are only stored on the fragment, with no listener, apart from
    // tv_onclik_register below.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.progress1, "field 'progress1'");
    target.progress1 = finder.castView(view, R.id.progress1, "field 'progress1'");
    view = finder.findRequiredView(source, R.id.progress2, "field 'progress2'");
    target.progress2 = finder.castView(view, R.id.progress2, "field 'progress2'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4'");
    target.rl4 = finder.castView(view, R.id.rl4, "field 'rl4'");
    view = finder.findRequiredView(source, R.id.rl5, "field 'rl5'");
    target.rl5 = finder.castView(view, R.id.rl5, "field 'rl5'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // This id gets both a field and a click handler, but the handler is the no-argument overload,
    // which has no @OnClick id list of its own to dispatch on.
    view = finder.findRequiredView(source, R.id.tv_onclik_register, "field 'tvOnclikRegister' and method 'onViewClicked'");
    target.tvOnclikRegister = finder.castView(view, R.id.tv_onclik_register, "field 'tvOnclikRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped rather than forwarded, which works because this handler
        // serves a single id.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_touxian, "field 'tvTouxian'");
    target.tvTouxian = finder.castView(view, R.id.tv_touxian, "field 'tvTouxian'");
    view = finder.findRequiredView(source, R.id.tv_jibie, "field 'tvJibie'");
    target.tvJibie = finder.castView(view, R.id.tv_jibie, "field 'tvJibie'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.tv_allpay, "field 'tvAllpay'");
    target.tvAllpay = finder.castView(view, R.id.tv_allpay, "field 'tvAllpay'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_averagepay, "field 'tvAveragepay'");
    target.tvAveragepay = finder.castView(view, R.id.tv_averagepay, "field 'tvAveragepay'");
    view = finder.findRequiredView(source, R.id.tv_average_goods_num, "field 'tvAverageGoodsNum'");
    target.tvAverageGoodsNum = finder.castView(view, R.id.tv_average_goods_num, "field 'tvAverageGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_pinlu, "field 'tvPayPinlu'");
    target.tvPayPinlu = finder.castView(view, R.id.tv_pay_pinlu, "field 'tvPayPinlu'");
    view = finder.findRequiredView(source, R.id.tv_vip_jifen, "field 'tvVipJifen'");
    target.tvVipJifen = finder.castView(view, R.id.tv_vip_jifen, "field 'tvVipJifen'");
  }

  @Override
  public void unbind(T target) {
    target.rlOrder = null;
    target.fukuan = null;
    target.shouhuo = null;
    target.pingjia = null;
    target.shouhou = null;
    target.rlIntegralMall = null;
    target.rlAddress = null;
    target.rlCollection = null;
    target.rlCoupon = null;
    target.rlAbout = null;
    target.head = null;
    target.ivRight = null;
    target.progress1 = null;
    target.progress2 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl5 = null;
    target.register = null;
    target.tvOnclikRegister = null;
    target.textView3 = null;
    target.ll = null;
    target.rl = null;
    target.tvTouxian = null;
    target.tvJibie = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvRanking = null;
    target.tvAllpay = null;
    target.tvPayNum = null;
    target.tvAveragepay = null;
    target.tvAverageGoodsNum = null;
    target.tvPayPinlu = null;
    target.tvVipJifen = null;
  }
}
