/*
 * Shows an unpaid order, lets the user pick a delivery address and a payment method, and then
 * either starts payment or deletes the order. onCreate reads the order id from the intent and
 * fires two independent requests. One loads the order detail into noGoodsBean and the price views.
 * The other, for a logged-in user, loads the address list and selects the default address. An
 * address chosen later arrives as an EventBus event and replaces addressid. Paying needs a loaded
 * order and a non-empty addressid. The server's "param" is stored in data and handed to the Alipay
 * or WeChat SDK on a worker thread, and the Alipay result returns through mHandler.
 */
package com.beltetix.island.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.DSHAdapter;
import com.beltetix.island.alipay.AuthResult;
import com.beltetix.island.alipay.PayResult;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessageAddress;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.NoGoodsBean;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.MyApplication;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.MyListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款页面
 */

public class WillpayActivity extends BaseActivity {

    /**
     * Message codes that mHandler switches on. setAilPay posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * These fields are assigned by the generated view binder by id, which is why they are not
     * private. They are null after unbind.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_ps_price)
    TextView tv_ps_price;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.iv_alpay)
    ImageView ivAlpay;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.ll_alpay)
    LinearLayout llAlpay;
    @Bind(R.id.tv_jf)
    TextView tvJf;
    @Bind(R.id.tv_sd)
    TextView tvSd;
    @Bind(R.id.rl_address1)
    LinearLayout rlAddress1;
    @Bind(R.id.rl_address2)
    RelativeLayout rlAddress2;
    @Bind(R.id.rl_address)
    LinearLayout rlAddress;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    /**
     * The order id from the launching intent, sent with the detail, delete and pay requests.
     */
    private String orderId;
    /**
     * This stays null until the order-detail request succeeds. setPay returns silently while it is
     * null.
     */
    private NoGoodsBean noGoodsBean;
    private IWXAPI api;
    /**
     * Starts at "1", so Alipay is the selected method until the user taps the WeChat row.
     */
    private String status = "1"; //用于区分支付方式，是微信或者支付宝 1代表支付宝，2代表微信
    /**
     * The raw "param" string from the pay response. It is written before the SDK worker thread
     * starts and is read inside that thread.
     */
    private String data;
    /**
     * An empty string means no address has been chosen. setPay checks its length before it sends
     * anything.
     */
    private String addressid = "";
    private String pattern = "yyyy-MM-dd HH:mm:ss";
    private UserAddressList userAddressList;
    /**
     * This is set true when any entry is the default and is never reset afterwards.
     */
    private boolean hasDefaultAddress = false;
    /**
     * The Handler is created with the activity on the main thread, so handleMessage runs there.
     * That lets the Alipay worker thread post results that show toasts or call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Here msg.obj is the String that setAilPay got from AuthTask.auth.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyApplication.context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApplication.context, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                // Here msg.obj is expected to be a Map, which is why the cast is unchecked.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(WillpayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(WillpayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Views are bound before the requests are sent so their callbacks can fill them. The activity
     * registers with EventBus here so that it receives the address chosen on the address screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_willpay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The caller must put a Bundle under "bundle" that carries "orderId". Without it, this
        // line and the Log call below cannot proceed.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        orderId = bundle.getString("orderId");
        Log.e("orderId", orderId);
        // The two requests run concurrently and may complete in either order. They write to
        // different views, and only the order callback sets noGoodsBean.
        initOrder();
        initInfo();//检查是否有默认收货地址

    }

    /**
     * If "islogin" is false, no address request is made. addressid then stays empty and the
     * address rows keep the visibility set in the layout.
     */
    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");

        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin",islogin+"");

        if (islogin) { //登陆了，再去查询
            SPHelper spHelper1 = new SPHelper(getBaseContext(), "userinfo");

            String loginInfo = spHelper1.getString("logininfo");
            // The stored login JSON gives the user id, which initAddressId sends as "userid".
            LoginBean2 loginBean2 = new Gson().fromJson(loginInfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();

            //查询默认地址
            initAddressId();

        }

    }

    private void initAddressId() {

        // Only the first page of the user's addresses is requested, so a default address on a
        // later page is not found.
        OkHttpUtils.post()
                .url(Url.URL + "userSetingFace/userAddressList")
                .addParams("currentPage", "1")
                .addParams("userid", myUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WillpayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            Log.e("UserAddress", response);
                            // Any result code other than "000" is ignored without feedback.
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                userAddressList = gson.fromJson(response, UserAddressList.class);

                                //获取默认地址

                                for (int i = 0; i < userAddressList.getData().size(); i++) {

                                    if (userAddressList.getData().get(i).getIsDefault().equals("1")) {

                                        tvName.setText(userAddressList.getData().get(i).getConsignee());
                                        phone.setText(userAddressList.getData().get(i).getPhone());

                                        addressid = userAddressList.getData().get(i).getId();
                                        // The community and the street address are joined with no
                                        // separator between them.
                                        address.setText(userAddressList.getData().get(i).getCommunity() + userAddressList.getData().get(i).getAddress());
                                        Log.e("userAddressId", userAddressList.getData().get(i).getCommunity() + "//");

                                        hasDefaultAddress = true;
                                    }
                                }

                                //如果默认收货地址的值
                                if (hasDefaultAddress) {
                                    rlAddress1.setVisibility(View.VISIBLE);
                                    rlAddress2.setVisibility(View.GONE);

                                } else {
                                    rlAddress2.setVisibility(View.VISIBLE);
                                    rlAddress1.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                });
    }

    /**
     * Loads the order shown on this screen and fills in its views. Until this request succeeds,
     * setPay cannot send a payment.
     */
    private void initOrder() {
        OkHttpUtils.post()
                .url(Url.URL + "shopping/orderDetail")
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WillpayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("orderDetail", orderId + "////////" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // noGoodsBean is assigned here, before the views are filled. From then
                            // on setPay can read the remark it needs.
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                noGoodsBean = gson.fromJson(response, NoGoodsBean.class);

                                tv_price.setText("￥" + noGoodsBean.getOrderData().getOrderprice());
                                tv_ps_price.setText("￥" + noGoodsBean.getOrderData().getPostage());
                                // This counts goods-list entries, not item quantities. A list of
                                // three entries shows "共计3件" even if one entry has a quantity of
                                // five.
                                tvGoodsNum.setText("共计" + noGoodsBean.getGoodsList().size() + "件");
                                money.setText("小计：￥" + noGoodsBean.getOrderData().getPayprice());
                                tv_order_num.setText("订单编号：" + noGoodsBean.getOrderData().getOrderno());
                                tv_order_time.setText("创建时间：" + noGoodsBean.getOrderData().getAddtime());
                                // tvSd shows the raw creation time here. getStringToDate would
                                // instead write that time plus 30 minutes through timedate.
                                tvSd.setText(noGoodsBean.getOrderData().getAddtime());

                                // When isNewUserOrder is "1", the discount amount gets a new-user
                                // gift suffix. Otherwise the amount is shown alone.
                                if(noGoodsBean.getOrderData().getIsNewUserOrder().equals("1")){

                                    tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney()+"(新用户大礼包)");

                                }else {
                                    tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney());

                                }

                                lv.setAdapter(new DSHAdapter(getBaseContext(), noGoodsBean));
                                tvJf.setText(noGoodsBean.getOrderData().getPoint() + "");

                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Parses dateString with the given pattern, adds 30 * 60 * 1000 = 1,800,000 ms, and passes the
     * result to timedate, so a time of 10:15:00 becomes 10:45:00. If parsing fails, the stack
     * trace is printed and tvSd is left unchanged.
     */
    public void getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);//将字符串转换为date类型
            timedate(date.getTime() + 30 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the epoch milliseconds in the device's default time zone as "yyyy-MM-dd HH:mm:ss"
     * and writes the text into tvSd.
     */
    public void timedate(long time) {


        Calendar calendar = Calendar.getInstance();


        calendar.setTimeInMillis(time);   //将毫秒数转化为时间


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        Date date = calendar.getTime();

        String format = simpleDateFormat.format(date);

        tvSd.setText(format);


    }

    /**
     * Handles back, delete and pay, telling them apart by view id.
     */
    @OnClick({R.id.back, R.id.tv_delete, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_delete:
                // The loading indicator opened here is dismissed on each exit path: on network
                // error, after a parsed response, and when JSON parsing fails.
                showLoad("");
                OkHttpUtils.post()
                        .url(Url.URL + "shopping/delOrder")
                        .addParams("orderId", orderId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismiss();
                                Toast.makeText(WillpayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("shopping/delOrder", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.getString("result");
                                    // A result of "000" shows the server message and closes the
                                    // screen. Any other code shows the message and keeps the order
                                    // open.
                                    if (result.equals("000")) {
                                        Toast.makeText(WillpayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(WillpayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                    dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dismiss();
                                }
                            }
                        });
                break;
            case R.id.tv_pay:
                setPay();
                break;
        }
    }


    /**
     * Sends the chosen payment type, order, address and the order's remark. On success it hands
     * the returned parameters to the matching SDK.
     */
    private void setPay() {
        if (noGoodsBean == null) {
            return; // the order has not loaded: its remark is sent with the payment
        }
        // With no address chosen, only a toast is shown and no request is sent.
        if (addressid.length() == 0) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;

        } else {
            Log.e("shopping", status + "///" + orderId + "///" + addressid);

            // paytype is "1" for Alipay and "2" for WeChat, as set by onViewClicked1.
            OkHttpUtils.post()
                    .url(Url.URL + "shopping/pay")
                    .addParams("paytype", status)
                    .addParams("orderId", orderId)
                    .addParams("addressId", addressid)
                    .addParams("remark", noGoodsBean.getOrderData().getRemark())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(WillpayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("shopping/pay", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String result = jsonObject.getString("result");

                                if (result.equals("000")) {


                                    // data must be assigned before the SDK call starts, because
                                    // the worker thread reads it.
                                    data = jsonObject.getString("param");
                                    // Any status other than "1" goes to WeChat.
                                    if (status.equals("1")) {
                                        //支付宝支付
                                        setAilPay();

                                    } else {
                                        //微信支付
                                        setWxPay();

                                    }
                                } else if (result.equals("500")) {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });

        }

    }

    //微信支付
    private void setWxPay() {
        // A new API object is created on each payment attempt.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        // data must be a JSON object with appid, partnerid, prepayid, noncestr, timestamp and
        // sign. packageValue is the fixed "Sign=WXPay". If any key is missing, the exception is
        // logged and the screen is closed.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                try {
                    JSONObject jsonObject1 = new JSONObject(data);

                    Log.e("appid", jsonObject1.getString("appid"));
                    Log.e("partnerId", jsonObject1.getString("partnerid"));
                    Log.e("nonceStr", jsonObject1.getString("noncestr"));
                    Log.e("timeStamp", jsonObject1.getString("timestamp"));
                    Log.e("sign", jsonObject1.getString("sign"));
                    PayReq req = new PayReq();
                    req.appId = jsonObject1.getString("appid");
                    req.partnerId = jsonObject1.getString("partnerid");
                    req.prepayId = jsonObject1.getString("prepayid");
                    req.nonceStr = jsonObject1.getString("noncestr");
                    req.timeStamp = jsonObject1.getString("timestamp");
                    req.packageValue = "Sign=WXPay";
                    req.sign = jsonObject1.getString("sign");
                    // The request is handed to the WeChat app. Nothing in this activity receives
                    // the payment outcome.
                    api.sendReq(req);


                } catch (Exception e) {
                    Log.e("fail", "失败");
                    finish();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝支付，data 为服务端返回的 param
    private void setAilPay() {
        // AuthTask.auth blocks, which is why it runs on a new thread. Its String result is posted
        // with SDK_PAY_FLAG so mHandler reads it as a PayResult on the main thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask alipay = new AuthTask(WillpayActivity.this);
                String result = alipay.auth(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Records the payment method in status and swaps the icons so that only the tapped row shows
     * as selected.
     */
    @OnClick({R.id.ll_wx, R.id.ll_alpay})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                status = "2";
                ivWx.setImageResource(R.mipmap.clicked);
                ivAlpay.setImageResource(R.mipmap.unclick);

                break;
            case R.id.ll_alpay:
                status = "1";
                ivAlpay.setImageResource(R.mipmap.clicked);
                ivWx.setImageResource(R.mipmap.unclick);
                break;
        }
    }

    /**
     * Opens the address screen with status 1. The chosen address comes back through onEvent, not
     * through an activity result.
     */
    @OnClick(R.id.rl_address)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("status", 1);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. It overrides any default address loaded earlier, and it always
     * shows the filled address row even if no default existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessageAddress message) {

        addressid = message.addressid2;
        tvName.setText(message.name);
        phone.setText(message.phone);
        address.setText(message.address);

        rlAddress1.setVisibility(View.VISIBLE);
        rlAddress2.setVisibility(View.GONE);


    }
}
