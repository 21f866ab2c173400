/*
 * Hosts a two-tab screen whose bottom bar switches between a home fragment and a mine fragment
 * held in one container. Taps arrive through onViewClicked and index events through onEvent. Both
 * reset the bar with returncolor and then call changeBtnColor, which styles the chosen tab and
 * hands the fragments to showFragmentHideOthers. The selected index lives in selindex; it is
 * written to the saved state and read back in onCreate, together with the fragments found by tag.
 * The activity subscribes to EventBus in onCreate and finishes itself when a message with flag 5
 * arrives.
 */
package com.beltetix.island.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.event.SwitchHomeEvent;
import com.beltetix.island.fragment.HomeFragment2;
import com.beltetix.island.fragment.MineFragment2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 主页面，放置了两个Fragment

public class SecondaryActivity extends BaseActivity {
    /**
     * Bundle key for selindex. onSaveInstanceState writes it and onCreate reads it back.
     */
    private static final String PRV_SELINDEX = "PREV_SELINDEX";
    @Bind(R.id.ll_container)
    FrameLayout llContainer;//frame所放容器
    @Bind(R.id.tv_home)
    TextView tvHome;//按钮
    @Bind(R.id.tv_my)
    TextView tvMy;//按钮
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;//下面的按钮容器
    private FragmentManager fragmentManager;
    private HomeFragment2 homeFragment2;//主页
    private MineFragment2 mineFragment2;//我的界面
    /**
     * Index last passed to changeBtnColor. It starts at 0, so a fresh launch opens the home tab
     * through case 0.
     */
    private int selindex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores fragments under the tags from
        // FRAGMENT_TAG. Fetching them here lets changeBtnColor remove the selected tab's one and
        // showFragmentHideOthers hide the other.
        if (savedInstanceState != null) {
            //selindex记录当前选中的界面
            selindex = savedInstanceState.getInt(PRV_SELINDEX, selindex);
            //使用全局变量接收
            homeFragment2 = (HomeFragment2) fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
            mineFragment2 = (MineFragment2) fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
        }
        //回显按钮样式
        changeBtnColor(selindex);
        // Registration comes after the first tab is shown, so onEvent runs only once the views and
        // fragmentManager are set.
        EventBus.getDefault().register(this);
    }

    /**
     * Tags under which showFragmentHideOthers adds each fragment: index 0 is home and 1 is mine,
     * matching changeBtnColor's indexes. onCreate uses the same tags to find restored fragments.
     */
    String FRAGMENT_TAG[] = {"HomeFragment2", "MineFragment2"};

    /**
     * Resets both tabs to their unselected icons and the main text colour, and callers then
     * recolour only the chosen tab. On API levels below 21 the whole body is skipped.
     */
    private void returncolor() {//按钮图标和文字颜色恢复默认
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvHome.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.home_un, null), null, null);
            tvMy.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.my_un, null), null, null);
            tvHome.setTextColor(getResources().getColor(R.color.main));
            tvMy.setTextColor(getResources().getColor(R.color.main));
        }

    }

    /**
     * selindex is stored before the switch, so any index is saved, but only 0, 1 and 3 change the
     * screen. Cases 0 and 1 remove the tab's old fragment and build a new one on every call; case 3
     * does not.
     */
    private void changeBtnColor(int index) {
        selindex = index;
        switch (index) {
            case 0:
                // The getDrawable(int, Theme) overload needs API 21, so older devices get only the
                // colour and selection changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.mipmap.home, null), null, null);
                }
                tvHome.setTextColor(getResources().getColor(R.color.blue));
                tvHome.setSelected(true);
                tvMy.setSelected(false);
                // Dropping the old instance before creating a new one keeps a single home fragment
                // under its tag. Each selection of index 0 therefore shows a freshly built page.
                if (homeFragment2 != null) fragmentManager.beginTransaction().remove(homeFragment2).commit();
                homeFragment2 = new HomeFragment2();
                // For example, changeBtnColor(0) after tab 1 hides mineFragment2 and adds the new
                // homeFragment2 under "HomeFragment2".
                showFragmentHideOthers(FRAGMENT_TAG[0], homeFragment2, mineFragment2);
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvMy.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.mipmap.my, null), null, null);

                }
                tvMy.setTextColor(getResources().getColor(R.color.blue));
                tvMy.setSelected(true);
                tvHome.setSelected(false);
                if (mineFragment2 != null) fragmentManager.beginTransaction().remove(mineFragment2).commit();
                mineFragment2 = new MineFragment2();
                showFragmentHideOthers(FRAGMENT_TAG[1], mineFragment2, homeFragment2);
                break;
            case 3://回到主页，沿用已有的主页fragment
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.mipmap.home, null), null, null);
                }
                tvHome.setTextColor(getResources().getColor(R.color.blue));
                tvHome.setSelected(true);
                tvMy.setSelected(false);
                // A home fragment is built only when none exists, so index 3 keeps the existing
                // home fragment and what it shows.
                if (homeFragment2 == null) {
                    homeFragment2 = new HomeFragment2();
                }
                showFragmentHideOthers(FRAGMENT_TAG[0], homeFragment2, mineFragment2);
                break;
        }

    }

    /**
     * 隐藏其他fragment，再显示指定的fragment，防止fragment重叠。<br>
     * 如果fragment没有被添加，先移除再添加。
     */
    private void showFragmentHideOthers(String TAG, Fragment showFragment, Fragment... hideFragments) {
        // Null entries are skipped, so a tab that was never opened needs no fragment. Each hide is
        // committed as its own transaction.
        for (Fragment hideFragment : hideFragments) {
            if (hideFragment != null) {
                fragmentManager.beginTransaction().hide(hideFragment).commit();
            }
        }

        // A fragment that is not yet added gets a removal transaction first; a second transaction
        // then adds it to ll_container under TAG and shows it. A fragment that is already added,
        // such as a hidden tab, only needs show.
        if (!showFragment.isAdded()) {// 如果fragment没有被添加
            fragmentManager.beginTransaction().remove(showFragment).commit();
            fragmentManager.beginTransaction()
                    .add(R.id.ll_container, showFragment, TAG)
                    .show(showFragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction().show(showFragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchHomeEvent homeEvent) {//切换不同的Fragment
        returncolor();
        // The event carries the index as a string, and Integer.parseInt throws
        // NumberFormatException for a non-numeric value. An index other than 0, 1 or 3 leaves both
        // tabs in the look returncolor gave them.
        changeBtnColor(Integer.parseInt(homeEvent.getIndex()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage2 eventBusMessage) {//定义关闭页面等
        // Only flag 5, which SettingActivity's exit posts, closes this activity; any other flag is
        // ignored.
        switch (eventBusMessage.flag) {
            //退出登录
            case 5:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) return;//请求被取消时结果为空
        if (permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            int coarsePermission = grantResults[0];
        }
        if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int storagePermission = grantResults[1];
            }
        }
        switch (requestCode) {
            case HomeFragment2.REQUEST_CODE_ASK_CALL_PHONE:
                int grantResult = grantResults[0];          //读取user的授权情况
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Both tab views share this handler. It resets the bar and then selects 0 for home or 1 for
     * mine, which rebuilds that tab's fragment.
     */
    @OnClick({R.id.tv_home, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                returncolor();
                changeBtnColor(0);
                break;
            case R.id.tv_my:
                returncolor();
                changeBtnColor(1);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the selected tab so onCreate can restore it. The getInt there falls back to
        // selindex's initial 0 when the key is absent.
        outState.putInt(PRV_SELINDEX, selindex);
        super.onSaveInstanceState(outState);
    }
}
