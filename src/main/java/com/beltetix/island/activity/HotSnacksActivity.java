/*
 * Lists hot snacks for one area in a pull-to-refresh RecyclerView, where the user can add an item
 * to the shopping cart or open its detail. The area id comes from the launching intent. initInfo
 * copies user data when a login is stored and then always requests page 1. Refresh and load-more
 * request pages of 20 through initHotSnacksArray, which merges them into hotSnacksArrayDetailBean
 * and rebuilds the adapter. The activity registers with EventBus to finish or reload on posted
 * messages, and it posts its own message after a successful cart add.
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
import com.beltetix.island.adapter.HotSnackArrayDeatilAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.HotSnacksArrayDetailBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.communityBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSnacksActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rc)
    RecyclerView rc;
    @Bind(R.id.sv)
    SpringView springView;
    /**
     * Accumulates every loaded page; adapter positions index into its data list.
     */
    private HotSnacksArrayDetailBean hotSnacksArrayDetailBean;
    private HotSnackArrayDeatilAdapter hotSnackArrayDeatilAdapter;
    /**
     * Sent as areaid with every list request; onCreate replaces it with the intent extra.
     */
    private String userAddressId="";
    private int currentPage = 1;
    private communityBean communitybean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_snacks);
        ButterKnife.bind(this);
        // Registering here lets onEvent receive messages posted while this activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // This must be read before initInfo, because initInfo sends the first request that carries
        // this id.
        userAddressId = intent.getStringExtra("userAddressId");
        initInfo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical list with a divider between items.
        rc.addItemDecoration(new DividerItemDecoration(HotSnacksActivity.this, DividerItemDecoration.VERTICAL));
        rc.setLayoutManager(layoutManager);


        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // Refresh reloads page 1 and resets the counter, so the next load-more asks for
                // page 2.
                initHotSnacksArray("1");


                currentPage = 1;

            }


            @Override
            public void onLoadmore() {
                // Example: after page 1, load-more sets currentPage to 2 and requests "2"; a
                // failure rolls it back to 1.
                currentPage = currentPage + 1;
                initHotSnacksArray(currentPage + "");

            }
        });


    }

    /**
     * Runs on the main thread so it can touch views. shuaxin 6 closes the activity, 5 restarts
     * from page 1 through initInfo (which reads the login again), and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.shuaxin == 6) {
            finish();
        } else if (message.shuaxin == 5) {
            currentPage = 1;
            initInfo();
        }
    }

    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        // Both branches request page 1. A login only adds the user fields, among them myUserId,
        // which the cart request sends, and userName is set to a fixed text.
        if (islogin) {
            SPHelper spHelper1 = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = spHelper1.getString("logininfo");

            Gson gson = new Gson();
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
            phone2 = loginBean2.getData().getPhone();
            password = loginBean2.getData().getPassword();
            img = loginBean2.getData().getImg();
            userName = "暂无";
            initHotSnacksArray("1");
        } else {
            initHotSnacksArray("1");
        }

    }

    /**
     * The callbacks capture pageNo: "1" replaces the list, and any other value appends. The page
     * size is fixed at 20.
     */
    private void initHotSnacksArray(String pageNo) {
        OkHttpUtils.post()
                .url(Url.URL + "indexFace/hotSnacksArray")
                .addParams("areaid", userAddressId)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        springView.onFinishFreshAndLoad();
                        // A failed later page lowers the counter so the same page is requested
                        // next time.
                        if (!pageNo.equals("1")) {
                            currentPage--;
                        }
                        Toast.makeText(HotSnacksActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("hotSnacksArray", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                HotSnacksArrayDetailBean page = gson.fromJson(response, HotSnacksArrayDetailBean.class);
                                // The list is replaced for page 1 or when nothing has loaded yet;
                                // otherwise new items go at the end, so 20 loaded plus 20 more
                                // gives 40.
                                if (pageNo.equals("1") || hotSnacksArrayDetailBean == null) {
                                    hotSnacksArrayDetailBean = page;
                                } else {
                                    hotSnacksArrayDetailBean.getData().addAll(page.getData());
                                }
                                // A new adapter is built after each response, so both click
                                // listeners are attached again below.
                                hotSnackArrayDeatilAdapter = new HotSnackArrayDeatilAdapter(getBaseContext(), hotSnacksArrayDetailBean);
                                rc.setAdapter(hotSnackArrayDeatilAdapter);

                                springView.onFinishFreshAndLoad();

                                // An empty page still counts as success: the list stays as it was
                                // and only a notice is shown.
                                if (page.getData().size() == 0) {
                                    Toast.makeText(HotSnacksActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                }
                                hotSnackArrayDeatilAdapter.setOnItemClickListener(new HotSnackArrayDeatilAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int postion) {
                                        // The position indexes the merged data list inside
                                        // addShoppingCart.
                                        addShoppingCart(postion);

                                    }
                                });
                                hotSnackArrayDeatilAdapter.setOnRlClickListener(new HotSnackArrayDeatilAdapter.OnRlClickListener() {
                                    @Override
                                    public void onItemClick(View view, int i) {
                                        Intent intent = new Intent(HotSnacksActivity.this, GoodsdetailActivity.class);
                                        // The whole bean goes to the detail screen, with the
                                        // tapped position and type 3 in a separate bundle.
                                        intent.putExtra("hotSnacksArrayDetailBean", hotSnacksArrayDetailBean);

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("Position", i);
                                        bundle.putInt("type", 3);

                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                    }


                                });


                            } else {
                                // A result other than 000 lowers the counter, just as a network
                                // failure does.
                                springView.onFinishFreshAndLoad();
                                if (!pageNo.equals("1")) {
                                    currentPage--;
                                }
                                Toast.makeText(HotSnacksActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure ends the animation but leaves the counter as it is.
                            springView.onFinishFreshAndLoad();
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Adds one unit of the item at postion for myUserId, which is set only when a login was found.
     */
    private void addShoppingCart(int postion) {
        OkHttpUtils.post()
                .url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", hotSnacksArrayDetailBean.getData().get(postion).getId())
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
                            // On success the server message is shown and EventBusMessage(3) is
                            // posted for other subscribers; any other result shows a fixed failure
                            // toast.
                            if (result.equals("000")) {
                                String messages = jsonObject.getString("message");
                                Toast.makeText(HotSnacksActivity.this, messages, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new EventBusMessage(3));

                            } else {
                                Toast.makeText(HotSnacksActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("addShoppingCart11", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * Back simply finishes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        this.finish();
    }
}
