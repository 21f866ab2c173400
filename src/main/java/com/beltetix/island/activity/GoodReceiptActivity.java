/*
 * Shows the pickup screen for one order. onCreate reads orderId from the "bundle" extra and posts
 * it to shopping/orderDetail. When the reply's result is "000", the JSON is parsed into
 * NoGoodsBean to fill the text views, the goods list and a QR code of the pickup code. The
 * optional courier object decides whether the rider views are shown. If present, its phone is kept
 * in a field that the tel click later passes to the dialer. The order's creation time plus 30
 * minutes is formatted into tvSd and tvATime.
 */
package com.beltetix.island.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 收货码
 */
public class GoodReceiptActivity extends BaseActivity {

    /**
     * All annotated fields stay null until ButterKnife.bind runs in onCreate. The response
     * callback writes to them, so they must be bound first.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.iv1)
    ImageView iv1;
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
    @Bind(R.id.tv_th_num)
    TextView tv_th_num;
    @Bind(R.id.tv_sh_person)
    TextView tvShPerson;
    @Bind(R.id.tv_sh_person2)
    TextView tvShPerson2;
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
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_a_time)
    TextView tvATime;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    /**
     * Taken from the launching intent and sent as the only request parameter.
     */
    private String orderId;
    /**
     * Set only after a response whose result is "000".
     */
    private NoGoodsBean noGoodsBean;
    private String pattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Stays null until a response with a courier object arrives; the tel click passes whatever
     * value it holds.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_receipt);
        // Must come before initOrder, because the response callback writes straight into the bound
        // views.
        ButterKnife.bind(this);

        // The launching intent has to carry a Bundle under "bundle" with an "orderId" string.
        // Without that Bundle, getString is called on null.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        orderId = bundleExtra.getString("orderId");

        initOrder();
    }

    /**
     * Returns at once; the views are filled later in onResponse.
     */
    private void initOrder() {
        OkHttpUtils.post()
                .url(Url.URL + "shopping/orderDetail")
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown; the views keep their layout defaults.
                        Toast.makeText(GoodReceiptActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("orderDetail", orderId + "//////" + response);

                        try {
                            // The response is parsed twice. JSONObject reads result and courier,
                            // and Gson maps the whole body into NoGoodsBean.
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            // Any other result code leaves the screen unchanged and shows no
                            // message.
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                noGoodsBean = gson.fromJson(response, NoGoodsBean.class);
                                tv_th_num.setText("提货码：" + noGoodsBean.getOrderData().getPickupcode());
                                tvShPerson.setText("收货人信息：" + noGoodsBean.getDefaultUserAddress().getConsignee() + "   " +
                                        noGoodsBean.getDefaultUserAddress().getPhone());
                                tvShPerson2.setText(noGoodsBean.getDefaultUserAddress().getAddress());
                                tvPsPrice.setText("￥" + noGoodsBean.getOrderData().getPostage());
                                tvPrice.setText("￥" + noGoodsBean.getOrderData().getOrderprice());
                                // Counts entries in the goods list, not summed quantities. Two
                                // list entries of 3 units each show "共计2件".
                                tvGoodsNum.setText("共计" + noGoodsBean.getGoodsList().size() + "件");
                                money.setText("小计：￥" + noGoodsBean.getOrderData().getPayprice());
                                tvOrderNum.setText("订单编号：" + noGoodsBean.getOrderData().getOrderno());
                                tvOrderTime.setText("创建时间：" + noGoodsBean.getOrderData().getAddtime());
                                DSHAdapter dshAdapter = new DSHAdapter(getBaseContext(), noGoodsBean);
                                lv.setAdapter(dshAdapter);
                                tvJf.setText(noGoodsBean.getOrderData().getPoint() + "");

                                // Only an exact "1" appends the new-user gift label. A discount of
                                // "5" shows "5(新用户大礼包)", otherwise just "5".
                                if (noGoodsBean.getOrderData().getIsNewUserOrder().equals("1")) {
                                    tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney() + "(新用户大礼包)");
                                } else {
                                    tvYouhui.setText(noGoodsBean.getOrderData().getMoneyoffMoney());
                                }

                                // The QR text is the pickup code wrapped as "{id = ...}", so code
                                // 1234 encodes "{id = 1234}" at 400 by 400 pixels. If encoding
                                // fails the bitmap is null and the image view is cleared.
                                Bitmap bitmap = generateBitmap("{id = " + noGoodsBean.getOrderData().getPickupcode() + "}", 400, 400);
                                iv1.setImageBitmap(bitmap);

                                // Runs whether or not a courier exists, so tvATime gets text even
                                // when it is hidden below.
                                getStringToDate(noGoodsBean.getOrderData().getAddtime(), pattern);

                                // isNull is true both when the key is absent and when its value is
                                // JSON null.
                                if (json.isNull("courier")) {
                                    tvStatus.setText("骑手正在飞奔来接单的途中");
                                    tvATime.setVisibility(View.GONE);
                                    tvInfo.setVisibility(View.GONE);
                                    rlInfo.setVisibility(View.GONE);
                                } else {
                                    // getString on an object value returns its JSON text, which is
                                    // parsed again. A missing username, phone or headportrait
                                    // throws JSONException, and the remaining rider views are left
                                    // unset.
                                    String courier = json.getString("courier");
                                    JSONObject jsonObject = new JSONObject(courier);
                                    String username = jsonObject.getString("username");
                                    phone = jsonObject.getString("phone");
                                    String headportrait = jsonObject.getString("headportrait");

                                    tvStatus.setText("骑手已接单");
                                    tvATime.setVisibility(View.VISIBLE);
                                    tvInfo.setVisibility(View.VISIBLE);
                                    rlInfo.setVisibility(View.VISIBLE);
                                    // Glide loads the avatar URL in the background and sets it
                                    // into head when done.
                                    Glide.with(getBaseContext()).load(headportrait).into(head);
                                    tvName.setText(username);
                                }
                            }

                        } catch (JSONException e) {
                            // JSON errors are only printed. Text already set earlier in the block
                            // stays on screen.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //解析时间字符串，加30分钟后交给timedate显示
    public void getStringToDate(String dateString, String patter) {

        // Uses the default time zone for parsing, and timedate formats in the default zone too, so
        // the 30-minute offset shows unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat(patter);
        Date date = new Date();
        try {
            date = formatter.parse(dateString);
            // 30 * 60 * 1000 = 1,800,000 ms. A creation time of 10:45:00 gives 11:15:00, and
            // 23:50:00 rolls over to 00:20:00 the next day.
            long s = date.getTime() + 30 * 60 * 1000;
            timedate(s);
        } catch (ParseException e) {
            // On a ParseException nothing is shown, and tvSd and tvATime keep their previous text.
            e.printStackTrace();
        }
    }

    //时间戳转换成字符窜
    public void timedate(long time) {

        // The Calendar only converts the millisecond value back into a Date for formatting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Same pattern as the field used for parsing, so the shown time has the same format as the
        // server's addtime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //签收时间
        String s = df.format(calendar.getTime());
        tvSd.setText(s);
        tvATime.setText(s);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthPix  宽
     * @param heightPix 高
     * @return 二维码图片，生成失败时为null
     */
    private Bitmap generateBitmap(String content, int widthPix, int heightPix) {
        // The encode hints map is raw-typed; only the character set hint is passed.
        QRCodeWriter writer = new QRCodeWriter();
        //配置参数
        Map map = new HashMap();
        // Makes non-ASCII content encode as UTF-8 bytes inside the QR code.
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            //生成二维码矩阵信息
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, map);
            int width = widthPix;
            int Height = heightPix;
            //定义数组长度为宽*高，用于记录二位码每个像素
            int[] pixel = new int[width * Height];

            // Reads only widthPix by heightPix cells of the matrix.
            for (int y = 0; y < Height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become 0x00000000. RGB_565 has no alpha, so they render
                        // black, while unset modules (0xffffffff) render white.
                        pixel[y * width + x] = 0x00000000;
                    } else {
                        pixel[y * width + x] = 0xffffffff;
                    }
                }
            }
            // Offset 0 and stride equal to width match the row-major layout filled above.
            Bitmap bitmap = Bitmap.createBitmap(pixel, 0, width, width, Height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException.
        return null;
    }

    @OnClick({R.id.back, R.id.tel})
    public void onViewClicked(View view) {
        // Ids other than back and tel fall through and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tel:
                initJurisdiction(phone);
                break;
        }
    }

    private void initJurisdiction(final String phoneNumber) {
        // From API 23 on, CALL_PHONE is requested (code 123) when not granted, but the dialer is
        // opened on every branch. ACTION_DIAL only opens the dialer with the number filled in, so
        // it works without that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(GoodReceiptActivity.this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GoodReceiptActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                diallPhone(phoneNumber);//拨号界面不需要此权限
            } else {
                diallPhone(phoneNumber);
            }
        } else {
            diallPhone(phoneNumber);
        }

    }

    /**
     * Builds a "tel:" URI from the number, e.g. "12345" becomes "tel:12345", and opens the dialer
     * without placing the call.
     */
    public void diallPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
}
