/*
 * Binds AddressActivity's six annotated views by resource id into its fields and routes taps on
 * the back, add-address and bottom views to the one shared onViewClicked handler. unbind clears
 * the same fields.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the id is not in the inflated layout. The description
     * string names the field and method in the error raised when that happens.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener lets a rapid double tap reach onViewClicked once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
        target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler only need to be found and cast into their fields.
        target.noAddress = finder.castView(finder.findRequiredView(source, R.id.no_address, "field 'noAddress'"), R.id.no_address, "field 'noAddress'");
        target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.bottom_tv, "field 'bottomTv' and method 'onViewClicked'");
        target.bottomTv = finder.castView(view, R.id.bottom_tv, "field 'bottomTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.haveAddress = finder.castView(finder.findRequiredView(source, R.id.have_address, "field 'haveAddress'"), R.id.have_address, "field 'haveAddress'");
    }

    /**
     * Nulling the six fields lets the activity stop holding views that are released after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.addAddress = null;
        target.noAddress = null;
        target.lv = null;
        target.bottomTv = null;
        target.haveAddress = null;
    }
}
