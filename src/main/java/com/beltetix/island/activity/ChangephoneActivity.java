/*
 * Lets a logged-in courier change the phone number on their account. onCreate binds the phone
 * field and the back and ok buttons, then initInfo copies the id, username and password from the
 * cached login JSON into inherited fields. On ok, onClick checks the entered number's length and
 * posts all four values to the updatePass endpoint. On result "000" it hands the new phone to
 * updateSavedLogin, shows the server's message and closes. initInfo must run before a submit,
 * because the request reads the fields it fills.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号（骑手）
 */
public class ChangephoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read on each submit, and the text is trimmed before the length check.
     */
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        etPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        initInfo();
    }

    /**
     * Fills myUserId, userName and password only when the islogin flag in the "login" preferences
     * is true. Otherwise they keep whatever the base class holds, and the later request sends
     * those values.
     */
    private void initInfo() {
        SPHelper sp = new SPHelper(getBaseContext(), "login");
        boolean islogin = sp.getBoolean("islogin");
        if (islogin) {
            SPHelper sp1 = new SPHelper(getBaseContext(), "userinfo");
            String info = sp1.getString("logininfo");
            // Gson parses the stored "logininfo" string into LoginBean2, and all three values come
            // from its data object.
            LoginBean2 fromJson = new Gson().fromJson(info, LoginBean2.class);
            myUserId = fromJson.getData().getId();
            userName = fromJson.getData().getUsername();
            password = fromJson.getData().getPassword();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ok://提交
                String phone = etPhone.getText().toString().trim();
                // Only the length is tested. For example, the 11-character "13800138000" is sent,
                // while the 10-character "1380013800" shows the toast and sends nothing.
                if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The request carries the stored username and password alongside the new
                    // phone, keyed by the user id.
                    OkHttpUtils.post().url(Url.URL + "courierFace/updatePass").addParams("id", myUserId).addParams("userName", userName).addParams("phone", phone).addParams("password", password).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(ChangephoneActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("updatePass", response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Any other result code leaves the screen open with no message. A
                                // body without "result" throws JSONException, which is only
                                // printed.
                                if (obj.getString("result").equals("000")) {
                                    // Passes the key "phone" and the submitted number to the
                                    // inherited updateSavedLogin before the toast and finish.
                                    updateSavedLogin("phone", phone);
                                    Toast.makeText(ChangephoneActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
