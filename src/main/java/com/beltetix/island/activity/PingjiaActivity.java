/*
 * Shows one finished order and its courier, and lets the user delete the order, open the comment
 * screen for its goods, or dial the courier. onCreate reads orderId and posts it to orderDetail. A
 * response with result "000" fills the price, count, number, time, discount and points texts and
 * the goods list, and stores the parsed NoGoodsBean and the courier's phone in fields. The click
 * handler depends on those fields: the comment screen receives noGoodsBean and the dial button
 * uses phone, and both stay null until that response has arrived. Deletion posts the same orderId
 * to delOrder and closes the screen when the server accepts it.
 */
package com.beltetix.island.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.DSHAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.NoGoodsBean;
import com.beltetix.island.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PingjiaActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.pingjia)
    TextView pingjia;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.star1)
    ImageView star1;
    @Bind(R.id.star2)
    ImageView star2;
    @Bind(R.id.star3)
    ImageView star3;
    @Bind(R.id.star4)
    ImageView star4;
    @Bind(R.id.star5)
    ImageView star5;
    @Bind(R.id.tel)
    ImageView tel;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_ps_price)
    TextView tvPsPrice;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_jf)
    TextView tvJf;
    @Bind(R.id.tv_sd)
    TextView tvSd;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    /**
     * Set only by a successful detail response. It is handed whole to the comment screen.
     */
    private NoGoodsBean noGoodsBean;
    private String orderId;
    private String pattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * The courier's number from the detail response, used by the tel button.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);
        // The caller must put a Bundle under "bundle" that holds orderId. If the extra is absent,
        // bundle is null and getString throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        orderId = bundle.getString("orderId");
        // Runs after ButterKnife.bind because the response callback writes into the bound views.
        initOrder();
    }

    private void initOrder() {
        OkHttpUtils.post().url(Url.URL + "shopping/orderDetail")
                .addParams("orderId", orderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast appears. Every text keeps its layout default,
                // and noGoodsBean and phone stay null.
                Toast.makeText(PingjiaActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("orderDetail", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "result" is missing, which the catch
                    // below logs. Any code other than "000" leaves the screen unfilled and shows
                    // no message.
                    String result = jsonObject.getString("result");
                    if (result.equals("000")) {

                        Gson gson = new Gson();
                        // The same response is parsed a second time by Gson into NoGoodsBean.
                        // jsonObject is kept because the courier block is read from it separately.
                        noGoodsBean = gson.fromJson(response, NoGoodsBean.class);
                        tvPrice.setText("￥" + noGoodsBean.getOrderData().getOrderprice());
                        tvPsPrice.setText("￥" + noGoodsBean.getOrderData().getPostage());
                        // Counts entries in the goods list, so a list with three goods shows 共计3件.
                        tvGoodsNum.setText("共计" + noGoodsBean.getGoodsList().size() + "件");
                        money.setText("小计：￥" + noGoodsBean.getOrderData().getPayprice());
                        tvOrderNum.setText("订单编号：" + noGoodsBean.getOrderData().getOrderno());
                        tvOrderTime.setText("创建时间：" + noGoodsBean.getOrderData().getAddtime());
                        // Only the flag "1" appends the new-user gift label to the discount
                        // amount. Any other value shows the amount alone.
                        if (noGoodsBean.getOrderData().getIsNewUserOrder().equals("1")) {
                            tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney() + "(新用户大礼包)");
                        } else {
                            tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney());
                        }
                        tvSd.setText(noGoodsBean.getOrderData().getSuccesstime());
                        DSHAdapter dshAdapter = new DSHAdapter(getBaseContext(), noGoodsBean);
                        lv.setAdapter(dshAdapter);
                        // Concatenating with "" makes setText receive a CharSequence instead of a
                        // number.
                        tvJf.setText(noGoodsBean.getOrderData().getPoint() + "");
                        // The courier value is read as text and parsed again. If it is missing, a
                        // JSONException is thrown here, after the order fields and list are
                        // already filled, so the name, phone and avatar stay unset.
                        String courier = jsonObject.getString("courier");
                        JSONObject object = new JSONObject(courier);
                        String username = object.getString("username");
                        tvName.setText(username);
                        phone = object.getString("phone");
                        String headportrait = object.getString("headportrait");
                        // Glide loads the avatar URL asynchronously into head.
                        Glide.with(getBaseContext()).load(headportrait).into(head);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses dates with the given format, adds 3600000 ms (one hour) and shows the result in tvSd
     * through timedate. For example, a time part of 10:30:00 becomes 11:30:00. When parsing fails,
     * only the stack trace is printed and tvSd is left unchanged.
     */
    public void getStringToDate(String dates, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();
        Date dt = null;
        try {
            //字符串转换成date类型
            dt = formatter.parse(dates);
            //加一小时后显示
            timedate(dt.getTime() + 3600000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the millisecond value in the device's default time zone with a fixed pattern, then
     * writes the result to tvSd.
     */
    public void timedate(long mill) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mill);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //格式化显示
        String s = dateFormat.format(calendar.getTime());
        tvSd.setText(s);
    }


    @OnClick({R.id.back, R.id.tv_delete, R.id.pingjia, R.id.tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_delete:
                // The loading dialog is dismissed on every path below: network error, either
                // result code, and JSON failure.
                showLoad("");
                Log.e("shoping/delOrder", orderId + "///");
                OkHttpUtils.post().url(Url.URL + "shopping/delOrder")
                        .addParams("orderId", orderId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        Toast.makeText(PingjiaActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("shopping/delOrder", orderId + "///" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // On "000" the server's message is shown and the screen closes.
                            // Otherwise the message is shown and the user stays on the order.
                            if (result.equals("000")) {
                                Toast.makeText(PingjiaActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PingjiaActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismiss();
                        }
                    }
                });
                break;
            case R.id.pingjia:
                // If the detail response has not arrived, noGoodsBean is null. The detail screen's
                // instanceof check then fails and it shows no goods.
                Intent intent = new Intent(this, PingjiadetailActivity.class);
                intent.putExtra("noGoodsBean", noGoodsBean);
                startActivity(intent);
                break;
            case R.id.tel:
                initJurisdiction(phone);
                break;
        }
    }

    private void initJurisdiction(String phone) {
        // From Android M onward CALL_PHONE is requested when not granted, but the dialer opens in
        // every branch regardless of the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态权限,运行时权限
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(PingjiaActivity.this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PingjiaActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                diallPhone(phone);//拨号界面不需要此权限
            } else {
                diallPhone(phone);
            }
        } else {
            diallPhone(phone);
        }
    }

    public void diallPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call. For a phone of 123 the data URI is tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
