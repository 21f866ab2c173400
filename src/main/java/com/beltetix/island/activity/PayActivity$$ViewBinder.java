/*
 * Binds the pay screen's layout views to PayActivity's fields and connects the clickable ones to
 * its handlers. bind looks up each view by id in the given source, casts it to the field's type
 * and assigns it to the target. The five tappable views (back, click1, click2, tvJiesuan,
 * rlAddress) all forward to onViewClicked(View), which switches on the view id. ivTel forwards to
 * the no-argument onViewClicked(). unbind clears the same fields so the activity stops holding the
 * views.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

/**
 * Has no fields of its own, so one instance can bind any PayActivity; the generic bound lets it
 * write the activity's package-private fields directly.
 */
public class PayActivity$$ViewBinder<T extends com.beltetix.island.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the content view is set, because every lookup is required and a missing id
   * stops binding with an error. The quoted string names the field, and any method, in that error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each id, so a listener must be attached right after its
    // lookup and before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, here ImageView. A layout
    // that uses a different widget for this id fails here rather than later in the activity.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // debounce is reset, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.tv_xiaoji, "field 'tvXiaoji'");
    target.tvXiaoji = finder.castView(view, R.id.tv_xiaoji, "field 'tvXiaoji'");
    view = finder.findRequiredView(source, R.id.iv_wepay, "field 'ivWepay'");
    target.ivWepay = finder.castView(view, R.id.iv_wepay, "field 'ivWepay'");
    // click1 and click2 are the two payment-method checkmarks. Their handlers reach the same
    // switch as back, tvJiesuan and rlAddress, and the view passed in is what tells them apart.
    view = finder.findRequiredView(source, R.id.click1, "field 'click1' and method 'onViewClicked'");
    target.click1 = finder.castView(view, R.id.click1, "field 'click1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ailpay, "field 'ivAilpay'");
    target.ivAilpay = finder.castView(view, R.id.iv_ailpay, "field 'ivAilpay'");
    view = finder.findRequiredView(source, R.id.click2, "field 'click2' and method 'onViewClicked'");
    target.click2 = finder.castView(view, R.id.click2, "field 'click2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onViewClicked'");
    target.tvJiesuan = finder.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_peisong, "field 'tvPeisong'");
    target.tvPeisong = finder.castView(view, R.id.tv_peisong, "field 'tvPeisong'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'tvGoodNum'");
    target.tvGoodNum = finder.castView(view, R.id.tv_good_num, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // ivTel calls the parameterless overload, so the phone dialog does not go through the id
    // switch in onViewClicked(View).
    view = finder.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onViewClicked'");
    target.ivTel = finder.castView(view, R.id.iv_tel, "field 'ivTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // rlAddress1 and rlAddress2 are the two alternative address panels; the activity shows one and
    // hides the other depending on whether an address is known.
    view = finder.findRequiredView(source, R.id.rl_address1, "field 'rlAddress1'");
    target.rlAddress1 = finder.castView(view, R.id.rl_address1, "field 'rlAddress1'");
    view = finder.findRequiredView(source, R.id.rl_address2, "field 'rlAddress2'");
    target.rlAddress2 = finder.castView(view, R.id.rl_address2, "field 'rlAddress2'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
  }

  /**
   * Sets every field assigned in bind back to null. The listeners stay on the views, and each one
   * still holds the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.ivLocation = null;
    target.lv = null;
    target.allPrice = null;
    target.tvXiaoji = null;
    target.ivWepay = null;
    target.click1 = null;
    target.ivAilpay = null;
    target.click2 = null;
    target.tvJiesuan = null;
    target.price = null;
    target.rlAddress = null;
    target.tvPeisong = null;
    target.tvJifen = null;
    target.tvYouhui = null;
    target.tvTime = null;
    target.tvGoodNum = null;
    target.etRemark = null;
    target.tv_address = null;
    target.ivTel = null;
    target.name = null;
    target.phone = null;
    target.imageView = null;
    target.address = null;
    target.rlAddress1 = null;
    target.rlAddress2 = null;
    target.textView4 = null;
  }
}
