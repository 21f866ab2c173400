/*
 * Logs a user in by phone number and password. onViewClicked checks the input and then calls
 * login2, which posts the credentials along with the stored registration id. On success it saves
 * the user id and the raw reply under "userinfo" and marks the user as logged in. Then, based on
 * the account type in the reply and the caller's type, it records the isQisOrKehu flag that
 * IconActivity reads and opens the matching screen, or only notifies the caller over EventBus.
 */
package com.beltetix.island.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class LoginActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.tv_onclik_register)
    TextView tvOnclikRegister;
    @Bind(R.id.tv_onclik_forget)
    TextView tvOnclikForget;
    /**
     * Hold the trimmed inputs from the last login tap. login2 reads them, so they must be set
     * before it is called.
     */
    private String ph = "";
    private String pa = "";
    /**
     * Read from the caller's "bundle" extra, and also 0 when the key is absent. With 0, a type "1"
     * account opens MainActivity; any other value notifies the caller instead.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_login);
        ButterKnife.bind(this);

        // The caller must supply a Bundle extra named "bundle"; without it getBundleExtra returns
        // null and this line throws.
        type = getIntent().getBundleExtra("bundle").getInt("type");

    }

    private void login2() {
        showLoad("");
        SharedPreferences registrationIDData = getSharedPreferences("registrationIDData", Context.MODE_PRIVATE);
        // When no registration id has been saved, the string "null" is sent.
        String registrationID = registrationIDData.getString("registrationID", "null");

        OkHttpUtils
                .post()
                .url(Url.URL + "face/login")
                .addParams("phone", ph)
                .addParams("pass", pa)
                .addParams("registrationID", registrationID)
                .addParams("clientType", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        Toast.makeText(LoginActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        Log.e("face/login", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("face/login", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                LoginBean2 loginBean = gson.fromJson(response, LoginBean2.class);
                                SPHelper spHelper = new SPHelper(getBaseContext(), "userinfo");
                                // HousingActivity later reads this id from "userinfo"; the full
                                // reply is kept alongside it under "logininfo".
                                spHelper.putValues(new SPHelper.ContentValue("id", loginBean.getData().getId()));
                                spHelper.putValues(new SPHelper.ContentValue("logininfo", response));

                                SPHelper isLogin = new SPHelper(getBaseContext(), "login");
                                isLogin.putValues(new SPHelper.ContentValue("islogin", true));
                                spHelper = new SPHelper(getBaseContext(), "ChoosePc");
                                // Account type "1" with caller type 0 sets the flag to false and
                                // opens MainActivity. Type "1" with any other caller type posts
                                // the event and leaves the flag untouched. Type "2" sets the flag
                                // to true and opens SecondaryActivity whatever the caller passed.
                                // Any other type keeps the screen open, with the session already
                                // saved.
                                if (loginBean.getType().equals("1")) {
                                    if (type == 0) {
                                        spHelper.putValues(new SPHelper.ContentValue("isQisOrKehu", false));
                                        startActivityForNoIntent(MainActivity.class);
                                    } else {
                                        EventBus.getDefault().post(new EventBusMessage(5));
                                    }
                                    finish();
                                } else if (loginBean.getType().equals("2")) {
                                    spHelper.putValues(new SPHelper.ContentValue("isQisOrKehu", true));
                                    startActivityForNoIntent(SecondaryActivity.class);
                                    finish();
                                }
                                dismiss();

                            } else {
                                String message = jsonObject.getString("message");
                                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                dismiss();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @OnClick({R.id.back, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                ph = phone.getText().toString().trim();
                pa = pwd.getEditableText().toString().trim();

                // Only lengths are checked: the phone must be exactly 11 characters after
                // trimming, and the password 6 to 16. For example, a valid phone with the password
                // "abc12" (5 characters) gets the password toast and no request.
                if (ph.length() != 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (pa.length() < 6 || pa.length() > 16) {
                        Toast.makeText(LoginActivity.this, "请输入6到16位密码", Toast.LENGTH_SHORT).show();
                    } else {
                        login2();
                    }

                }


                break;
        }
    }

    /**
     * Opens registration or password recovery without closing the login screen.
     */
    @OnClick({R.id.tv_onclik_register, R.id.tv_onclik_forget})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.tv_onclik_register:
                startActivityForNoIntent(RegisterActivity.class);
                break;
            case R.id.tv_onclik_forget:
                startActivityForNoIntent(ForgetPasswordActivity.class);
                break;
        }
    }
}
