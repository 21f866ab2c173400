/*
 * Shows a courier's profile screen and lets the courier switch off the over state. initView first
 * reads the logged-in user's id from stored login data, then shows or hides the over button from a
 * saved state flag. It then asks the server for the courier's phone, name and avatar to fill the
 * header. The id set in initinfo is sent as courierId by both requests, so initinfo must run
 * before them. Tapping over changes the local flag and notifies other screens through EventBus
 * before reporting status 1 to the server.
 */
package com.beltetix.island.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.activity.Changrpassword2Activity;
import com.beltetix.island.activity.HistoryOrderActivity;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.QsBean;
import com.beltetix.island.event.SwitchHomeEvent;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment2 extends BaseFragment {
    @Bind(R.id.bighead)
    CircleImageView bighead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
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
    @Bind(R.id.ll_start)
    LinearLayout llStart;
    @Bind(R.id.rl_inform)
    RelativeLayout rlInform;
    @Bind(R.id.rl_history)
    RelativeLayout rlHistory;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.over)
    TextView over;
    @Bind(R.id.tv_data)
    TextView tvData;
    /**
     * Mirrors the "state" int in the "State" preferences file: 0 hides the over button, and any
     * other value shows it.
     */
    private int state;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    protected void initView() {
        initinfo();
        // sp and editor must be set before onViewClicked runs, because the over case writes
        // through editor without a null check.
        sp = getActivity().getSharedPreferences("State", Context.MODE_PRIVATE);
        editor = sp.edit();
        state = sp.getInt("state", 0);
        // For example, a saved state of 1 shows over. With no saved entry the default 0 applies,
        // so over is hidden.
        if (state == 0) {
            over.setVisibility(View.GONE);
        } else {
            over.setVisibility(View.VISIBLE);
        }
        initQiShouData();
    }

    /**
     * If the "login" preferences mark the user as logged in, parses the stored "logininfo" JSON
     * and takes the id from its data object. Otherwise id keeps whatever value it already had.
     */
    private void initinfo() {
        islogin = new SPHelper(getContext(), "login").getBoolean("islogin");
        if (islogin) {
            String logininfo = new SPHelper(getContext(), "userinfo").getString("logininfo");
            LoginBean2 loginBean = new Gson().fromJson(logininfo, LoginBean2.class);
            id = loginBean.getData().getId();
        }
    }

    /**
     * Posts the courier id to getCourierInfo. Only when the reply's result field is "000" does it
     * fill phone, name and the round avatar from the parsed reply; any other result leaves the
     * screen unchanged.
     */
    private void initQiShouData() {
        OkHttpUtils
                .post()
                .url(Url.URL + "courierFace/getCourierInfo")
                .addParams("courierId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can arrive after the fragment's view has been destroyed.
                        // Returning here keeps it from touching views or showing a toast.
                        if (getView() == null) return;
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        if (getView() == null) return;
                        Log.e("getCourierInfo", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws JSONException if result is missing; the catch below
                            // then only logs it, and the header stays as it was.
                            String result = json.getString("result");
                            if (result.equals("000")) {
                                QsBean qsBean = new Gson().fromJson(response, QsBean.class);
                                phone.setText(qsBean.getData().getPhone());
                                name.setText(qsBean.getData().getUsername());
                                // The same default drawable is shown while the avatar loads and
                                // when its URL fails to load.
                                Glide.with(getContext()) //上下文
                                        .load(qsBean.getData().getHeadportrait()) //图片地址
                                        .centerCrop() //居中裁剪
                                        .dontAnimate() //去掉渐显
                                        .error(R.mipmap.bighead) //错误图片
                                        .placeholder(R.mipmap.bighead) //占位图片
                                        .into(bighead); //imageview
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.bighead, R.id.rl_inform, R.id.rl_history, R.id.rl_message, R.id.over})
    public void onViewClicked(View view) {
        // bighead and rl_message are bound to this handler but have no case here, so tapping them
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_inform:
                startActivityForNoIntent(Changrpassword2Activity.class);
                break;
            case R.id.rl_history:
                startActivityForNoIntent(HistoryOrderActivity.class);
                break;
            case R.id.over:
                // The local change happens before the server answers: the button hides, the flag
                // is committed as 0 and SwitchHomeEvent("0") is posted right away.
                over.setVisibility(View.GONE);
                editor.putInt("state", 0);
                editor.commit();
                EventBus.getDefault().post(new SwitchHomeEvent("0"));
                OkHttpUtils
                        .post()
                        .url(Url.URL + "courierFace/updateStatus")
                        .addParams("courierId", id)
                        .addParams("status", "1")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The flag is restored to 1 before the view check, so the stored
                                // value is corrected even if the fragment is gone. The hidden
                                // button is not shown again here; it reappears only when initView
                                // next reads the flag.
                                editor.putInt("state", 1);//收工失败，仍是开工
                                editor.commit();
                                if (getView() == null) return;
                                showToast("服务器连接失败");
                            }

                            @Override
                            public void onResponse(final String response, int id) {
                                if (getView() == null) return;
                                Log.e("updateStatus", response);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String result = json.getString("result");
                                    // Both branches show the server's message, so success and
                                    // refusal differ only in wording. The local flag stays 0 in
                                    // either case.
                                    if (result.equals("000")) {
                                        Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }
}
