/*
 * Shows an order before payment and starts the payment through Alipay or WeChat. onCreate starts
 * two independent requests: one loads the user's default delivery address into the address panel,
 * and one loads the order detail into the list and price labels. Tapping a checkmark sets status
 * to the chosen method. Tapping the checkout text posts the order, address and remark; on success
 * the returned param string is stored in data and handed to the chosen SDK on a background thread.
 * Alipay results come back to the UI thread through mHandler. An EventBus event can replace the
 * address at any time.
 */
package com.beltetix.island.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.beltetix.island.adapter.PayAdapter;
import com.beltetix.island.alipay.AuthResult;
import com.beltetix.island.alipay.PayResult;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessageAddress;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.OrderDetailBean;
import com.beltetix.island.bean.communityBean;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.MyApplication;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.MyListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.tv_xiaoji)
    TextView tvXiaoji;
    @Bind(R.id.iv_wepay)
    ImageView ivWepay;
    @Bind(R.id.click1)
    ImageView click1;
    @Bind(R.id.iv_ailpay)
    ImageView ivAilpay;
    @Bind(R.id.click2)
    ImageView click2;
    @Bind(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.tv_peisong)
    TextView tvPeisong;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_good_num)
    TextView tvGoodNum;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_tel)
    ImageView ivTel;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.rl_address1)
    LinearLayout rlAddress1;
    @Bind(R.id.rl_address2)
    RelativeLayout rlAddress2;
    @Bind(R.id.rl_address)
    LinearLayout rlAddress;
    @Bind(R.id.textView4)
    TextView textView4;

    /**
     * The address and order detail start out null. Each is filled in only when its request returns
     * result "000".
     */
    private communityBean communitybean;
    private OrderDetailBean orderDetailBean;
    private String orderId;
    private String status = "1";//1为支付宝，2为微信

    /**
     * Written only in setPay's success callback, right before the SDK call that reads it, so both
     * SDK paths always see the param from the latest successful pay response.
     */
    private String data;//支付宝或微信支付生成的信息
    private IWXAPI api;
    /**
     * A Handler created on the UI thread, so its toasts and finish() run on the main thread even
     * though the SDK call that produces the message runs on its own thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj holds the raw result string from the SDK; PayResult parses it into a
                // status code and result text.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyApplication.context, "支付成功", Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单支付失败
                        Toast.makeText(MyApplication.context, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                // Expects msg.obj to be a Map; the unchecked cast fails with ClassCastException if
                // a message with this code carries anything else.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Message codes that tell mHandler which result type a message carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private UserAddressList userAddressList;
    /**
     * Set to true by initAddressId when a default address is found and never set back to false.
     */
    private boolean hasDefaultAddress = false;
    /**
     * Stays empty until a default address loads or an address event arrives; setPay refuses to pay
     * while its length is 0.
     */
    private String addressid = "";
    private String price2;

    /**
     * The order matters. Views must be bound before the requests, whose callbacks write to them.
     * EventBus registration comes before the address request so a posted address is not missed.
     * Calling returncolor and then setting click2 makes the checkmark match the starting status of
     * "1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initInfo();//初始化默认地址
        initIntent();//得到传过来的订单信息，初始化界面数值
        returncolor();//初始化默认支付方式为支付宝
        click2.setImageResource(R.mipmap.clicked);
    }

    /**
     * Reads the login flag from the "login" preferences. Only a logged-in user has the stored JSON
     * decoded to get the user id, and only then is the address list requested; a logged-out user
     * keeps the empty addressid.
     */
    private void initInfo() {
        SPHelper spHelper = new SPHelper(this.getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper sp = new SPHelper(this.getBaseContext(), "userinfo");
            String userInfo = sp.getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean = gson.fromJson(userInfo, LoginBean2.class);
            myUserId = loginBean.getData().getId();
            initAddressId();
        }


    }

    //初始化默认地址
    private void initAddressId() {
        // Requests only page 1 of the address list, so a default address on a later page is not
        // found.
        OkHttpUtils.post().url(Url.URL + "userSetingFace/userAddressList").addParams("currentPage", "1").addParams("userid", myUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(PayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            // A result code other than "000" changes nothing, and the panel visibility stays as
            // the layout set it.
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    Log.e("UserAddress", response);
                    if (result.equals("000")) {
                        Gson gson = new Gson();
                        userAddressList = gson.fromJson(response, UserAddressList.class);
                        // Checks every entry instead of stopping at the first match. If more than
                        // one entry has isDefault "1", the last one fills the labels and
                        // addressid.
                        for (int i = 0; i < userAddressList.getData().size(); i++) {
                            if (userAddressList.getData().get(i).getIsDefault().equals("1")) {
                                name.setText(userAddressList.getData().get(i).getConsignee());
                                phone.setText(userAddressList.getData().get(i).getPhone());
                                addressid = userAddressList.getData().get(i).getId();
                                address.setText(userAddressList.getData().get(i).getCommunity() + userAddressList.getData().get(i).getAddress());
                                Log.e("userAddressId", userAddressList.getData().get(i).getCommunity() + "//" + addressid);
                                hasDefaultAddress = true;
                            }
                        }
                        // Shows the filled-in panel when a default was found, otherwise the
                        // empty-address panel. These are the same two panels that onEvent
                        // switches.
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

    //改变默认地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessageAddress messageAddress) {
        addressid = messageAddress.addressid2;
        name.setText(messageAddress.name);
        phone.setText(messageAddress.phone);
        address.setText(messageAddress.address);
        rlAddress1.setVisibility(View.VISIBLE);
        rlAddress2.setVisibility(View.GONE);
    }

    /**
     * Reads the order id from the "orderid" intent extra and sends it as is. The same orderId is
     * reused later in setPay.
     */
    private void initIntent() {
        orderId = getIntent().getStringExtra("orderid");
        OkHttpUtils.post().url(Url.URL + "shopping/orderDetail").addParams("orderId", orderId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(PayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("orderDetail", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equals("000")) {
                        Gson gson = new Gson();
                        orderDetailBean = gson.fromJson(response, OrderDetailBean.class);
                        // PayAdapter gets the whole bean and builds the item list. tvGoodNum
                        // counts list entries, not quantities: a response with 3 goods entries
                        // shows 3 whatever each entry's amount is.
                        lv.setAdapter(new PayAdapter(getBaseContext(), orderDetailBean));
                        tvPeisong.setText("￥" + orderDetailBean.getOrderData().getPostage());
                        tvJifen.setText(orderDetailBean.getOrderData().getPoint() + "");
                        tvTime.setText(orderDetailBean.getOrderData().getAddtime());
                        tvGoodNum.setText("共计" + orderDetailBean.getGoodsList().size() + "件商品");
                        allPrice.setText("￥" + orderDetailBean.getOrderData().getPayprice());
                        price.setText("￥" + orderDetailBean.getOrderData().getPayprice());
                        // An order with isNewUserOrder "1" gets a label appended to its discount
                        // amount. Any other value shows the amount alone.
                        if (orderDetailBean.getOrderData().getIsNewUserOrder().equals("1")) {
                            tvYouhui.setText(orderDetailBean.getOrderData().getMoneyoffMoney() + "(新用户大礼包)");
                        } else {
                            tvYouhui.setText(orderDetailBean.getOrderData().getMoneyoffMoney());
                        }

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    //点击空白区域隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Both the view and the event use window coordinates. Example: an EditText at (100, 400)
        // that is 300 by 80 covers x from 100 to 400 and y from 400 to 480. A tap at (50, 420)
        // fails the x test and returns true. The comparisons are strict, so a tap exactly on an
        // edge also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // The token is null when the view is not attached to a window, and then there is nothing
        // to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @OnClick({R.id.back, R.id.click1, R.id.click2, R.id.tv_jiesuan, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // click1 sets status "2" and click2 sets status "1". returncolor clears both
            // checkmarks first, so exactly one ends up marked.
            case R.id.click1:
                returncolor();
                click1.setImageResource(R.mipmap.clicked);
                status = "2";
                break;
            case R.id.click2:
                returncolor();
                click2.setImageResource(R.mipmap.clicked);
                status = "1";
                break;
            case R.id.tv_jiesuan:
                setPay();
                break;
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressActivity.class);
                // Passes status 1 so AddressActivity can tell it was opened from this screen. The
                // chosen address comes back through onEvent, not through an activity result.
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the payment method, order, address and trimmed remark. A "000" response passes its
     * param to the SDK chosen by status as it is when the response arrives. Code "500" and any
     * other failure both show the server's message.
     */
    private void setPay() {
        Log.e("shopping", status + "///" + orderId + "///" + addressid);
        // Stops here before any network call when no address is known. Both a logged-out start and
        // a user with no default address end up on this path.
        if (addressid.length() == 0) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();

        } else {
            OkHttpUtils.post().url(Url.URL + "shopping/pay").addParams("paytype", status).addParams("orderId", orderId).addParams("addressId", addressid).addParams("remark", etRemark.getText().toString().trim() + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(PayActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("shopping/pay", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.getString("result");
                        if (result.equals("000")) {
                            data = jsonObject.getString("param");
                            if (status.equals("1")) {
                                setAilPay();
                            } else {
                                setWxPay();
                            }
                        } else if (result.equals("500")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(PayActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayActivity.this.getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }


    /**
     * Parses data as a JSON object with appid, partnerid, prepayid, noncestr, timestamp and sign
     * keys. packageValue is the fixed "Sign=WXPay". Any missing key or bad JSON lands in the
     * catch, which logs and closes the activity. This method never sends anything to mHandler.
     */
    private void setWxPay() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Log.e("appid", jsonObject.getString("appid"));
                    Log.e("partnerId", jsonObject.getString("partnerid"));
                    Log.e("nonceStr", jsonObject.getString("noncestr"));
                    Log.e("timeStamp", jsonObject.getString("timestamp"));
                    Log.e("sign", jsonObject.getString("sign"));
                    PayReq request = new PayReq();
                    request.appId = jsonObject.getString("appid");
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId = jsonObject.getString("prepayid");
                    request.nonceStr = jsonObject.getString("noncestr");
                    request.timeStamp = jsonObject.getString("timestamp");
                    request.packageValue = "Sign=WXPay";
                    request.sign = jsonObject.getString("sign");
                    api.sendReq(request);
                } catch (Exception e) {
                    Log.e("fail", "失败");
                    finish();
                }
            }
        };

        // The request is sent from a new thread on each tap, so two checkout taps start two
        // threads.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Hands data to AuthTask.auth on a new thread, because the SDK call blocks until it returns.
     * Its result string is posted under SDK_PAY_FLAG, so the PayResult branch of mHandler handles
     * it.
     */
    private void setAilPay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(PayActivity.this);
                // 调用授权接口，获取授权结果
                String result = authTask.auth(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    /**
     * Resets both checkmarks to the unselected image. Callers then mark the chosen one.
     */
    private void returncolor() {
        click1.setImageResource(R.mipmap.no_click);
        click2.setImageResource(R.mipmap.no_click);
    }

    /**
     * Asks for confirmation first. Only the positive button opens the dialer with the number
     * filled in, and ACTION_DIAL lets the user place the call.
     */
    @OnClick(R.id.iv_tel)
    public void onViewClicked() {
        new AlertDialog.Builder(this).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent data = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-0000000"));
                        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(data);
                    }
                }).setTitle("温馨提示")
                .setMessage("确定拨打客服电话吗？").show();
    }
}
