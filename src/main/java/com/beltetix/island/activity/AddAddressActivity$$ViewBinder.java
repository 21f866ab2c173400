/*
 * Connects each view in AddAddressActivity's layout to the matching field on the activity and
 * attaches its click handlers. bind looks up every view by id and casts it to the field's type.
 * The back and save views send clicks to onViewClicked(View), and the community chooser sends them
 * to the no-argument onViewClicked(). unbind clears the same fields afterwards.
 */
package com.beltetix.island.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class AddAddressActivity$$ViewBinder<T extends com.beltetix.island.activity.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout. The same view is stored in the field and then given the click listener.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap on back or save reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                // The clicked view is passed along so the activity's switch on getId can tell back
                // from save.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // These views have no click handler, so they are only looked up, cast and stored.
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.user = finder.castView(finder.findRequiredView(source, R.id.user, "field 'user'"), R.id.user, "field 'user'");
        target.etUser = finder.castView(finder.findRequiredView(source, R.id.et_user, "field 'etUser'"), R.id.et_user, "field 'etUser'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.shequ = finder.castView(finder.findRequiredView(source, R.id.shequ, "field 'shequ'"), R.id.shequ, "field 'shequ'");
        target.etMenpai = finder.castView(finder.findRequiredView(source, R.id.et_menpai, "field 'etMenpai'"), R.id.et_menpai, "field 'etMenpai'");
        target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_onclik_choose, "field 'tvOnclikChoose' and method 'onViewClicked'");
        target.tvOnclikChoose = finder.castView(view, R.id.tv_onclik_choose, "field 'tvOnclikChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                // The chooser calls the no-argument overload, which does not need to know which
                // view was tapped.
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears every field set in bind so the activity holds no view references afterwards. The
     * click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.save = null;
        target.rlTitle = null;
        target.user = null;
        target.etUser = null;
        target.etPhone = null;
        target.shequ = null;
        target.etMenpai = null;
        target.checkbox = null;
        target.tvAddress = null;
        target.tvOnclikChoose = null;
    }
}
