/*
 * Shows a paged list of flash-sale goods for the area id passed in the intent, with a weekday
 * label and a countdown. onCreate sets up the list and pull-to-refresh, then calls
 * initPurchaseSeting. When that request succeeds it calls initInfo, which loads page 1, and it
 * starts a one-second Timer from the remaining time. Pages accumulate in flashSaleArrayBean, and
 * item clicks add goods to the cart only while midTime is nonzero. midTime is shared: the timer
 * thread decrements it and the click handler reads it.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.beltetix.island.adapter.FlashSaleArrayDeatilAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.FlashSaleArrayBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.PurchaseBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashsaleActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.s)
    TextView s2;
    @Bind(R.id.dian)
    ImageView dian;
    @Bind(R.id.m)
    TextView m;
    @Bind(R.id.dian2)
    ImageView dian2;
    @Bind(R.id.h)
    TextView h;
    @Bind(R.id.lv)
    RecyclerView rv;
    @Bind(R.id.sv)
    SpringView springView;
    //是哪个地址发来的请求
    private String userAddressId = "";
    /**
     * Holds every page loaded since the last page-1 response, so list positions index into this
     * object's data.
     */
    private FlashSaleArrayBean flashSaleArrayBean;
    /**
     * Number of the last page requested; onError lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Remaining sale time in seconds. It stays 0 when no countdown is running, and 0 blocks adding
     * to the cart.
     */
    private long midTime;
    private FlashSaleArrayDeatilAdapter flashSaleArrayDeatilAdapter;
    /**
     * Set only by time(); onDestroy cancels it if it exists.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        // Read before any request is made, because initFlashSaleArray sends this value as areaid.
        userAddressId = getIntent().getStringExtra("userAddressId");
        // Must run before rv and springView are used below, since the fields are null until bound.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        //设置垂直显示
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(linearLayoutManager);
        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        // Pull-down calls onRefresh and pull-up calls onLoadmore. Each path ends with
        // onFinishFreshAndLoad in the response or error handler.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is requested and the counter reset, so the next load-more asks for page
                // 2.
                initFlashSaleArray("1");
                currentPage = 1;
            }

            @Override
            public void onLoadmore() {
                // The counter is raised before the request. For example, after page 1 it becomes 2
                // and "2" is sent; a failure sets it back to 1.
                currentPage++;
                initFlashSaleArray(currentPage + "");
            }
        });
        //获取专场启示时间
        initPurchaseSeting();

    }

    /**
     * Both branches load page 1. The login branch first copies the saved user's id, phone,
     * password and image into fields, and addShoppingCart sends myUserId as userid.
     */
    private void initInfo() {
        boolean login = new SPHelper(getBaseContext(), "login").getBoolean("islogin");
        Log.e("SPHelperlogin", login + "");
        if (login) {
            SPHelper userinfo = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = userinfo.getString("logininfo");
            Gson gson = new Gson();
            // logininfo is the JSON string saved under the userinfo store, parsed into LoginBean2.
            LoginBean2 loginBean = gson.fromJson(logininfo, LoginBean2.class);
            myUserId=loginBean.getData().getId();
            phone2 = loginBean.getData().getPhone();
            password = loginBean.getData().getPassword();
            img = loginBean.getData().getImg();
            userName = "暂无";
            initFlashSaleArray("1");
        } else {
            initFlashSaleArray("1");
        }
    }

    //判断时间
    private void initPurchaseSeting() {
        // Posts without parameters. onError is empty, so after a network failure no list is loaded
        // and no countdown starts.
        OkHttpUtils.post()
                .url(Url.URL + "indexFace/purchaseSeting")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("purchaseSeting", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only result "000" goes on. initInfo is called here, so the first
                            // page request waits for this response.
                            if (jsonObject.getString("result").equals("000")) {
                                initInfo();
                                Gson gson = new Gson();
                                PurchaseBean bean = gson.fromJson(response, PurchaseBean.class);
                                // Maps the English weekday to the label text; any other value
                                // leaves time unchanged.
                                switch (bean.getPurchaseSeting().getWeekDay()) {
                                    case "Sunday":
                                        time.setText("周日专场");
                                        break;
                                    case "Monday":
                                        time.setText("周一专场");
                                        break;
                                    case "Tuesday":
                                        time.setText("周二专场");
                                        break;
                                    case "Wednesday":
                                        time.setText("周三专场");
                                        break;
                                    case "Thursday":
                                        time.setText("周四专场");
                                        break;
                                    case "Friday":
                                        time.setText("周五专场");
                                        break;
                                    case "Saturday":
                                        time.setText("周六专场");
                                        break;
                                }
                                // With no time left, the labels show zeros and no Timer is
                                // created, so midTime stays 0 and item clicks show the ended
                                // message.
                                if (bean.getPurchaseSeting().getTimeRemain()==0){
                                    h.setText("0");
                                    m.setText("0");
                                    s2.setText("0");
                                }else {
                                    // timeRemain is in milliseconds; for example, 3726000 becomes
                                    // 3726 seconds.
                                    midTime = bean.getPurchaseSeting().getTimeRemain() / 1000;
                                    time();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * pageNo is sent as a string, with 20 items per page. Every path through the callbacks
     * dismisses the loading indicator and stops the spring animation.
     */
    private void initFlashSaleArray(String pageNo) {
        showLoad("");
        OkHttpUtils.post()
                .url(Url.URL + "indexFace/flashSaleArray")
                .addParams("areaid", userAddressId)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        springView.onFinishFreshAndLoad();
                        // A failed later page rolls the counter back, so the next load-more asks
                        // for the same page again.
                        if (!pageNo.equals("1")) {
                            currentPage--;
                        }
                        Toast.makeText(FlashsaleActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("flashSaleArray", userAddressId +"/////"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("result").equals("000")) {
                                dismiss();
                                Gson gson = new Gson();
                                FlashSaleArrayBean page = gson.fromJson(response, FlashSaleArrayBean.class);
                                // Page 1, or the first data received, replaces the list; any later
                                // page is appended. For example, after pages 1 and 2, 40 items are
                                // held.
                                if (pageNo.equals("1") || flashSaleArrayBean == null) {
                                    flashSaleArrayBean = page;
                                } else {
                                    flashSaleArrayBean.getData().addAll(page.getData());
                                }
                                // A new adapter is built over the whole accumulated list after
                                // each response.
                                flashSaleArrayDeatilAdapter = new FlashSaleArrayDeatilAdapter(getBaseContext(), flashSaleArrayBean);
                                rv.setAdapter(flashSaleArrayDeatilAdapter);
                                springView.onFinishFreshAndLoad();
                                // Checks only the page just received, so an empty later page shows
                                // the message while the earlier items stay listed.
                                if (page.getData().size() == 0) {
                                    Toast.makeText(FlashsaleActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                }
                                flashSaleArrayDeatilAdapter.setOnItemClickListener(new FlashSaleArrayDeatilAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Runs on the UI thread while the timer thread changes
                                        // midTime; any nonzero value allows the add.
                                        if (midTime==0){
                                            Toast.makeText(FlashsaleActivity.this,"限时抢购已结束",Toast.LENGTH_SHORT).show();
                                        }else {
                                            // position indexes the accumulated list, which matches
                                            // the adapter because both use the same bean.
                                            addShoppingCart(position);
                                        }
                                    }
                                });
                                flashSaleArrayDeatilAdapter.setOnRlClickListener(new FlashSaleArrayDeatilAdapter.OnRlClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }


                                });

                            } else {
                                // Any result other than "000" shows the server's message text.
                                Toast.makeText(FlashsaleActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                dismiss();
                                springView.onFinishFreshAndLoad();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON still clears the loading indicator and the spring
                            // animation so the list does not stay stuck.
                            dismiss();
                            springView.onFinishFreshAndLoad();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds one unit of the goods at position for the user id set in initInfo. onError does
     * nothing, so a network failure is silent.
     */
    private void addShoppingCart(int position) {
        OkHttpUtils.post()
                .url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", flashSaleArrayBean.getData().get(position).getId())
                .addParams("goodsNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("result").equals("000")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(FlashsaleActivity.this, message, Toast.LENGTH_SHORT).show();
                                // Only a "000" result shows the server's message and posts
                                // EventBusMessage(3) on the default bus.
                                EventBus.getDefault().post(new EventBusMessage(3));
                            } else {
                                // Any other result shows a fixed failure text instead of the
                                // server message.
                                Toast.makeText(FlashsaleActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("addShoppingCart11", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Counts midTime down by one each second and writes hours, minutes and seconds into h, m and
     * s2.
     */
    private void time() {
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so label updates are passed to runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decrements before displaying, so the first tick, with no delay, already shows
                // one second less.
                midTime = midTime-1;
                //取模
                long hoursView = midTime / 60 / 60 % 60;
                long minutesView = midTime / 60 % 60;
                long secondsView = midTime % 60;
                Log.e("midTime", "时间戳" + midTime + "还剩" + hoursView + "小时" + minutesView + "分钟" + secondsView + "秒");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the labels show zeros and the timer is cancelled, so no further
                        // ticks run.
                        if (midTime==0){
                            FlashsaleActivity.this.h.setText("0");
                            FlashsaleActivity.this.m.setText("0");
                            FlashsaleActivity.this.s2.setText("0");
                            timer.cancel();
                        }else {
                            FlashsaleActivity.this.h.setText(hoursView + "");
                            FlashsaleActivity.this.m.setText(minutesView + "");
                            FlashsaleActivity.this.s2.setText(secondsView + "");
                        }

                    }
                });
            }
            //参数1：延迟 参数2：间隔的时间
        }, 0, 1000);

    }

    @OnClick({R.id.back, R.id.iv_shop})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binder's listeners.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_shop:
                // Opens MainActivity with extra index 2 and closes this screen so it does not stay
                // on the back stack.
                startActivity(new Intent(FlashsaleActivity.this, MainActivity.class)
                        .putExtra("index", 2));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止应用依然后台倒计时
        if (timer != null) {
            timer.cancel();
        }
    }
}
