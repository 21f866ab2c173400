/*
 * Shows the logged-in user's shopping orders in a paged list filtered by a status tab, and lets
 * the user act on an order from its row. The int field type is the selected tab (-1 for all, 1 to
 * 4 for the others). Together with currentPage it decides what initIntent requests from
 * shopping/orderList. Tab clicks, pull-down refresh and pull-up load-more all go through
 * initIntent. Each successful response rebuilds the adapter from orderList, re-highlights the tab
 * and wires the row buttons. Those buttons either open another activity with the order id, or call
 * cancelOrder or initorderStatus, which reload page one of the current tab when the server answers
 * 000.
 */
package com.beltetix.island.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.beltetix.island.adapter.OrderAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.OrderList;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_fukuan)
    TextView tvFukuan;
    @Bind(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @Bind(R.id.tv_pinjia)
    TextView tvPinjia;
    @Bind(R.id.tv_shouhou)
    TextView tvShouhou;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sv)
    SpringView springView;
    private OrderAdapter adapter;
    /**
     * Selected status tab: -1 for all, 1 to 4 for the other four. Any other value makes
     * initcurrentPage and onLoadmore send no request.
     */
    private int type;
    /**
     * Id of the order whose row button was last tapped to open another screen; it is only passed
     * on to that screen.
     */
    private String orderId;
    /**
     * All rows loaded so far for the current tab, page one first. The adapter shows it, and row
     * clicks index into it by position.
     */
    private OrderList orderList;
    /**
     * Highest page requested for the current tab. Load-more raises it before sending, and a failed
     * load-more lowers it again.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allorder);
        ButterKnife.bind(this);

        // initInfo must run before any request, because initIntent sends myUserId, which initInfo
        // fills from the saved login.
        initInfo();
        Intent intent = getIntent();
        // Without a type extra the screen opens on the all tab, since -1 is also the code for all.
        type = intent.getIntExtra("type", -1);
        // The request is asynchronous, so returncolor below still sets the first highlight before
        // any response arrives.
        initcurrentPage();
        returncolor();
        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // initcurrentPage sends page 1 in every case, so setting the counter after the
                // call still matches the request sent.
                initcurrentPage();
                currentPage = 1;
            }

            @Override
            public void onLoadmore() {
                // The counter is raised before sending, so the request asks for the next page. For
                // example, on tab 1 after one page, currentPage becomes 2 and the request is
                // status 1, page 2. If that request fails, onError lowers the counter back to 1.
                currentPage++;
                switch (type) {
                    case -1:
                        initIntent("-1", "" + currentPage);
                        break;
                    case 1:
                        initIntent("1", "" + currentPage);
                        break;
                    case 2:
                        initIntent("2", "" + currentPage);
                        break;
                    case 3:
                        initIntent("3", "" + currentPage);
                        break;
                    case 4:
                        initIntent("4", "" + currentPage);
                        break;
                }

            }
        });

    }

    /**
     * Requests page one of the current tab. The currentPage field is left alone here; the response
     * handler sets it to 1 when page one arrives.
     */
    private void initcurrentPage() {
        switch (type) {
            case -1:
                initIntent("-1", "" + 1);
                break;
            case 1:
                initIntent("1", "" + 1);
                break;
            case 2:
                initIntent("2", "" + 1);
                break;
            case 3:
                initIntent("3", "" + 1);
                break;
            case 4:
                initIntent("4", "" + 1);
                break;
        }
    }

    private void initInfo() {
        // Reads the login flag and the saved login JSON from preferences. When the flag is false,
        // the user fields are not set here.
        SPHelper sp = new SPHelper(getBaseContext(), "login");
        boolean islogin = sp.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper sp1 = new SPHelper(getBaseContext(), "userinfo");
            String info = sp1.getString("logininfo");
            Gson gson = new Gson();
            // myUserId, phone2, password and img are not declared in this class; they come from
            // BaseActivity.
            LoginBean2 fromJson = gson.fromJson(info, LoginBean2.class);
            myUserId = fromJson.getData().getId();
            phone2 = fromJson.getData().getPhone();
            password = fromJson.getData().getPassword();
            img = fromJson.getData().getImg();
            // userName gets a fixed text instead of a value from the saved data.
            userName = "暂无";
        }
    }

    /**
     * Back closes the screen. Each tab stores its status code in type and requests page one. The
     * highlight only moves once that request succeeds, because returncolor runs in the success
     * branch.
     */
    @OnClick({R.id.back, R.id.tv_all, R.id.tv_fukuan, R.id.tv_shouhuo, R.id.tv_pinjia, R.id.tv_shouhou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_all:
                type = -1;
                initIntent("-1", "" + 1);
                break;
            case R.id.tv_fukuan:
                type = 1;
                initIntent("1", "1");
                break;
            case R.id.tv_shouhuo:
                type = 2;
                initIntent("2", "" + 1);
                break;
            case R.id.tv_pinjia:
                type = 3;
                initIntent("3", "1");
                break;
            case R.id.tv_shouhou:
                type = 4;
                initIntent("4", "1");
                break;
        }
    }

    /**
     * Both parameters shadow the fields of the same names. Inside this method and its callbacks,
     * type and currentPage mean the strings sent with the request, and the fields have to be
     * reached through AllOrderActivity.this.
     */
    private void initIntent(final String type, String currentPage) {
        // The loading indicator is shown for every request and closed in both callbacks.
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "shopping/orderList")
                .addParams("userId", myUserId)
                .addParams("status", type)
                .addParams("currentPage", currentPage)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                // Ends the SpringView's refresh or load-more animation so the list can be pulled
                // again after a failure.
                springView.onFinishFreshAndLoad();
                // Only a failed later page rolls the counter back; a failed page-one request
                // leaves it unchanged.
                if (!currentPage.equals("1")) {
                    AllOrderActivity.this.currentPage--;
                }
                Toast.makeText(AllOrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("shopping/orderList", response);
                springView.onFinishFreshAndLoad();
                dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A result of 000 marks success. Any other result shows the server's message
                    // and leaves orderList unchanged.
                    if (obj.getString("result").equals("000")) {
                        returncolor();
                        Gson gson = new Gson();
                        OrderList page = gson.fromJson(response, OrderList.class);
                        // Page one replaces the list and resets the counter. A later page is
                        // merged by inserting the rows already held in front of the new ones, so
                        // orderList stays in page order. For example, 10 held rows plus 10 from
                        // page 2 give 20 rows, with the old ones at positions 0 to 9.
                        if (currentPage.equals("1")) {
                            AllOrderActivity.this.currentPage = 1;
                        } else if (orderList != null) {
                            page.getData().addAll(0, orderList.getData());
                        }
                        orderList = page;
                        // A new adapter is built for each successful response. Here type is the
                        // status string sent with this request, not the tab field.
                        adapter = new OrderAdapter(getBaseContext(), orderList, type);
                        // This empty delete listener is replaced further down, where the delete
                        // handling is attached whenever an adapter exists.
                        adapter.setDeleteItemClickListener(new OrderAdapter.OnDeleteItemClickListener() {
                            @Override
                            public void onItemClick(View view, int Position, String status) {

                            }
                        });
                        adapter.setPayItemClickListener(new OrderAdapter.OnPayItemClickListener() {
                            @Override
                            public void onItemClick(View view, int Position, String status) {
                                // The status string from the adapter picks the screen: 1
                                // WillpayActivity, 2 GoodReceiptActivity, 3 PingjiaActivity, 4
                                // ShouhouActivity. Each screen gets the order id in a Bundle
                                // stored under the extra key bundle.
                                if (status.equals("1")) {
                                    // Position indexes orderList, which matches the adapter
                                    // because both were set from the same response.
                                    orderId = orderList.getData().get(Position).getId() + "";
                                    Intent intent = new Intent(AllOrderActivity.this, WillpayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                                if (status.equals("2")) {
                                    orderId = orderList.getData().get(Position).getId() + "";
                                    Intent intent = new Intent(AllOrderActivity.this, GoodReceiptActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                                if (status.equals("3")) {
                                    orderId = orderList.getData().get(Position).getId() + "";
                                    Intent intent = new Intent(AllOrderActivity.this, PingjiaActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                                if (status.equals("4")) {
                                    orderId = orderList.getData().get(Position).getId() + "";
                                    Intent intent = new Intent(AllOrderActivity.this, ShouhouActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                        lv.setAdapter(adapter);
                    } else {
                        Toast.makeText(AllOrderActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // This runs after both branches. When the result is not 000 but an adapter
                    // from an earlier response exists, that adapter gets the listener again.
                    if (adapter != null) {
                        adapter.setDeleteItemClickListener(new OrderAdapter.OnDeleteItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int Position, String status) {
                                // Rows with status 2 confirm and then call initorderStatus, and
                                // rows with status 1 confirm and then call cancelOrder. Other
                                // statuses do nothing.
                                if (status.equals("2")) {
                                    new AlertDialog.Builder(AllOrderActivity.this).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The order is looked up when the dialog is confirmed,
                                            // using orderList as it is at that moment.
                                            initorderStatus(orderList.getData().get(Position).getId() + "");
                                        }
                                    }).setTitle("温馨提示").setMessage("确定申请退款？").show();
                                }
                                if (status.equals("1")) {
                                    new AlertDialog.Builder(AllOrderActivity.this).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            cancelOrder(orderList.getData().get(Position).getId() + "");
                                        }
                                    }).setTitle("温馨提示").setMessage("确定取消订单？").show();

                                }
                            }
                        });
                    }

                    Log.e("shopping/orderList", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts status 4 for the given order; this is the request behind the refund dialog. On 000 it
     * shows the server's message and reloads page one. A failure shows a toast, and any other
     * result shows nothing.
     */
    private void initorderStatus(String orderId) {
        OkHttpUtils.post().url(Url.URL + "shopping/orderStatus")
                .addParams("orderId", orderId)
                .addParams("status", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AllOrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("orderStatus", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("result").equals("000")) {
                        Toast.makeText(AllOrderActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        // type here is the tab field, so the reload stays on the tab the user is
                        // viewing. The page-one response resets the counter.
                        initIntent("" + type, "" + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts the order id to the cancel endpoint. Success shows the server's message and reloads
     * page one of the current tab; any other result shows nothing.
     */
    private void cancelOrder(String orderId) {
        OkHttpUtils.post().url(Url.URL + "shopping/cancelOrder").addParams("orderId", orderId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AllOrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cancelOrde", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("result").equals("000")) {
                        Toast.makeText(AllOrderActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        initIntent("" + type, "" + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sets all five tabs black, then sets the tab matching type blue. A type outside -1 to 4
     * leaves them all black.
     */
    private void returncolor() {
        tvAll.setTextColor(getResources().getColor(R.color.black));
        tvFukuan.setTextColor(getResources().getColor(R.color.black));
        tvPinjia.setTextColor(getResources().getColor(R.color.black));
        tvShouhuo.setTextColor(getResources().getColor(R.color.black));
        tvShouhou.setTextColor(getResources().getColor(R.color.black));
        if (type == -1) {
            tvAll.setTextColor(getResources().getColor(R.color.blue));
        }
        if (type == 1) {
            tvFukuan.setTextColor(getResources().getColor(R.color.blue));
        }
        if (type == 2) {
            tvShouhuo.setTextColor(getResources().getColor(R.color.blue));
        }
        if (type == 3) {
            tvPinjia.setTextColor(getResources().getColor(R.color.blue));
        }
        if (type == 4) {
            tvShouhou.setTextColor(getResources().getColor(R.color.blue));
        }
    }

}
