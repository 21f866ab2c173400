/*
 * Lets a logged-in user change their password. The old password typed is checked against the one
 * saved at login, and the two new entries must be non-empty and equal. The new password is then
 * posted to the server along with the saved id, user name and phone. On a 000 result the saved
 * login copy is updated, an EventBus message is posted and the screen closes.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Changrpassword2Activity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.et_old)
    EditText etOld;
    @Bind(R.id.et_new1)
    EditText etNew1;
    @Bind(R.id.et_new2)
    EditText etNew2;
    @Bind(R.id.ok)
    TextView ok;
    /**
     * Both are read from the saved login data and sent with the update request.
     */
    private String userName;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        initInfo();
    }

    /**
     * Fills myUserId, userName, phone and password from the saved login JSON. When the login flag
     * is false, none of them are set here.
     */
    private void initInfo() {
        SPHelper sp = new SPHelper(getBaseContext(), "login");
        boolean islogin = sp.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper sp1 = new SPHelper(getBaseContext(), "userinfo");
            String info = sp1.getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 fromJson = gson.fromJson(info, LoginBean2.class);
            myUserId = fromJson.getData().getId();
            userName = fromJson.getData().getUsername();
            phone = fromJson.getData().getPhone();
            password = fromJson.getData().getPassword();
        }
    }

    @OnClick({R.id.back, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ok://提交
                String newPass1 = etNew1.getText().toString().trim();
                String newPass2 = etNew2.getText().toString().trim();
                // The checks run in this order and stop at the first failure, so a wrong old
                // password is reported even when the new fields are empty. All input is trimmed,
                // so leading and trailing spaces are never part of a password.
                if (!etOld.getText().toString().trim().equals(password)) {
                    Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();
                } else if (newPass1.length() == 0) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (newPass2.length() == 0) {
                    Toast.makeText(this, "请确认新密码", Toast.LENGTH_SHORT).show();
                } else if (newPass1.equals(newPass2)) {
                    // The server gets the new password in the password parameter, together with
                    // id, userName and phone from the saved login.
                    OkHttpUtils.post().url(Url.URL + "courierFace/updatePass").addParams("id", myUserId).addParams("userName",userName).addParams("phone",phone).addParams("password", newPass2).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(Changrpassword2Activity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("userSetingsInfo", response + "////" + myUserId);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Any other result is ignored without a message, and the screen
                                // stays open.
                                if (obj.getString("result").equals("000")) {
                                    // Updating the saved copy keeps the old-password check above
                                    // in step with the server the next time the password is
                                    // changed.
                                    updateSavedLogin("password", newPass2);
                                    Toast.makeText(Changrpassword2Activity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    // An EventBusMessage with code 11 is posted so that any
                                    // subscriber for it can react to the change before this screen
                                    // closes.
                                    EventBusMessage eventBusMessage = new EventBusMessage(11);
                                    EventBus.getDefault().post(eventBusMessage);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });


                } else {
                    Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
}
