/*
 * Hosts four tab fragments (home, classification, shop, mine) behind a bottom bar of text views
 * and switches between them. onCreate binds views, registers on the EventBus, requests
 * permissions, checks the clipboard, then opens the starting tab. A tab change comes from a tap, a
 * SwitchHomeEvent or HomeFragment's onFragmentAction. The first two call returncolor to reset
 * every tab and then changeBtnColor to highlight one tab and create its fragment on first use.
 * showFragmentHideOthers then hides the other fragments and adds or shows the chosen one. The
 * fragment fields are shared between onAttachFragment, changeBtnColor and onFragmentAction, so
 * each tab keeps a single fragment instance.
 */
package com.beltetix.island.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.event.SwitchHomeEvent;
import com.beltetix.island.fragment.ClassificationFragment;
import com.beltetix.island.fragment.HomeFragment;
import com.beltetix.island.fragment.MineFragment;
import com.beltetix.island.fragment.ShopFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements HomeFragment.OnFragmentListener {

    /**
     * Each fragment field is null until changeBtnColor or onFragmentAction creates it or
     * onAttachFragment picks up one the FragmentManager attached.
     */
    private HomeFragment homeFragment;
    private ClassificationFragment classificationFragment;
    private ShopFragment shopFragment;
    private MineFragment mineFragment;

    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_classification)
    TextView tvClassification;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_my)
    TextView tvMy;
    private FragmentManager fragmentManager;
    /**
     * Index of the current tab: 0 home, 1 classification, 2 shop, 3 mine. changeBtnColor updates
     * it and onSaveInstanceState writes it out; it starts at 0, so a fresh launch opens home.
     */
    private int selindex = 0;
    private static final String PRV_SELINDEX = "PREV_SELINDEX";
    private ClipboardManager clipboardManager;
    /**
     * Read from the launching intent's "index" extra, defaulting to 0 when the extra is absent.
     */
    private int index;
    private int x;
    private int y;
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any tab update, because changeBtnColor reads tvHome and the
        // other tab views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; events reach onEvent only between the two
        // calls.
        EventBus.getDefault().register(this);
        quanxian();
        copy();

        // This has to be set before changeBtnColor runs, since showFragmentHideOthers commits
        // through it.
        fragmentManager = getSupportFragmentManager();
        index = getIntent().getIntExtra("index", 0);
        // An extra of 2 opens the shop tab. Any other value, including a missing extra read as 0,
        // falls back to selindex, which is 0 here.
        if (index==2){
            changeBtnColor(2);
        }else {
            changeBtnColor(selindex);
        }

    }

    /**
     * Tags given to the FragmentManager when a fragment is added; position matches the tab index
     * used by changeBtnColor.
     */
    String FRAGMENT_TAG[] = new String[]{"HomeFragment","ClassificationFragment","ShopFragment","MineFragment"};

    /**
     * Only the first attached fragment of each type is kept, and only while the field is still
     * null. A fragment the FragmentManager attaches before any tab creates one is therefore
     * reused, because changeBtnColor only builds a new one when the field is null.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homeFragment == null && fragment instanceof HomeFragment){
            homeFragment = (HomeFragment) fragment;
        }
        if (shopFragment == null && fragment instanceof ShopFragment){
            shopFragment = (ShopFragment) fragment;
        }
        if (classificationFragment == null && fragment instanceof ClassificationFragment){
            classificationFragment = (ClassificationFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment){
            mineFragment = (MineFragment) fragment;
        }
    }

    /**
     * Looks at the first clipboard item, taken as text (a URI or an intent in its text form), for text
     * split by two "￥" marks and shows the middle part.
     * "ab￥XY￥cd" gives three parts and toasts "XY". "ab￥XY￥" splits to only two parts, because
     * trailing empty strings are dropped, so nothing is shown.
     */
    private void copy() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData!=null&&clipData.getItemCount()>0){
            ClipData.Item item = clipData.getItemAt(0);
            String shoptitle = item.coerceToText(this).toString();
            String[] split = shoptitle.split("￥");
            if (split.length==3){
                Toast.makeText(MainActivity.this, split[1], Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * From API 23 (M) on, all ten permissions are asked for in one request with code 123; on older
     * versions nothing is requested.
     */
    private void quanxian() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 123);
        }
    }


    /**
     * Receives the answer to request 123; the body is empty, so grants and denials change nothing
     * in this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Each case resets all four tabs before highlighting one. The order matters: changeBtnColor
     * only sets the chosen tab's icon and color, so without returncolor the previous tab would
     * stay highlighted too.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.tv_home, R.id.tv_classification, R.id.tv_shop, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                returncolor();
                changeBtnColor(0);
                break;
            case R.id.tv_classification:
                returncolor();
                changeBtnColor(1);
                break;
            case R.id.tv_shop:
                returncolor();
                changeBtnColor(2);
                break;
            case R.id.tv_my:
                returncolor();
                changeBtnColor(3);
                break;
        }
    }

    /**
     * Delivered on the main thread; only a shuaxin value of 6 closes the activity, and other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage mes) {
        if (mes.shuaxin == 6) {
            finish();
        }
    }

    /**
     * The index arrives as a string and is parsed. A non-numeric value throws
     * NumberFormatException. A number outside 0..3, such as "5", resets every tab and stores 5 in
     * selindex but matches no case, so no tab is highlighted and the shown fragment does not
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchHomeEvent homeEvent) {//分类页的购物车图标切换到购物车
        returncolor();
        changeBtnColor(Integer.parseInt(homeEvent.getIndex()));
    }


    /**
     * Runs only on API 21 (LOLLIPOP) and up, because getDrawable with a theme argument needs it.
     * On older devices nothing is reset, so earlier highlights remain.
     */
    private void returncolor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.home_un, null), null, null);
            tvClassification.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.fenlei_un, null), null, null);
            tvShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shop_un, null), null, null);
            tvMy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.my_un, null), null, null);
            tvHome.setTextColor(getResources().getColor(R.color.main));
            tvClassification.setTextColor(getResources().getColor(R.color.main));
            tvShop.setTextColor(getResources().getColor(R.color.main));
            tvMy.setTextColor(getResources().getColor(R.color.main));
        }
    }

    /**
     * Stores the index, then for one tab sets its icon and blue text, marks it selected and clears
     * selection on the other three. It creates that tab's fragment if needed and shows it while
     * hiding the rest; values outside 0..3 only update selindex.
     */
    private void changeBtnColor( int selindex) {
        Log.e("fragmentManager",selindex+"///////////");
        this.selindex = selindex;
        switch (selindex) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.home, null), null, null);
                }
                tvHome.setTextColor(getResources().getColor(R.color.blue));
                tvHome.setSelected(true);
                tvShop.setSelected(false);
                tvClassification.setSelected(false);
                tvMy.setSelected(false);
                if (homeFragment==null){
                    homeFragment = new HomeFragment();
                }
                showFragmentHideOthers(FRAGMENT_TAG[0],homeFragment, classificationFragment, shopFragment,mineFragment);
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvClassification.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.fenlei, null), null, null);
                }
                tvClassification.setTextColor(getResources().getColor(R.color.blue));
                tvClassification.setSelected(true);
                tvHome.setSelected(false);
                tvShop.setSelected(false);
                tvMy.setSelected(false);
                if (classificationFragment==null){
                    classificationFragment = new ClassificationFragment();
                }
                // Opening classification from the bar always sets flag to "空". This replaces any
                // category number set earlier by onFragmentAction.
                Bundle args = new Bundle();
                args.putString("flag","空");
                classificationFragment.setArguments(args);
                showFragmentHideOthers(FRAGMENT_TAG[1],classificationFragment, homeFragment, shopFragment,mineFragment);
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shop, null), null, null);
                }
                tvShop.setTextColor(getResources().getColor(R.color.blue));
                tvShop.setSelected(true);
                tvHome.setSelected(false);
                tvClassification.setSelected(false);
                tvMy.setSelected(false);
                if (shopFragment==null){
                    shopFragment = new ShopFragment();
                }
                showFragmentHideOthers(FRAGMENT_TAG[2],shopFragment, homeFragment, classificationFragment,mineFragment);
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvMy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.my, null), null, null);
                }
                tvMy.setTextColor(getResources().getColor(R.color.blue));
                tvMy.setSelected(true);
                tvHome.setSelected(false);
                tvShop.setSelected(false);
                tvClassification.setSelected(false);
                if (mineFragment==null){
                    mineFragment = new MineFragment();
                }
                showFragmentHideOthers(FRAGMENT_TAG[3],mineFragment, homeFragment, shopFragment,classificationFragment);
                break;
        }
    }

    /**
     * selindex is written under PRV_SELINDEX before the superclass saves its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(PRV_SELINDEX, selindex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by HomeFragment to jump to the classification tab; action is the position of the
     * tapped category. The flag argument carries it as text, so 5 becomes "5".
     * EventBusMessage2(action) is posted afterwards for subscribers on the bus.
     */
    @Override
    public void onFragmentAction(int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvClassification.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.fenlei, null), null, null);
            tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.home_un, null), null, null);
        }
        tvClassification.setTextColor(getResources().getColor(R.color.blue));
        // Home text turns gray here rather than the main color returncolor uses. Only the home and
        // classification icons change, so shop and mine keep their current look.
        tvHome.setTextColor(getResources().getColor(R.color.gray));
        tvClassification.setSelected(true);
        tvHome.setSelected(false);
        tvShop.setSelected(false);
        tvMy.setSelected(false);
        if (classificationFragment==null){
            classificationFragment = new ClassificationFragment();
        }
        Bundle args = new Bundle();
        args.putString("flag",action+"");
        classificationFragment.setArguments(args);
        showFragmentHideOthers(FRAGMENT_TAG[1],classificationFragment, homeFragment, shopFragment,mineFragment);
        EventBus.getDefault().post(new EventBusMessage2(action));

    }

    /**
     * 显示并刷新fragment
     *
     * @param tag
     * @param showFragment
     * @param hideFragments
     */
    private void showFragmentHideOthers(String tag,Fragment showFragment, Fragment... hideFragments) {
        // Null entries are skipped, since a fragment that was never created has nothing to hide.
        for (Fragment fragment : hideFragments) {
            if (fragment != null) {
                // Each change is committed as its own transaction; the manager runs them in commit
                // order, so the hides apply before the show below.
                fragmentManager.beginTransaction().hide(fragment).commit();
            }
        }
        // A fragment not yet added is first removed, then added into ll_container under its tag
        // and shown. An already added fragment is only shown, which keeps its existing view and
        // state.
        if (!showFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(showFragment).commit();
            fragmentManager.beginTransaction().add(R.id.ll_container, showFragment,tag).show(showFragment).commit();

        } else {
            fragmentManager.beginTransaction().show(showFragment).commit();
        }


    }


}
