/*
 * Shows one delivery order in a detail screen and lets the courier move it forward. onCreate binds
 * the views, reads the logged-in user's id, then picks an order from the serialized order list by
 * position and fills the text fields; the "type" value (1, 2 or 3) picks which fields, stage icons
 * and button label appear. The ok button either accepts the order with a carryOrder request (type
 * 1) or, for type 2, opens a dialog where the courier types a four-character pickup code or scans
 * one. A scan result comes back through onActivityResult, which trims it to the same four
 * characters and sends the same successOrder request as the typed path.
 */
package com.beltetix.island.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage3;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.NotReadyOrderBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PeisongDetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.jiedan)
    TextView jiedan;
    @Bind(R.id.peisong)
    TextView peisong;
    @Bind(R.id.peisong_ok)
    TextView peisongOk;
    @Bind(R.id.rl_state)
    RelativeLayout rlState;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.ok)
    TextView ok;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.dingdanhao)
    TextView dingdanhao;
    @Bind(R.id.juli)
    TextView juli;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.paystate)
    TextView paystate;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @Bind(R.id.tv_set_ordertime)
    TextView tvSetOrdertime;
    @Bind(R.id.tv_get_ordertime)
    TextView tvGetOrdertime;
    @Bind(R.id.tv_time_status)
    TextView tvTimeStatus;
    @Bind(R.id.tv_about_time)
    TextView tvAboutTime;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.tv_xiaopiaocode)
    TextView tvXiaopiaocode;
    /**
     * Display mode from the launching bundle: 1 for an unaccepted order, 2 for an accepted one, 3
     * for a delivered one; the ok click handler reads it again later.
     */
    private int type;
    /**
     * The whole order list that was passed in; the shown order is the entry at position.
     */
    private NotReadyOrderBean notReadyOrderBean;
    /**
     * Id of the shown order as a string, set during onCreate and sent as the "orderId" parameter
     * of every server request and of the goods detail screen.
     */
    private String orderId;
    /**
     * Index into the order list; it must be in range for that list, or every get(position) call
     * fails.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peisongdetail);
        ButterKnife.bind(this);
        initInfo();
        //接收type，如果是1，代表未接单订单信息；如果是2，代表已接单订单信息
        Intent intent = getIntent();
        // The launching intent must carry a "bundle" extra holding "type" and "position", plus a
        // "notReadyOrderBean" serializable extra holding the order list.
        Bundle bundle = intent.getBundleExtra("bundle");
        type = bundle.getInt("type");
        // A type other than 1, 2 or 3 leaves every field with its layout text and orderId null.
        switch (type) {
            case 1:
                position = bundle.getInt("position");
                // All three types read the order list under the same "notReadyOrderBean" key; only
                // the fields shown differ.
                Serializable notReadyInfo = intent.getSerializableExtra("notReadyOrderBean");
                notReadyOrderBean = (NotReadyOrderBean) notReadyInfo;
                if (notReadyInfo instanceof NotReadyOrderBean) {
                    String info = notReadyOrderBean.getMessage();
                    // An order whose new-user flag is exactly the string "1" gets a suffix after
                    // the consignee's name; any other value shows the name alone.
                    if (notReadyOrderBean.getOrderArray().get(position).getIsNewUserOrder().equals("1")) {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee() + "(新用户大礼包)");
                    } else {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee());
                    }
                    tvPhone.setText(notReadyOrderBean.getOrderArray().get(position).getPhone());
                    tvAddress.setText(notReadyOrderBean.getOrderArray().get(position).getAddress());
                    dingdanhao.setText("订单号：" + notReadyOrderBean.getOrderArray().get(position).getOrderno());
                    tv5.setText(notReadyOrderBean.getOrderArray().get(position).getPayprice() + "￥");
                    tvPay.setText(notReadyOrderBean.getOrderArray().get(position).getPostage() + "￥");
                    // Appending an empty string turns the id into the string form the request
                    // parameters need.
                    orderId = notReadyOrderBean.getOrderArray().get(position).getId() + "";
                    tvSetOrdertime.setText(notReadyOrderBean.getOrderArray().get(position).getPaytime());
                    tvRemark.setText(notReadyOrderBean.getOrderArray().get(position).getRemark());
                    tvXiaopiaocode.setText("小票识别码：#" + notReadyOrderBean.getOrderArray().get(position).getId());
                    // An order not yet accepted hides both ll1 and ll2, which type 2 and type 3
                    // leave visible.
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    paystate.setText("已支付");
                    Log.e("notReadyOrderBean12138", info);
                }
                // Type 1 labels the button for accepting the order; onViewClicked sends carryOrder
                // when type is 1.
                ok.setText("开始接单");
                break;
            case 2:
                position = bundle.getInt("position");
                Serializable readyInfo = intent.getSerializableExtra("notReadyOrderBean");
                notReadyOrderBean = (NotReadyOrderBean) readyInfo;
                if (readyInfo instanceof NotReadyOrderBean) {
                    String info = notReadyOrderBean.getMessage();
                    if (notReadyOrderBean.getOrderArray().get(position).getIsNewUserOrder().equals("1")) {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee() + "(新用户大礼包)");
                    } else {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee());
                    }
                    tvPhone.setText(notReadyOrderBean.getOrderArray().get(position).getPhone());
                    tvAddress.setText(notReadyOrderBean.getOrderArray().get(position).getAddress());
                    dingdanhao.setText("订单号：" + notReadyOrderBean.getOrderArray().get(position).getOrderno());
                    tv5.setText(notReadyOrderBean.getOrderArray().get(position).getPayprice() + "￥");
                    tvPay.setText(notReadyOrderBean.getOrderArray().get(position).getPostage() + "￥");
                    tvSetOrdertime.setText(notReadyOrderBean.getOrderArray().get(position).getPaytime());
                    tvGetOrdertime.setText(notReadyOrderBean.getOrderArray().get(position).getTaketime());
                    tvAboutTime.setText(notReadyOrderBean.getOrderArray().get(position).getPredicdeliverytime());
                    tvRemark.setText(notReadyOrderBean.getOrderArray().get(position).getRemark());
                    tvXiaopiaocode.setText("小票识别码：#" + notReadyOrderBean.getOrderArray().get(position).getId());
                    paystate.setText("已支付");
                    orderId = notReadyOrderBean.getOrderArray().get(position).getId() + "";
                    // For an accepted order the peisong and jiedan stage icons are swapped to q2
                    // and q1 to show the order has moved past acceptance.
                    Drawable drawable = getResources().getDrawable(R.mipmap.q2);
                    peisong.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.q1);
                    jiedan.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    Log.e("notReadyOrderBean12138", info);
                }
                // Type 2 labels the button for confirming delivery; onViewClicked opens the pickup
                // code dialog when type is 2.
                ok.setText("确认送达");
                break;
            // A delivered order also sets the peisongOk icon to q3, and it sets no button label;
            // onViewClicked does nothing for type 3.
            case 3:
                position = bundle.getInt("position");
                Serializable completeInfo = intent.getSerializableExtra("notReadyOrderBean");
                notReadyOrderBean = (NotReadyOrderBean) completeInfo;
                if (completeInfo instanceof NotReadyOrderBean) {
                    String info = notReadyOrderBean.getMessage();
                    if (notReadyOrderBean.getOrderArray().get(position).getIsNewUserOrder().equals("1")) {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee() + "(新用户大礼包)");
                    } else {
                        tvName.setText("姓名：" + notReadyOrderBean.getOrderArray().get(position).getConsignee());
                    }
                    tvPhone.setText(notReadyOrderBean.getOrderArray().get(position).getPhone());
                    tvAddress.setText(notReadyOrderBean.getOrderArray().get(position).getAddress());
                    dingdanhao.setText("订单号：" + notReadyOrderBean.getOrderArray().get(position).getOrderno());
                    tv5.setText(notReadyOrderBean.getOrderArray().get(position).getPayprice() + "￥");
                    tvPay.setText(notReadyOrderBean.getOrderArray().get(position).getPostage() + "￥");
                    tvSetOrdertime.setText(notReadyOrderBean.getOrderArray().get(position).getPaytime());
                    tvGetOrdertime.setText(notReadyOrderBean.getOrderArray().get(position).getTaketime());
                    // The time row is relabelled and filled with the success time rather than the
                    // predicted delivery time used for type 2.
                    tvTimeStatus.setText("送达时间：");
                    tvAboutTime.setText(notReadyOrderBean.getOrderArray().get(position).getSuccesstime());
                    tvRemark.setText(notReadyOrderBean.getOrderArray().get(position).getRemark());
                    paystate.setText("已支付");
                    tvXiaopiaocode.setText("小票识别码：#" + notReadyOrderBean.getOrderArray().get(position).getId());
                    orderId = notReadyOrderBean.getOrderArray().get(position).getId() + "";
                    Drawable drawable = getResources().getDrawable(R.mipmap.q2);
                    peisong.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.q1);
                    jiedan.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.q3);
                    peisongOk.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    Log.e("notReadyOrderBean12138", info);
                }
                break;
        }

    }

    /**
     * Reads the "islogin" flag from the "login" preferences and, when true, parses the stored
     * "logininfo" JSON to get the user id into myUserId, which initCarryOrder sends as courierId;
     * when false myUserId is not set here.
     */
    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            String userInfoJson = new SPHelper(getBaseContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean = gson.fromJson(userInfoJson, LoginBean2.class);
            myUserId = loginBean.getData().getId();
        }
    }

    @OnClick(R.id.tv_goods_detail)
    public void onViewClicked() {
        startActivity(new Intent(this, OrderGoodsActivity.class).putExtra("orderId", orderId));
    }

    @OnClick({R.id.back, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                if (type == 1) {
                    //接单
                    initCarryOrder();
                } else if (type == 2) {
                    //送达
                    final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_peisong, null);
                    Window dialogWindow = bottomDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                    bottomDialog.setContentView(inflate);
                    bottomDialog.show();
                    //获取屏幕的宽
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams params = bottomDialog.getWindow().getAttributes();
                    // The dialog is sized to 80% of the screen width, truncated to an int; on a
                    // 1080-pixel-wide display that gives 864.
                    params.width = (int) (d.getWidth() * 0.8);
                    bottomDialog.getWindow().setAttributes(params);
                    bottomDialog.setContentView(inflate, params);
                    RelativeLayout rl_saoma = (RelativeLayout) inflate.findViewById(R.id.rl_saoma);
                    TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
                    final EditText et_code = (EditText) inflate.findViewById(R.id.et_code);
                    Log.e("orderId", notReadyOrderBean.getOrderArray().get(position).getId() + "");
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The typed code is trimmed and must be exactly four characters, the
                            // same length onActivityResult cuts from a scanned code; any other
                            // length shows a toast and sends nothing.
                            if (et_code.getText().toString().trim().length() != 4) {
                                Toast.makeText(PeisongDetailActivity.this, "请输入正确的提货码", Toast.LENGTH_SHORT).show();
                            } else {
                                // Sends the order id and the four-character code to successOrder;
                                // the response arrives later in onResponse.
                                OkHttpUtils.post().url(Url.URL + "courierFace/successOrder").addParams("orderId", orderId).addParams("pickUpCode", et_code.getText().toString().trim()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }

                                    @Override
                                    public void onResponse(String response, int i) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String result = jsonObject.getString("result");
                                            // Only a "result" of "000" counts as success: it sets
                                            // the delivered icon and closes the dialog. On any
                                            // other result the dialog stays open so the courier
                                            // can retry, and a response without a "result" key is
                                            // caught below as a JSONException.
                                            if (result.equals("000")) {
                                                Toast.makeText(PeisongDetailActivity.this, "送达成功", Toast.LENGTH_SHORT).show();
                                                Drawable drawable = getResources().getDrawable(R.mipmap.q3);
                                                peisongOk.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                                bottomDialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e("successOrder", response + " //// " + notReadyOrderBean.getOrderArray().get(position).getId());
                                    }
                                });
                            }
                        }
                    });
                    rl_saoma.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the scanner with CustomScanActivity as the capture screen;
                            // the scanned text is delivered to onActivityResult, so the dialog is
                            // closed here rather than waiting for it.
                            IntentIntegrator intentIntegrator = new IntentIntegrator(PeisongDetailActivity.this);
                            intentIntegrator.setOrientationLocked(false);//是否禁止扫码页面横屏
                            intentIntegrator.setCaptureActivity(CustomScanActivity.class); //设置打开摄像头的Activity
                            intentIntegrator.initiateScan();
                            bottomDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);//获取解析结果
        // parseActivityResult gives null when the request code is not the scanner's, so those
        // results are passed to the superclass instead.
        if (result != null) {
            // A non-null result with null contents, such as a cancelled scan, does nothing.
            if (result.getContents() != null) {
                String resultStr = result.getContents();
                Log.e("ScanResult", resultStr + "");
                // A scanned code must be exactly 11 characters; the pickup code is characters 6 to
                // 9, four in all. For example, "ABCDEF1234Z" gives "1234", which is then sent just
                // as a typed code would be.
                if (resultStr.length() == 11) {
                    String substring = resultStr.substring(6, 10);
                    Log.e("ScanResult", substring);
                    OkHttpUtils.post().url(Url.URL + "courierFace/successOrder").addParams("orderId", orderId).addParams("pickUpCode", substring).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String result = jsonObject.getString("result");
                                // On success only the delivered icon and toast change; there is no
                                // dialog to close because it was dismissed when the scan began.
                                if (result.equals("000")) {
                                    Toast.makeText(PeisongDetailActivity.this, "送达成功", Toast.LENGTH_SHORT).show();
                                    Drawable drawable = getResources().getDrawable(R.mipmap.q3);
                                    peisongOk.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("successOrder", response);
                        }
                    });
                } else {
                    // Any scanned text that is not 11 characters long is rejected with a toast and
                    // no request is sent.
                    Toast.makeText(this, "请扫正确的二维码", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Accepts the shown order for the logged-in courier by posting orderId and myUserId to
     * carryOrder.
     */
    private void initCarryOrder() {
        OkHttpUtils.post().url(Url.URL + "courierFace/carryOrder").addParams("orderId", orderId).addParams("courierId", myUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("carryOrder", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // On a "000" result the jiedan icon switches to q1, and an EventBusMessage3
                    // carrying 2 is posted to the default EventBus for any subscribers; this
                    // screen's type stays 1.
                    if (result.equals("000")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.q1);
                        jiedan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        EventBus.getDefault().post(new EventBusMessage3(2));
                        Toast.makeText(PeisongDetailActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
