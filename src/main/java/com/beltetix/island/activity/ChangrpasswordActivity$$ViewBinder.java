/*
 * Connects ChangrpasswordActivity's bound fields to the views in its layout and sends clicks on
 * the back and ok views to the activity's onViewClicked. bind looks up each id with
 * findRequiredView, casts the view to the field's declared type and stores it on the target.
 * unbind clears the same six fields so the activity no longer holds the views.
 */
package com.beltetix.island.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetix.island.R;

public class ChangrpasswordActivity$$ViewBinder<T extends com.beltetix.island.activity.ChangrpasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the text ButterKnife reports if the id cannot be found in the
        // layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.et_old, "field 'etOld'");
        target.etOld = finder.castView(view, R.id.et_old, "field 'etOld'");
        view = finder.findRequiredView(source, R.id.et_new1, "field 'etNew1'");
        target.etNew1 = finder.castView(view, R.id.et_new1, "field 'etNew1'");
        view = finder.findRequiredView(source, R.id.et_new2, "field 'etNew2'");
        target.etNew2 = finder.castView(view, R.id.et_new2, "field 'etNew2'");
        // ok shares one handler with back, and onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
        target.ok = finder.castView(view, R.id.ok, "field 'ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.etOld = null;
        target.etNew1 = null;
        target.etNew2 = null;
        target.ok = null;
    }
}
