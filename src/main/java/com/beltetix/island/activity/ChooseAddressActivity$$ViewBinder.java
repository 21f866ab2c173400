/*
 * Connects ChooseAddressActivity's back button and its two address lists to views by id, casting
 * each view to its field type and storing it on the activity. Only back gets a click listener,
 * which forwards to onViewClicked through a debouncing listener; the activity sets up list taps
 * itself. unbind clears all three fields.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;
import com.beltetix.island.view.MyListView;

public class ChooseAddressActivity$$ViewBinder<T extends com.beltetix.island.activity.ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.lv2, "field 'lv2'");
        target.lv2 = finder.castView(view, R.id.lv2, "field 'lv2'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.lv = null;
        target.lv2 = null;
    }
}
