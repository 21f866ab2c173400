/*
 * Wires ShopFragment's view fields and click handlers for ButterKnife. bind looks up each required
 * view in source by resource id, casts it to the field's type, stores it on the target, and
 * attaches debounced listeners to the three clickable views. click and tv_tijiao call
 * onViewClicked(View), which switches on the view id, while iv_click calls the no-argument
 * overload. unbind nulls the same fourteen fields.
 */
package com.beltetix.island.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class ShopFragment$$ViewBinder<T extends com.beltetix.island.fragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // description names the field in that error; castView then casts to whatever type the target
    // field declares.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    // The found view stays in the local variable so the listener below goes on the same instance
    // that was stored in target.click.
    view = finder.findRequiredView(source, R.id.click, "field 'click' and method 'onViewClicked'");
    target.click = finder.castView(view, R.id.click, "field 'click'");
    // The debouncing listener drops clicks that arrive before the main loop has run again after
    // the first one, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = finder.castView(view, R.id.iv_click, "field 'ivClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Unlike the other two handlers, this one passes no view, so it reaches the select-all
        // toggle rather than the switch on view ids.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = finder.castView(view, R.id.tv_tijiao, "field 'tvTijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views
    // themselves.
    target.title = null;
    target.iv1 = null;
    target.rlHead = null;
    target.click = null;
    target.tel = null;
    target.rl = null;
    target.ivClick = null;
    target.tvTijiao = null;
    target.price = null;
    target.bottom = null;
    target.lv = null;
    target.textView2 = null;
    target.tvHint = null;
    target.textView = null;
  }
}
