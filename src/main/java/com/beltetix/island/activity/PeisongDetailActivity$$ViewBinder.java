/*
 * Binds each widget field of the order detail screen to its view in the inflated layout and wires
 * three of them to the screen's click handlers. bind runs once per activity instance: it looks up
 * every id through the finder, casts the view to the field's type, and fills the field. The
 * description string passed with each lookup only appears in the error raised when an id is
 * missing or the cast fails. unbind clears every field that bind filled.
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

public class PeisongDetailActivity$$ViewBinder<T extends com.beltetix.island.activity.PeisongDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if the id is not in the layout, so every field listed
   * here must have a matching view in the layout, or binding stops at the first one missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for each view that needs both a field and a click listener, so the
    // listener is attached to the same view instance the field holds.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // Fields declared as plain View skip castView, because no narrower type is needed.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.jiedan = finder.castView(finder.findRequiredView(source, R.id.jiedan, "field 'jiedan'"), R.id.jiedan, "field 'jiedan'");
    target.peisong = finder.castView(finder.findRequiredView(source, R.id.peisong, "field 'peisong'"), R.id.peisong, "field 'peisong'");
    target.peisongOk = finder.castView(finder.findRequiredView(source, R.id.peisong_ok, "field 'peisongOk'"), R.id.peisong_ok, "field 'peisongOk'");
    target.rlState = finder.castView(finder.findRequiredView(source, R.id.rl_state, "field 'rlState'"), R.id.rl_state, "field 'rlState'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // The ok button goes to the same onViewClicked(View) handler as back, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = finder.castView(finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
    target.dingdanhao = finder.castView(finder.findRequiredView(source, R.id.dingdanhao, "field 'dingdanhao'"), R.id.dingdanhao, "field 'dingdanhao'");
    target.juli = finder.castView(finder.findRequiredView(source, R.id.juli, "field 'juli'"), R.id.juli, "field 'juli'");
    target.tv5 = finder.castView(finder.findRequiredView(source, R.id.tv5, "field 'tv5'"), R.id.tv5, "field 'tv5'");
    target.paystate = finder.castView(finder.findRequiredView(source, R.id.paystate, "field 'paystate'"), R.id.paystate, "field 'paystate'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvPay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail' and method 'onViewClicked'");
    target.tvGoodsDetail = finder.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'");
    // Unlike back and ok, the goods detail view calls the no-argument onViewClicked overload, so
    // it is handled apart from the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSetOrdertime = finder.castView(finder.findRequiredView(source, R.id.tv_set_ordertime, "field 'tvSetOrdertime'"), R.id.tv_set_ordertime, "field 'tvSetOrdertime'");
    target.tvGetOrdertime = finder.castView(finder.findRequiredView(source, R.id.tv_get_ordertime, "field 'tvGetOrdertime'"), R.id.tv_get_ordertime, "field 'tvGetOrdertime'");
    target.tvTimeStatus = finder.castView(finder.findRequiredView(source, R.id.tv_time_status, "field 'tvTimeStatus'"), R.id.tv_time_status, "field 'tvTimeStatus'");
    target.tvAboutTime = finder.castView(finder.findRequiredView(source, R.id.tv_about_time, "field 'tvAboutTime'"), R.id.tv_about_time, "field 'tvAboutTime'");
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
    target.ll2 = finder.castView(finder.findRequiredView(source, R.id.ll_2, "field 'll2'"), R.id.ll_2, "field 'll2'");
    target.tvXiaopiaocode = finder.castView(finder.findRequiredView(source, R.id.tv_xiaopiaocode, "field 'tvXiaopiaocode'"), R.id.tv_xiaopiaocode, "field 'tvXiaopiaocode'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.view = null;
    target.jiedan = null;
    target.peisong = null;
    target.peisongOk = null;
    target.rlState = null;
    target.view2 = null;
    target.tv1 = null;
    target.tvName = null;
    target.tv2 = null;
    target.tvAddress = null;
    target.view3 = null;
    target.ok = null;
    target.tv3 = null;
    target.dingdanhao = null;
    target.juli = null;
    target.tv5 = null;
    target.paystate = null;
    target.tvPhone = null;
    target.tvPay = null;
    target.tvGoodsDetail = null;
    target.tvSetOrdertime = null;
    target.tvGetOrdertime = null;
    target.tvTimeStatus = null;
    target.tvAboutTime = null;
    target.ll = null;
    target.tvRemark = null;
    target.ll1 = null;
    target.ll2 = null;
    target.tvXiaopiaocode = null;
  }
}
