/*
 * Shows the user's profile, statistics and a six-axis radar chart when the stored login flag is
 * set, and otherwise shows ll in place of rl. initView configures the chart's labels and icons,
 * registers this fragment on the default EventBus and calls initinfo. initinfo reads the login
 * flag and saved login JSON through SPHelper, sets id, and initUserInfo posts a request whose
 * callback fills the text views and adds chart data. A bus message whose shuaxin is 5 repeats this
 * load. The islogin value cached by initinfo also gates most taps in onViewClicked, which opens
 * order lists and other screens.
 */
package com.beltetix.island.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltetix.island.activity.AboutActivity;
import com.beltetix.island.activity.AddressActivity;
import com.beltetix.island.activity.AllOrderActivity;
import com.beltetix.island.activity.CollectionActivity;
import com.beltetix.island.activity.CouponActivity;
import com.beltetix.island.activity.IntergralMallActivity;
import com.beltetix.island.activity.LoginActivity;
import com.beltetix.island.activity.PersonActivity;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.UserDetailBean;
import com.beltetix.island.radarview.RadarData;
import com.beltetix.island.radarview.RadarView;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {


    @Bind(R.id.rl_order)
    RelativeLayout rlOrder;
    @Bind(R.id.fukuan)
    TextView fukuan;
    @Bind(R.id.shouhuo)
    TextView shouhuo;
    @Bind(R.id.pingjia)
    TextView pingjia;
    @Bind(R.id.shouhou)
    TextView shouhou;
    @Bind(R.id.rl_integral_mall)
    RelativeLayout rlIntegralMall;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rl_collection)
    RelativeLayout rlCollection;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.progress1)
    RoundProgressBar progress1;
    @Bind(R.id.progress2)
    RoundProgressBar progress2;
    @Bind(R.id.rl1)
    LinearLayout rl1;
    @Bind(R.id.rl2)
    LinearLayout rl2;
    @Bind(R.id.rl3)
    LinearLayout rl3;
    @Bind(R.id.rl4)
    LinearLayout rl4;
    @Bind(R.id.rl5)
    LinearLayout rl5;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.tv_onclik_register)
    TextView tvOnclikRegister;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.ll)
    LinearLayout ll;

    private RadarView mRadarView;

    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tv_touxian)
    TextView tvTouxian;
    @Bind(R.id.tv_jibie)
    TextView tvJibie;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.tv_allpay)
    TextView tvAllpay;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.tv_averagepay)
    TextView tvAveragepay;
    @Bind(R.id.tv_average_goods_num)
    TextView tvAverageGoodsNum;
    @Bind(R.id.tv_pay_pinlu)
    TextView tvPayPinlu;
    @Bind(R.id.tv_vip_jifen)
    TextView tvVipJifen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getView() is only non-null once onCreateView has returned, so this lookup depends on
        // being called after that point.
        mRadarView = (RadarView) getView().findViewById(R.id.radarView);
        mRadarView.setEmptyHint("无数据");
        List<String> names = new ArrayList<>();
        Collections.addAll(names, "购买次数", "平均单量", "平均消费", "全网排名", "购买频率", "累计消费");
        mRadarView.setVertexText(names);
        List<Integer> icons = new ArrayList<>();
        Collections.addAll(icons, R.mipmap.power, R.mipmap.agile, R.mipmap.speed, R.mipmap.intelligence, R.mipmap.spirit, R.mipmap.endurance);
        mRadarView.setVertexIconResid(icons);
        // On a logged-in user this also starts the network request that fills the chart.
        initinfo();


    }

    /**
     * MAIN delivers on the UI thread, which initinfo needs because it changes view visibility;
     * messages with any shuaxin other than 5 do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.shuaxin == 5) {
            initinfo();
        }
    }

    /**
     * Last values read from the detail response, listed in chart order; they are written only in
     * onResponse, and the two averages are stored rounded to one decimal place.
     */
    float level;
    float averageGoodsNum;
    float averagePay;
    float ranking;
    float purchaseFrequency;
    float allPay;

    private void initUserInfo() {
        // Sends id as userId, so initinfo must have set id before this call; onError does nothing,
        // leaving the widgets as they were.
        OkHttpUtils.post().url(Url.URL + "userSetingFace/userDetail").addParams("userId",id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(String response, int id) {
                // The response may arrive after onDestroyView has nulled the bound fields; without
                // a view the update is skipped instead of touching those nulls.
                if (getView() == null) return;
                Log.e("userDetail", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body without a result key throws JSONException, which is caught below and
                    // only printed.
                    String result = jsonObject.getString("result");
                    // Only result "000" is parsed into UserDetailBean; any other code leaves the
                    // screen unchanged.
                    if (result.equals("000")) {
                        UserDetailBean userDetailBean = new Gson().fromJson(response, UserDetailBean.class);
                        Glide.with(getContext()).load(userDetailBean.getUsetData().getImg()).centerCrop().dontAnimate().error(R.mipmap.bighead).placeholder(R.mipmap.bighead).into(head);
                        tvName.setText(userDetailBean.getUsetData().getUsername());
                        tvVip.setText(userDetailBean.getUsetData().getTitle());
                        tvRanking.setText(userDetailBean.getUsetData().getPm() + "");
                        tvAllpay.setText(userDetailBean.getUsetData().getOrderTotal() + "");
                        tvPayNum.setText(userDetailBean.getUsetData().getLv()+ "");
                        // Text uses two decimals while the chart values below use one, so an avgxf
                        // of 3.456 shows as "3.46" here but becomes 3.5 on the chart.
                        tvAveragepay.setText(doubleToString(userDetailBean.getUsetData().getAvgxf()));
                        tvAverageGoodsNum.setText(doubleToString(userDetailBean.getUsetData().getAvgorder()));
                        tvPayPinlu.setText(doubleToString(userDetailBean.getUsetData().getPl()));
                        tvVipJifen.setText(userDetailBean.getUsetData().getPoint() + "");
                        tvTouxian.setText("头衔"+userDetailBean.getUsetData().getTitle());
                        tvJibie.setText("级别"+userDetailBean.getUsetData().getLv());
                        level = (float) userDetailBean.getUsetData().getLv();
                         // new BigDecimal(double) takes the exact binary value, and setScale(1,
                         // HALF_UP) rounds it to one decimal before it is narrowed to float: 3.456
                         // gives 3.5 and 2.04 gives 2.0.
                         BigDecimal goodsNumDecimal  = new BigDecimal(userDetailBean.getUsetData().getAvgorder());
                        double goodsNumRounded = goodsNumDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
                        averageGoodsNum=(float)goodsNumRounded;
                        BigDecimal payDecimal  = new BigDecimal(userDetailBean.getUsetData().getAvgxf());
                        double payRounded = payDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
                        averagePay = (float) payRounded;
                        ranking = (float) userDetailBean.getUsetData().getPm();
                        purchaseFrequency = (float) userDetailBean.getUsetData().getPl();
                        allPay = (float) userDetailBean.getUsetData().getOrderTotal();

                        List<Float> data1 = new ArrayList<>();
                        // Order must match the six labels and icons given in initView: lv, average
                        // goods count, average pay, ranking, frequency and total pay.
                        Collections.addAll(data1, level, averageGoodsNum, averagePay, ranking, purchaseFrequency, allPay);

                        RadarData radarData = new RadarData(data1);
                        radarData.setValueTextEnable(true);
                        radarData.setVauleTextColor(Color.WHITE);
                        // Through dp2px, a value of 0 becomes 0.5.
                        radarData.setValueTextSize(dp2px(0));
                        radarData.setLineWidth(dp2px(1));
                        radarData.setColor(0x33FFC641);
                        // Each successful response calls addData again on the same RadarView,
                        // which is not recreated between reloads.
                        mRadarView.addData(radarData);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }


    public String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Caches the login flag in islogin, which onViewClicked reuses without reading it again. When
     * the flag is true, the saved logininfo JSON is parsed only to obtain id for the detail
     * request.
     */
    private void initinfo() {
        islogin = new SPHelper(getContext(), "login").getBoolean("islogin");
        if (islogin) {

            SPHelper spHelper1 = new SPHelper(getContext(), "userinfo");
            String logininfo = spHelper1.getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            id = loginBean2.getData().getId();
            initUserInfo();

            // rl and ll are always set to opposite states, so exactly one of the two is visible
            // after each call.
            rl.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);

        } else {
            ll.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.rl_order, R.id.head, R.id.fukuan, R.id.shouhuo, R.id.pingjia, R.id.shouhou, R.id.rl_integral_mall, R.id.rl_address, R.id.rl_collection, R.id.rl_coupon, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_order:
                // The type extra tells AllOrderActivity which list to open: -1 for rl_order, and 1
                // to 4 for fukuan, shouhuo, pingjia and shouhou.
                if (islogin)
                    startActivity(new Intent(getActivity(), AllOrderActivity.class).putExtra("type", -1));
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            // head, rl_integral_mall, rl_coupon and rl_about open their screens without checking
            // islogin.
            case R.id.head:
                startActivityForNoIntent(PersonActivity.class);
                break;
            case R.id.fukuan:
                if (islogin)
                    startActivity(new Intent(getActivity(), AllOrderActivity.class).putExtra("type", 1));

                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.shouhuo:
                if (islogin)
                    startActivity(new Intent(getActivity(), AllOrderActivity.class).putExtra("type", 2));
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;

            case R.id.pingjia:
                if (islogin)
                    startActivity(new Intent(getActivity(), AllOrderActivity.class).putExtra("type", 3));
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.shouhou:
                if (islogin)
                    startActivity(new Intent(getActivity(), AllOrderActivity.class).putExtra("type", 4));
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_integral_mall:

                startActivityForNoIntent(IntergralMallActivity.class);
                break;
            case R.id.rl_address:
                if (islogin)
                    startActivityForNoIntent(AddressActivity.class);
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_collection:
                if (islogin)
                    startActivityForNoIntent(CollectionActivity.class);
                else
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_coupon:
                startActivityForNoIntent(CouponActivity.class);
                break;
            case R.id.rl_about:
                startActivityForNoIntent(AboutActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; initinfo touches rl and
        // ll, so it relies on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, which is why pending callbacks check getView() before
        // using them.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_onclik_register)
    public void onViewClicked() {

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtra("bundle", bundle);
        startActivity(intent);

        EventBus.getDefault().post(new EventBusMessage(6));
    }

    private float dp2px(float dp) {
        // Multiplies by the display density and adds 0.5, returning the sum as a float without
        // truncation: at density 3, dp2px(1) is 3.5 and dp2px(0) is 0.5.
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }
}
