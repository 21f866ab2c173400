/*
 * Shows a paged, scrolling list of goods for the area id passed in the launching intent, with
 * pull-to-refresh and load-more. initSalesVolumeArray fetches one 20-item page. Page 1 replaces
 * salesVolumeBean; later pages are appended to it, and each success rebuilds the adapter.
 * currentPage is shared by the refresh, load-more and error paths so the next load-more asks for
 * the right page. Item taps either add that good to the cart with the stored user id or open a
 * detail screen. EventBus messages can close the screen or reload it from page 1.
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
import com.beltetix.island.adapter.SalesVolumeDeatilAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.SalesVolumeBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesVolumeActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rc)
    RecyclerView rc;
    @Bind(R.id.sv)
    SpringView springView;
    /**
     * Accumulated list data across loaded pages. Adapter positions index into its getData() list,
     * so the click handlers and addShoppingCart read items from here.
     */
    private SalesVolumeBean salesVolumeBean;
    private SalesVolumeDeatilAdapter salesVolumeAdapter;
    private String userAddressId = "";
    /**
     * Number of the last page requested. Load-more advances it before the request and the error
     * callback steps it back.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_volume);
        ButterKnife.bind(this);
        // Registers so onEvent receives EventBusMessage posts on the main thread.
        EventBus.getDefault().register(this);
        // The area id is sent as "areaid" with every page request.
        userAddressId = getIntent().getStringExtra("userAddressId");
        initInfo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rc.setLayoutManager(linearLayoutManager);
        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        // Refresh always requests the literal "1", so resetting currentPage after the call does
        // not change what is sent.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initSalesVolumeArray("1");
                currentPage = 1;
            }

            @Override
            public void onLoadmore() {
                // Example: after page 1, currentPage becomes 2 and "2" is requested. If that
                // request errors, currentPage drops back to 1, so the next load-more asks for page
                // 2 again.
                currentPage++;

                initSalesVolumeArray(currentPage + "");
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * When the stored login flag is set, parses the saved login JSON into LoginBean2 and copies
     * id, phone, password and image into inherited fields. userName gets a fixed text. Both
     * branches then load page 1. myUserId is set only on the logged-in branch, and addShoppingCart
     * sends it as "userid".
     */
    private void initInfo() {
        boolean islogin = new SPHelper(getBaseContext(), "login").getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin == true) {
            String logininfo = new SPHelper(getBaseContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean.getData().getId();
            phone2 = loginBean.getData().getPhone();
            password = loginBean.getData().getPassword();
            img = loginBean.getData().getImg();
            userName = "暂无";
            initSalesVolumeArray("1");
        } else {
            initSalesVolumeArray("1");
        }
    }

    /**
     * shuaxin 6 closes the screen. shuaxin 5 resets paging and reruns initInfo, which re-reads the
     * login data and reloads page 1, replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.shuaxin == 6) {
            finish();
        } else if (eventBusMessage.shuaxin == 5) {
            currentPage = 1;
            initInfo();
        }
    }

    /**
     * pageNo is captured by the callbacks below so each response knows which page it answers. The
     * error path uses it to undo the load-more increment, and the success path uses it to choose
     * between replacing and appending.
     */
    private void initSalesVolumeArray(String pageNo) {
        Log.e("userAddressId", userAddressId);
        OkHttpUtils
                .post()
                .url(Url.URL + "indexFace/salesVolumeArray")
                .addParams("areaid", userAddressId)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        springView.onFinishFreshAndLoad();
                        // Only non-first pages roll back, because refresh does not advance
                        // currentPage.
                        if (!pageNo.equals("1")) {
                            currentPage--;
                        }
                        Toast.makeText(SalesVolumeActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("salesVolumeArray", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                springView.onFinishFreshAndLoad();
                                Gson gson = new Gson();
                                // The whole response body is parsed as a SalesVolumeBean, one page
                                // of data.
                                SalesVolumeBean page = gson.fromJson(s, SalesVolumeBean.class);
                                // A first page, or no earlier data, replaces the list. Otherwise
                                // this page's items are appended, e.g. 20 items from page 1 plus 5
                                // from page 2 give 25 positions.
                                if (pageNo.equals("1") || salesVolumeBean == null) {
                                    salesVolumeBean = page;
                                } else {
                                    salesVolumeBean.getData().addAll(page.getData());
                                }

                                // A new adapter is built over the merged bean on every successful
                                // page, so both click listeners below must be set again each time.
                                salesVolumeAdapter = new SalesVolumeDeatilAdapter(getBaseContext(), salesVolumeBean);
                                rc.setAdapter(salesVolumeAdapter);
                                springView.onFinishFreshAndLoad();
                                // The list was still rebuilt above. This toast only reports that
                                // the page just fetched had no items.
                                if (page.getData().size()==0){
                                    Toast.makeText(SalesVolumeActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                }
                                salesVolumeAdapter.setOnItemClickListener(new SalesVolumeDeatilAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        addShoppingCart(position);
                                    }
                                });
                                salesVolumeAdapter.setOnRlClickListener(new SalesVolumeDeatilAdapter.OnRlClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The detail screen receives the full merged bean plus a
                                        // bundle holding the tapped position and type 1, rather
                                        // than a single item.
                                        Intent intent = new Intent(SalesVolumeActivity.this, GoodsdetailActivity.class);
                                        intent.putExtra("salesVolumeBean", salesVolumeBean);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("Position", position);
                                        bundle.putInt("type", 1);
                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                springView.onFinishFreshAndLoad();
                                Toast.makeText(SalesVolumeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            springView.onFinishFreshAndLoad();
                            e.printStackTrace();
                        }
                        Log.e("salesVolumeArray", s);
                    }
                });
    }

    /**
     * Adds one unit of the good at this position in the merged list to the cart of myUserId. A
     * connection error is ignored.
     */
    private void addShoppingCart(int position) {
        OkHttpUtils
                .post()
                .url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", salesVolumeBean.getData().get(position).getId())
                .addParams("goodsNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(SalesVolumeActivity.this, message, Toast.LENGTH_SHORT).show();
                                // After a result of "000", posts EventBusMessage(3) so other
                                // subscribers can react to the cart change. Any other result shows
                                // a fixed failure toast.
                                EventBus.getDefault().post(new EventBusMessage(3));
                            } else {
                                Toast.makeText(SalesVolumeActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }

                            Log.e("addShoppingCart11", jsonObject.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
