/*
 * Shows a courier's orders in three tabs (will, ing and ok), each loaded page by page from the
 * server into one RecyclerView inside a pull-to-refresh SpringView. currentTab selects which of
 * initData, initIng or initOk a refresh or load-more calls, and pageNumber tracks the last page
 * requested. All three loaders store their result in the shared notReadyOrderBean, which the
 * adapter, the detail screen and carryOrder read by position. A kaigong flag persisted in the
 * "State" preferences decides in onResume whether the button or the list is shown. Taking a
 * pending order posts carryOrder and then moves to the ing tab, and an EventBus message can force
 * the will tab to reload.
 */
package com.beltetix.island.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.activity.PeisongDetailActivity;
import com.beltetix.island.activity.SettingActivity;
import com.beltetix.island.adapter.PeisongAdapter2;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.EventBusMessage3;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.NotReadyOrderBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends BaseFragment {
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.will)
    TextView will;
    @Bind(R.id.ing)
    TextView ing;
    @Bind(R.id.ok)
    TextView ok;
    @Bind(R.id.choose)
    LinearLayout choose;
    @Bind(R.id.lv)
    RecyclerView lv;
    @Bind(R.id.kaigong)
    TextView kaigong;
    @Bind(R.id.springView)
    SpringView springView;

    /**
     * Holds the list currently on screen, whichever tab loaded it last. Load-more on any tab puts
     * this list in front of the new page, and item clicks, carryOrder and the detail screen all
     * index into it by position.
     */
    private NotReadyOrderBean notReadyOrderBean;
    private boolean isLogin = false;
    /**
     * Takes the value 1, 2 or 3 for the will, ing and ok tabs. It picks the loader for refresh and
     * load-more and the tab that onResume highlights. It starts at 1 because initView first loads
     * the will tab.
     */
    private int currentTab = 1;
    /**
     * Assigned in onResume and used by the kaigong click, so that click depends on onResume having
     * run first, which the fragment lifecycle ensures.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Copy of the "state" int in the "State" preferences. A value of 0, which is also the default
     * when nothing is stored, shows the kaigong button instead of the list.
     */
    private int state;

    /**
     * Last page requested. Load-more raises it before its request, and the error handler lowers it
     * again for any page after 1, so a failed page is asked for again on the next pull.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView() {
        // Registering here lets onEvent receive EventBusMessage3 posts.
        EventBus.getDefault().register(this);
        // Runs before the first request so that id is already set for the requests that send
        // courierId.
        initinfo();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(manager);

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // Refresh always asks for page "1" of the active tab. pageNumber is reset here and
                // again in each success handler, so the next load-more asks for page 2.
                if (currentTab == 1) {
                    initData("1");
                } else if (currentTab == 2) {
                    initIng("1");
                } else if (currentTab == 3) {
                    initOk("1");
                    Log.e("test", "" + currentTab);
                }
                pageNumber = 1;
            }

            @Override
            public void onLoadmore() {
                // Raised before the call. With pageNumber at 1, the first load-more requests page
                // "2". If that fails, onError brings it back to 1, so the next pull requests page
                // 2 again.
                pageNumber++;

                if (currentTab == 1) {
                    initData(pageNumber + "");
                    Log.e("anInt1:", pageNumber + "");
                } else if (currentTab == 2) {
                    initIng(pageNumber + "");
                    Log.e("anInt2:", pageNumber + "");

                } else if (currentTab == 3) {
                    initOk(pageNumber + "");
                    Log.e("anInt3:", pageNumber + "");
                }

            }
        });

        // First load of the will tab, which matches the starting value 1 of currentTab.
        initData("1");
    }

    private void initinfo() {

        // The stored login JSON is parsed only when the "islogin" flag is true. Otherwise id keeps
        // whatever value it already had.
        isLogin = new SPHelper(getContext(), "login").getBoolean("islogin");
        if (isLogin) {
            String json = new SPHelper(getContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean = gson.fromJson(json, LoginBean2.class);
            // This id is sent as courierId by carryOrder, updateStatus and the ing and ok list
            // requests.
            id = loginBean.getData().getId();
            Log.e("logininfo", id + "//");
        }
    }


    /**
     * position is an index into notReadyOrderBean as it is when the item is tapped, so that list
     * must be the one the tapped adapter was built from.
     */
    private void initCarryOrder(final int position) {
        OkHttpUtils.post().url(Url.URL + "courierFace/carryOrder")
                .addParams("orderId", notReadyOrderBean.getOrderArray().get(position).getId() + "")
                .addParams("courierId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after onDestroyView has unbound the views.
                        // Returning early keeps them from touching the null view fields.
                        if (getView() == null) return;
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.e("carryOrder", response);

                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            // Only result "000" changes the screen: it highlights the ing tab and
                            // loads page 1 of that tab. Any other result is only logged.
                            if (result.equals("000")) {
                                Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                returncolor();
                                ing.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                initIng("1");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 待配送
     */
    private void initData(final String page) {
        // The pending-order request sends no courierId; id is only logged here.
        Log.e("notReadyOrder", id);
        OkHttpUtils.post().url(Url.URL + "courierFace/notReadyOrder")
                .addParams("currentPage", page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;
                        // Stops the refresh or load-more animation whether or not a page arrived.
                        springView.onFinishFreshAndLoad();
                        // A failed page 1 leaves pageNumber alone, since refresh has already set
                        // it to 1.
                        if (!page.equals("1")) {
                            pageNumber--;//这一页没加载到，下次仍加载这一页
                        }
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.e("notReadyOrder", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            // Only "000" merges pages and attaches the click listeners. The "401"
                            // and "500" branches below handle the other codes more simply, and any
                            // other code changes nothing.
                            if (result.equals("000")) {
                                returncolor();
                                will.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Gson gson = new Gson();
                                NotReadyOrderBean pageBean = gson.fromJson(response, NotReadyOrderBean.class);
                                // A page-1 result replaces the list entirely and restarts the page
                                // count.
                                if (page.equals("1")) {
                                    pageNumber = 1;//第一页：重新计页
                                } else if (notReadyOrderBean != null) {//加载更多：接在已加载的订单后面
                                    // For example, if 10 orders are held and page 2 returns 10
                                    // more, the new bean holds 20 with the old ones first. The
                                    // positions of items already shown therefore stay the same.
                                    pageBean.getOrderArray().addAll(0, notReadyOrderBean.getOrderArray());
                                }
                                notReadyOrderBean = pageBean;
                                // The last argument is the adapter mode: 1 here, 2 in initOk and 3
                                // in initIng. A new adapter is built on every successful load.
                                final PeisongAdapter2 adapter = new PeisongAdapter2(getContext(), notReadyOrderBean, 1);
                                lv.setAdapter(adapter);
                                //多布局条目点击事件监听
                                adapter.setOnItemClickListener(new PeisongAdapter2.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // currentTab switches to 2 when the item is tapped,
                                        // whatever carryOrder later answers.
                                        initCarryOrder(position);
                                        currentTab = 2;
                                    }
                                });
                                //详情点击监听
                                adapter.setOnDetailClickListener(new PeisongAdapter2.OnDetailClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // The detail screen gets the whole bean plus the tapped
                                        // position, with type 1 for this tab. initIng passes 2 and
                                        // initOk passes 3.
                                        Intent intent = new Intent(getActivity(), PeisongDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putInt("position", position);
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("notReadyOrderBean", notReadyOrderBean);
                                        startActivity(intent);
                                    }
                                });
                            } else if (result.equals("401")) {
                                returncolor();
                                will.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                springView.onFinishFreshAndLoad();
                                if (page.equals("1")) {
                                    Gson gson = new Gson();
                                    notReadyOrderBean = gson.fromJson(response, NotReadyOrderBean.class);
                                    PeisongAdapter2 adapter = new PeisongAdapter2(getContext(), notReadyOrderBean, 1);
                                    lv.setAdapter(adapter);
                                }
                            } else if (result.equals("500")) {
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // If the JSON is malformed, only the stack trace is printed.
                            e.printStackTrace();
                        }


                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // sp and editor are assigned again on every resume, and the kaigong click writes through
        // this editor.
        sp = getActivity().getSharedPreferences("State", Context.MODE_PRIVATE);
        editor = sp.edit();
        state = sp.getInt("state", 0);
        // A state of 0 shows the kaigong button and hides the list. Any other value shows the list
        // and highlights the tab stored in currentTab.
        if (state == 0) {
            kaigong.setVisibility(View.VISIBLE);

            lv.setVisibility(View.GONE);
            springView.setVisibility(View.GONE);
        } else {
            kaigong.setVisibility(View.INVISIBLE);
            lv.setVisibility(View.VISIBLE);
            springView.setVisibility(View.VISIBLE);
            // A stored non-zero state also unlocks the will and ok clicks and initIng, which all
            // check isLogin.
            isLogin = true;
            switch (currentTab) {
                case 1:
                    returncolor();
                    will.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                    break;
                case 2:
                    returncolor();
                    ing.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                    break;
                case 3:
                    returncolor();
                    ok.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null, which is why each network callback
        // checks getView() first.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.setting, R.id.will, R.id.ing, R.id.ok, R.id.kaigong})
    public void onViewClicked(View view) {
        // Each tab click starts its loader and then sets currentTab. The request is asynchronous,
        // so currentTab is already updated by the time its response arrives.
        switch (view.getId()) {
            case R.id.setting:
                startActivityForNoIntent(SettingActivity.class);
                break;
            case R.id.will:
                // The will and ok clicks do nothing while isLogin is false. For ing the same check
                // sits inside initIng.
                if (!isLogin) return;
                initData("1");
                currentTab = 1;
                break;
            case R.id.ing:
                initIng("1");
                currentTab = 2;
                break;
            case R.id.ok:
                if (!isLogin) return;
                currentTab = 3;
                initOk("1");
                break;
            case R.id.kaigong:
                // The screen switches to the list and state 1 is committed before the server
                // answers. onError undoes both.
                returncolor();
                will.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                lv.setVisibility(View.VISIBLE);
                springView.setVisibility(View.VISIBLE);
                editor.putInt("state", 1);
                editor.commit();
                kaigong.setVisibility(View.GONE);
                isLogin = true;
                // updateStatus sends status "2" together with this courier's id.
                OkHttpUtils.post().url(Url.URL + "courierFace/updateStatus")
                        .addParams("courierId", id)
                        .addParams("status", "2")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The preference is reset before the getView() check, so the
                                // stored state returns to 0 even if the view is gone. Only undoing
                                // the visible UI needs the view.
                                editor.putInt("state", 0);//开工失败，仍是收工
                                editor.commit();
                                if (getView() == null) return;
                                kaigong.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                                springView.setVisibility(View.GONE);
                                showToast("服务器连接失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (getView() == null) return;
                                Log.e("updateStatus", response);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String result = json.getString("result");
                                    // Both branches show the server's message and neither changes
                                    // state or visibility. A result other than "000" therefore
                                    // leaves the list visible and state 1 stored.
                                    if (result.equals("000")) {
                                        Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }


    /**
     * 完成订单
     */
    private void initOk(final String page) {
        // This request sends courierId, unlike initData's. It has no isLogin check of its own; the
        // ok click does that check before calling it.
        OkHttpUtils.post().url(Url.URL + "courierFace/completedOrderByCourierId")
                .addParams("currentPage", page)
                .addParams("courierId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;
                        springView.onFinishFreshAndLoad();
                        if (!page.equals("1")) {
                            pageNumber--;//这一页没加载到，下次仍加载这一页
                        }
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.e("CompletedOrder2", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            if (result.equals("000")) {
                                returncolor();
                                ok.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Gson gson = new Gson();
                                // Pages merge as in initData. Because notReadyOrderBean is shared,
                                // a load-more here puts whichever list was held last in front of
                                // the new page.
                                NotReadyOrderBean pageBean = gson.fromJson(response, NotReadyOrderBean.class);
                                if (page.equals("1")) {
                                    pageNumber = 1;//第一页：重新计页
                                } else if (notReadyOrderBean != null) {//加载更多：接在已加载的订单后面
                                    pageBean.getOrderArray().addAll(0, notReadyOrderBean.getOrderArray());
                                }
                                notReadyOrderBean = pageBean;
                                // Adapter mode 2. Here an item tap opens the detail screen with
                                // type 3, and the detail listener does nothing.
                                PeisongAdapter2 adapter = new PeisongAdapter2(getContext(), notReadyOrderBean, 2);
                                lv.setAdapter(adapter);
                                //多布局条目点击事件监听
                                adapter.setOnItemClickListener(new PeisongAdapter2.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        Intent intent = new Intent(getActivity(), PeisongDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 3);
                                        bundle.putInt("position", position);
                                        intent.putExtra("bundle", bundle);
                                       intent.putExtra("notReadyOrderBean", notReadyOrderBean);
                                        startActivity(intent);
                                    }
                                });
                                //详情点击监听
                                adapter.setOnDetailClickListener(new PeisongAdapter2.OnDetailClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                    }
                                });
                            } else if (result.equals("401")) {
                                // returncolor is not called here, so a tab highlighted earlier
                                // keeps its color as well. The page-1 response is shown, but it is
                                // not stored in notReadyOrderBean.
                                ok.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                springView.onFinishFreshAndLoad();
                                if (page.equals("1")) {
                                    Gson gson = new Gson();
                                    PeisongAdapter2 adapter = new PeisongAdapter2(getContext(), gson.fromJson(response, NotReadyOrderBean.class), 2);
                                    lv.setAdapter(adapter);
                                }
                            } else if (result.equals("500")) {
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

    }

    /**
     * 配送中
     */
    private void initIng(final String page) {
        // Returns before highlighting or sending a request when isLogin is false. Otherwise the
        // ing highlight is set at once, before any response.
        if (!isLogin) return;
        returncolor();
        ing.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
        OkHttpUtils.post().url(Url.URL + "courierFace/toBeCompletedOrderByCourierId")
                .addParams("currentPage", page)
                .addParams("courierId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;
                        springView.onFinishFreshAndLoad();
                        if (!page.equals("1")) {
                            pageNumber--;//这一页没加载到，下次仍加载这一页
                        }
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        // A "000" result merges pages exactly as initData and initOk do, but
                        // builds the adapter in mode 3.
                        Log.e("CompletedOrder", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            if (result.equals("000")) {
                                returncolor();
                                ing.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Gson gson = new Gson();
                                NotReadyOrderBean pageBean = gson.fromJson(response, NotReadyOrderBean.class);
                                if (page.equals("1")) {
                                    pageNumber = 1;//第一页：重新计页
                                } else if (notReadyOrderBean != null) {//加载更多：接在已加载的订单后面
                                    pageBean.getOrderArray().addAll(0, notReadyOrderBean.getOrderArray());
                                }
                                notReadyOrderBean = pageBean;
                                PeisongAdapter2 adapter = new PeisongAdapter2(getActivity(), notReadyOrderBean, 3);
                                lv.setAdapter(adapter);
                                //多布局条目点击事件监听
                                adapter.setOnItemClickListener(new PeisongAdapter2.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        Intent intent = new Intent(getActivity(), PeisongDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 2);
                                        bundle.putInt("position", position);
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("notReadyOrderBean", notReadyOrderBean);
                                        startActivity(intent);
                                    }
                                });
                                //详情点击监听
                                adapter.setOnDetailClickListener(new PeisongAdapter2.OnDetailClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // The detail button on an order in this tab dials that
                                        // order's phone number through initJurisdiction.
                                        initJurisdiction(notReadyOrderBean.getOrderArray().get(position).getPhone());
                                    }
                                });
                            } else if (result.equals("401")) {
                                // As in initOk, returncolor is not called first. For page 1 the
                                // parsed response replaces notReadyOrderBean.
                                ing.setBackgroundColor(getResources().getColor(R.color.clickhomefra));
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                springView.onFinishFreshAndLoad();
                                if (page.equals("1")) {
                                    Gson gson = new Gson();
                                    notReadyOrderBean = gson.fromJson(response, NotReadyOrderBean.class);
                                    PeisongAdapter2 adapter = new PeisongAdapter2(getActivity(), notReadyOrderBean, 3);
                                    lv.setAdapter(adapter);
                                }
                            } else if (result.equals("500")) {
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

    }

    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 权限判定
     */
    private void initJurisdiction(final String phone) {
        // Runtime permission checks apply from API 23 (M) onward. On older versions the dialer
        // opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {//没有授权，申请权限
                // requestPermissions is asynchronous and its outcome is not waited for, so the
                // dialer opens whether or not the user grants the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_ASK_CALL_PHONE);
                diallPhone(phone);//拨号界面不需要此权限
            } else {
                diallPhone(phone);
            }
        } else {
            diallPhone(phone);
        }
    }

    /**
     * Resets all three tab backgrounds to the homefra color. Callers then color the chosen tab
     * with clickhomefra.
     */
    private void returncolor() {
        will.setBackgroundColor(getResources().getColor(R.color.homefra));
        ing.setBackgroundColor(getResources().getColor(R.color.homefra));
        ok.setBackgroundColor(getResources().getColor(R.color.homefra));
    }

    /**
     * Delivered on the main thread, so it may touch views. Flag 1 only shows a toast, flag 2
     * reloads page 1 of the will tab without changing currentTab, and any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage3 message) {
        if (message.flag == 1) {
            Toast.makeText(getContext(), "刷新", Toast.LENGTH_SHORT).show();
        } else if (message.flag == 2) {
            initData("1");
        }
    }
}
