/*
 * Resets a password using a code sent to a phone number. Tapping get_ce posts the phone to
 * forgotPassCodeSend and shows the server's reply. Tapping confirm checks the phone, code and new
 * password locally, posts them to updateUser, and closes the screen on result "000". back just
 * closes the screen.
 */
package com.beltetix.island.activity;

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

import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.yanzhengma)
    EditText yanzhengma;
    @Bind(R.id.et_new_pass)
    EditText etNewPass;
    @Bind(R.id.get_ce)
    TextView getCe;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.xieyi)
    TextView xieyi;

    /**
     * Only inflates and binds; no request runs until one of the views is clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.get_ce, R.id.confirm, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_ce:
                //发送验证码
                getCe();
                break;
            case R.id.confirm:
                // All three inputs are trimmed, so surrounding spaces do not count toward the
                // length checks.
                String code = yanzhengma.getText().toString().trim();
                String phoneNum = phone.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                // Checks run in order and stop at the first failure. For example, an 11-character
                // phone with a 5-character code shows the code message; the new password must only
                // be non-empty.
                if (phoneNum.length()!=11){
                    showToast("请输入手机号码");
                }else if (code.length()!=6){
                    showToast("请输入正确的验证码");
                }else if (newPass.length()==0){
                    showToast("请输入新密码");
                }else {
                    OkHttpUtils.post()
                            .url(Url.URL + "face/updateUser")
                            .addParams("phone",phoneNum)
                            .addParams("newPassWord",newPass)
                            .addParams("code",code)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(ForgetPasswordActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("face/updateUser",response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Only "000" shows the success text and finishes; any
                                        // other result leaves the screen open with no message.
                                        if (jsonObject.getString("result").equals("000")){
                                            Toast.makeText(ForgetPasswordActivity.this, "密码修改成功请登录", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

                break;
            case R.id.xieyi:
                break;
        }
    }

    /**
     * Sends the trimmed phone text as is, without the 11-character check that confirm applies.
     */
    private void getCe() {
        String phoneNum = phone.getText().toString().trim();
        OkHttpUtils.post()
                .url(Url.URL + "face/forgotPassCodeSend")
                .addParams("phone",phoneNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ForgetPasswordActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString only logs; getString below throws when result is missing,
                            // and the catch then just prints the stack trace.
                            Log.e("forgotPassCodeSend",jsonObject.optString("result"));
                            String result = jsonObject.getString("result");
                            // "000" and "400" both show the server's message; any other result
                            // shows nothing.
                            if (result.equals("000")){
                                String message = jsonObject.getString("message");
                                Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                            }else if (result.equals("400")){
                                String message = jsonObject.getString("message");
                                Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
