/*
 * Shows two lists the user can pick an address from and reports the choice through EventBus.
 * initInfo loads the saved user id when logged in, then requests the community list into lv2 and
 * the user's own address list into lv. Each response stores its parsed bean in a field that the
 * matching item-click listener reads. A tap posts an EventBusMessage with code 7 carrying that
 * row's area id and name, then closes the screen.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.ChooseAddressAdapter;
import com.beltetix.island.adapter.ChooseAddressAdapter3;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.communityBean;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseAddressActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.lv2)
    MyListView lv2;
    /**
     * Both stay null until their request succeeds. The listeners are not affected, because a list
     * has no rows to tap until its adapter is set, which happens right after the bean is stored.
     */
    private communityBean communitybean;
    private UserAddressList userAddressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseaddress);
        ButterKnife.bind(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes getData() directly, so this relies on the adapter showing rows
                // in the same order as the bean's list.
                EventBus.getDefault().post(new EventBusMessage(7,userAddressList.getData().get(position).getAeraid(),userAddressList.getData().get(position).getCommunity()));
                finish();
            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
               EventBus.getDefault().post(new EventBusMessage(7,communitybean.getData().get(position).getAreaid(),communitybean.getData().get(position).getName()));
                finish();
            }
        });
        initInfo();
    }
    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin", "" + islogin);
        // Both branches issue the same two requests. The logged-in branch sets myUserId first, so
        // the address request sends the saved id; otherwise it sends whatever myUserId already
        // holds.
        if (islogin) {
            SPHelper userinfo = new SPHelper(getBaseContext(), "userinfo");
            String userinfos = userinfo.getString("logininfo");
            //解析保存的登录信息
            Gson gson = new Gson();
            LoginBean2 loginbean2 = gson.fromJson(userinfos, LoginBean2.class);
            myUserId = loginbean2.getData().getId();
            userAddressList();
            userAddressList2();
        } else {
            userAddressList();
            userAddressList2();
        }
    }
    private void userAddressList() {
        // Each of the two requests calls showLoad when it starts and dismiss when its reply is
        // handled.
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "settingSelectDataFace/communityList")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("11000", e.toString());
                dismiss();
                Toast.makeText(ChooseAddressActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("community12138", myUserId +"///"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // On "000" the community list feeds lv2; any other result shows the server's
                    // message. A body that is not JSON or has no result key only prints the
                    // exception.
                    if (result.equals("000")) {
                        Gson g = new Gson();
                        communitybean = g.fromJson(response, communityBean.class);
                        lv2.setAdapter(new ChooseAddressAdapter(getBaseContext(),communitybean));
                        dismiss();
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(ChooseAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void userAddressList2() {
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "userSetingFace/userAddressList")
                .addParams("currentPage", "1")
                .addParams("userid", myUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("11000", e.toString());
                dismiss();
                Toast.makeText(ChooseAddressActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    Log.e("userAddressList", response);
                    // Any other result leaves lv without an adapter and shows no message.
                    if (result.equals("000")) {
                        Gson g = new Gson();
                        userAddressList = g.fromJson(response, UserAddressList.class);
                        lv.setAdapter(new ChooseAddressAdapter3(getBaseContext(),userAddressList));
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only back is bound here; list rows are handled by the listeners set in onCreate.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
