/*
 * Connects a HomeFragment to its inflated layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by resource id in the given source, casts it to the matching field's
 * type and stores it on the target. For five of those views it also installs a click listener that
 * forwards to one of the fragment's two click handlers. unbind later clears the same twenty-four
 * fields so the fragment stops holding the old view tree. The fields are written directly from
 * this class, so they must stay visible within the package.
 */
package com.beltetix.island.fragment;

import android.view.View;

import com.beltetix.island.R;

/**
 * The bound T lets one binder serve HomeFragment and any subclass, since every access goes through
 * fields and handlers declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends com.beltetix.island.fragment.HomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how views are located in source. Every lookup here uses findRequiredView,
     * which fails with the quoted description when the id is absent. A layout missing any of these
     * ids therefore stops binding at that point instead of leaving a null field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it is needed twice: once cast into the field and
        // once to attach the click listener.
        view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        // The listener passes the clicked view on to onViewClicked, which tells message, iv and
        // tvAddress apart by their ids.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        // Views with no click handler are looked up and cast in one expression, with no local
        // kept.
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.rv2 = finder.castView(finder.findRequiredView(source, R.id.rv2, "field 'rv2'"), R.id.rv2, "field 'rv2'");
        target.rv3 = finder.castView(finder.findRequiredView(source, R.id.rv3, "field 'rv3'"), R.id.rv3, "field 'rv3'");
        target.gv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'gv'"), R.id.gv, "field 'gv'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tvXianshi = finder.castView(finder.findRequiredView(source, R.id.tv_xianshi, "field 'tvXianshi'"), R.id.tv_xianshi, "field 'tvXianshi'");
        target.s = finder.castView(finder.findRequiredView(source, R.id.s, "field 's'"), R.id.s, "field 's'");
        target.dian = finder.castView(finder.findRequiredView(source, R.id.dian, "field 'dian'"), R.id.dian, "field 'dian'");
        target.m = finder.castView(finder.findRequiredView(source, R.id.m, "field 'm'"), R.id.m, "field 'm'");
        target.dian2 = finder.castView(finder.findRequiredView(source, R.id.dian2, "field 'dian2'"), R.id.dian2, "field 'dian2'");
        target.h = finder.castView(finder.findRequiredView(source, R.id.h, "field 'h'"), R.id.h, "field 'h'");
        target.llFlashSale = finder.castView(finder.findRequiredView(source, R.id.ll_flash_sale, "field 'llFlashSale'"), R.id.ll_flash_sale, "field 'llFlashSale'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
        // search and search2 both forward to onView1Clicked rather than onViewClicked, matching
        // the second @OnClick group on the fragment.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onView1Clicked'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onView1Clicked(clicked);
                    }
                });
        target.sv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
        view = finder.findRequiredView(source, R.id.search2, "field 'search2' and method 'onView1Clicked'");
        target.search2 = finder.castView(view, R.id.search2, "field 'search2'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onView1Clicked(clicked);
                    }
                });
        target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.sLl = finder.castView(finder.findRequiredView(source, R.id.s_ll, "field 'sLl'"), R.id.s_ll, "field 'sLl'");
        target.rc1 = finder.castView(finder.findRequiredView(source, R.id.rc_1, "field 'rc1'"), R.id.rc_1, "field 'rc1'");
        target.mContentBanner = finder.castView(finder.findRequiredView(source, R.id.banner_home, "field 'mContentBanner'"), R.id.banner_home, "field 'mContentBanner'");
        target.tvWeekday = finder.castView(finder.findRequiredView(source, R.id.tv_weekday, "field 'tvWeekday'"), R.id.tv_weekday, "field 'tvWeekday'");
    }

    /**
     * Nulls exactly the fields assigned in bind. HomeFragment reaches this through
     * ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.message = null;
        target.rv = null;
        target.rv2 = null;
        target.rv3 = null;
        target.gv = null;
        target.rlTitle = null;
        target.tvXianshi = null;
        target.s = null;
        target.dian = null;
        target.m = null;
        target.dian2 = null;
        target.h = null;
        target.llFlashSale = null;
        target.iv = null;
        target.ivLocation = null;
        target.search = null;
        target.sv = null;
        target.search2 = null;
        target.imageView2 = null;
        target.tvAddress = null;
        target.sLl = null;
        target.rc1 = null;
        target.mContentBanner = null;
        target.tvWeekday = null;
    }
}
