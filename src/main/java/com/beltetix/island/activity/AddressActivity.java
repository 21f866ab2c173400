/*
 * Shows the logged-in user's delivery addresses, fetched from the server, and lets the user add,
 * edit, delete and set or clear a default address. onCreate loads the user id from saved
 * preferences and then requests the list. Each successful load builds a new adapter and attaches
 * its row callbacks, which index into the cached userAddressList by position. Delete,
 * default-change and incoming EventBus refresh messages either change that cached list or reload
 * it. When the activity is opened with status 1, tapping a row posts the chosen address over
 * EventBus and closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.ChooseAddressAdapter2;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.EventBusMessageAddress;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.add_address)
    TextView addAddress;
    @Bind(R.id.no_address)
    RelativeLayout noAddress;    //空空

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.bottom_tv)
    TextView bottomTv;
    @Bind(R.id.have_address)
    RelativeLayout haveAddress;
    /**
     * Holds the most recent server response. It is replaced on every reload, and initdel removes
     * entries from it in place, so callback positions refer to its current data list.
     */
    private UserAddressList userAddressList;
    private ChooseAddressAdapter2 chooseAddressAdapter2;
    /**
     * Read from the "status" intent extra, defaulting to 0. Only the value 1 makes a row tap
     * return the address to the caller.
     */
    private int selectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // Registration happens before the first request so refresh messages posted while the
        // screen is open reach onEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Must run before userAddressList, because the request sends the myUserId that initInfo
        // fills in.
        initInfo();
        selectMode = getIntent().getIntExtra("status", 0);
        userAddressList(1);
    }

    private void initInfo() {
        // User fields are read only when the "login" preferences flag is true. Otherwise initInfo
        // assigns nothing.
        SPHelper sp = new SPHelper(getBaseContext(), "login");
        boolean islogin = sp.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper sp2 = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = sp2.getString("logininfo");
            // The saved login JSON is parsed with Gson, and getData() is dereferenced without a
            // check.
            LoginBean2 loginBean2 = new Gson().fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
            phone2 = loginBean2.getData().getPhone();
            password = loginBean2.getData().getPassword();
            img = loginBean2.getData().getImg();
        }
    }

    /**
     * The add-address button and the bottom text both open AddAddressActivity with status 1, so
     * they behave the same.
     */
    @OnClick({R.id.back, R.id.add_address, R.id.bottom_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_address:
                Intent intent_add = new Intent(this, AddAddressActivity.class);
                intent_add.putExtra("status", 1);
                startActivity(intent_add);
                break;
            case R.id.bottom_tv:
                Intent intent_add_bottom = new Intent(this, AddAddressActivity.class);
                intent_add_bottom.putExtra("status", 1);
                startActivity(intent_add_bottom);
                break;
        }
    }

    /**
     * currentPage only decides whether the loading indicator is shown. The request itself always
     * sends page "1".
     */
    private void userAddressList(int currentPage) {

        if (currentPage == 1) {
            showLoad("");
        }

        OkHttpUtils
                .post()
                .url(Url.URL + "userSetingFace/userAddressList")
                .addParams("currentPage", "1")               //当前页
                .addParams("userid", myUserId)          //用户id
                .build()
                .execute(new StringCallback() {
                    // Network failure hides the loading indicator and shows a short toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("11000", e.toString());
                        dismiss();
                        Toast.makeText(AddressActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            Log.e("userAddressList", response);
                            // "000" is the success code checked by all three endpoints used here.
                            // Any other code shows the server's message instead.
                            if (result.equals("000")) {

                                Gson gson = new Gson();
                                userAddressList = gson.fromJson(response, UserAddressList.class);
                                // A non-empty list switches to the list layout and replaces the
                                // adapter, so every reload re-attaches all five row callbacks to a
                                // fresh adapter.
                                if (userAddressList.getData().size() > 0) {
                                    haveAddress.setVisibility(View.VISIBLE);
                                    noAddress.setVisibility(View.GONE);
                                    chooseAddressAdapter2 = new ChooseAddressAdapter2(getBaseContext(), userAddressList);
                                    lv.setAdapter(chooseAddressAdapter2);

                                    // Editing passes the whole cached list plus the row position,
                                    // wrapped in a Bundle under "Position", to AddAddressActivity.
                                    chooseAddressAdapter2.setOnCompileItemClickListener(new ChooseAddressAdapter2.OnCompileItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int Position) {
                                            Intent intentHideUser = new Intent(AddressActivity.this, AddAddressActivity.class);
                                            intentHideUser.putExtra("communitybean", userAddressList);
                                            Bundle data = new Bundle();
                                            data.putInt("Position", Position);
                                            intentHideUser.putExtra("bundle", data);
                                            startActivity(intentHideUser);
                                        }
                                    });

                                    // Deletion runs only after the user confirms in the dialog.
                                    // Position is final so the dialog's listener can use it later.
                                    chooseAddressAdapter2.setOnDeleteItemClickListener(new ChooseAddressAdapter2.OnDeleteItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, final int Position) {
                                            new AlertDialog.Builder(AddressActivity.this)
                                                    .setNegativeButton("取消", null)
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            initdel(Position);
                                                        }
                                                    }).setTitle("温馨提示")
                                                    .setMessage("确定删除吗？")
                                                    .show();


                                        }
                                    });

                                    // The "true" callback sends isDefault "1", and the "false"
                                    // callback below sends "2", for the tapped address.
                                    chooseAddressAdapter2.setOnTureItemClikListener(new ChooseAddressAdapter2.OnTureItemClikListener() {
                                        @Override
                                        public void onItemClick(int Position, boolean isTrue, String addressid) {
                                            isDefault(Position, "1", addressid);
                                        }
                                    });

                                    chooseAddressAdapter2.setOnFalseItemClikListener(new ChooseAddressAdapter2.OnFalseItemClikListener() {
                                        @Override
                                        public void onItemClick(int Position, boolean isFalse, String addressid) {
                                            isDefault(Position, "2", addressid);
                                        }
                                    });
                                    chooseAddressAdapter2.setOnllItemClickListener(new ChooseAddressAdapter2.OnllItemClikListener() {
                                        @Override
                                        public void onItemClick(View view, int Position) {
                                            // Outside select mode a row tap does nothing. In
                                            // select mode it posts community and address joined
                                            // into one string, along with the id, consignee and
                                            // phone, then closes the screen.
                                            if (selectMode == 1) {
                                                EventBus.getDefault().post(new EventBusMessageAddress(userAddressList.getData().get(Position).getCommunity() + userAddressList.getData().get(Position).getAddress(), userAddressList.getData().get(Position).getId(),userAddressList.getData().get(Position).getConsignee(),userAddressList.getData().get(Position).getPhone()));
                                                finish();
                                            }
                                        }
                                    });
                                    // The loading indicator is dismissed separately in each
                                    // outcome branch.
                                    dismiss();
                                } else {
                                    haveAddress.setVisibility(View.GONE);
                                    noAddress.setVisibility(View.VISIBLE);
                                    dismiss();
                                }

                            } else {
                                String message = object.getString("message");
                                Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 删除地址
     */
    private void initdel(final int Position) {

        OkHttpUtils
                .post()
                .url(Url.URL + "userSetingFace/delUserAddress")
                .addParams("id", userAddressList.getData().get(Position).getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");


                            if (result.equals("000")) {

                                // Removal must come before notifyDataSetChanged so the list
                                // redraws without the deleted row. For example, deleting position
                                // 2 of 5 leaves 4 entries, and the later entries shift down one
                                // position.
                                userAddressList.getData().remove(Position);
                                chooseAddressAdapter2.notifyDataSetChanged();
                                String message = object.getString("message");
                                Toast.makeText(AddressActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                // Any non-"000" result shows a fixed failure toast here rather
                                // than the server message.
                                Toast.makeText(AddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("delUserAddress", object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * 接收信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {

        // Only shuaxin == 1 triggers a reload. Other values are ignored, including the 8 that this
        // activity posts itself from isDefault, which avoids a reload loop.
        if (messageEvent.shuaxin == 1) {

            userAddressList(1);
        }
    }

    /**
     * The update endpoint receives every field of the address, copied from the cached entry, with
     * only isDefault changed. Position must therefore still be valid in userAddressList when this
     * is called.
     */
    private void isDefault(final int Position, String isDefault, final String addressid) {

        Log.e("updateUserAddress", userAddressList.getData().get(Position).getId());
        OkHttpUtils
                .post()
                .url(Url.URL + "userSetingFace/updateUserAddress")
                .addParams("id", userAddressList.getData().get(Position).getId())
                .addParams("userid", myUserId)
                .addParams("consignee", userAddressList.getData().get(Position).getConsignee())
                .addParams("phone", userAddressList.getData().get(Position).getPhone())
                .addParams("address", userAddressList.getData().get(Position).getAddress())
                .addParams("isDefault", isDefault)
                .addParams("communityId", userAddressList.getData().get(Position).getCommunityid())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (result.equals("000")) {

                                // Reloading picks up the server's new default marking, which can
                                // affect other rows. Posting message 8 tells other subscribers
                                // that an address changed.
                                userAddressList(1);
                                EventBus.getDefault().post(new EventBusMessage(8));
                            } else {
                                Toast.makeText(AddressActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
