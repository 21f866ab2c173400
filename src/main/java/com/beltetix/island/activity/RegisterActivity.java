/*
 * Runs the sign-up screen: the user requests a verification code for a phone number, then submits
 * phone, password and code to the server. Button taps arrive through the click methods. The
 * register tap checks its inputs locally before making any network call. Both requests are form
 * POSTs through OkHttpUtils against Url.URL. Each response is parsed as JSON, and its "result"
 * string decides whether the server's "message" is shown. A register result of "000" also closes
 * the screen.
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

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.yanzhengma)
    EditText yanzhengma;
    @Bind(R.id.get_ce)
    TextView getCe;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.xieyi)
    TextView xieyi;
    @Bind(R.id.tv_back)
    TextView tvBack;
    /**
     * Trimmed copies of the phone, password and code inputs. The register branch fills ph, pa and
     * yzm, and register() sends these fields rather than reading the EditTexts again. getCe()
     * overwrites ph with the current phone text.
     */
    private String ph = "";
    private String pa = "";
    private String code = "";
    private String yzm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_register);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves several buttons and branches on the clicked view's id. tv_back is not in
     * this list; it is handled by the overload at the end.
     */
    @OnClick({R.id.back, R.id.get_ce, R.id.register, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_ce:
                getCe();
                break;
            case R.id.register:
                ph = phone.getText().toString().trim();
                pa = password.getText().toString().trim();
                yzm = yanzhengma.getText().toString().trim();
                // The checks run in order and only the first failing one shows its toast. Phone
                // must be exactly 11 characters after trimming, password non-empty, and code
                // exactly 6 characters. For example, phone "12345" stops at the first check even
                // if the other fields are empty. Only when all three pass does register() run.
                if (ph.length() != 11) {
                    showToast("请输入手机号码");
                } else if (pa.equals("")) {
                    showToast("请输入密码");
                } else if (yzm.length() != 6) {
                    showToast("验证码格式不正确");
                } else {
                    register();
                }
                break;
        }

    }

    /**
     * Sends the three values captured by the click handler to face/registered. A connection
     * failure shows a toast. A response whose "result" is "000" shows the server message with a
     * fixed suffix and closes the activity.
     */
    private void register() {
        OkHttpUtils
                .post()
                .url(Url.URL + "face/registered")
                .addParams("phone", ph)
                .addParams("pass", pa)
                .addParams("code", yzm)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("face/registered", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "result" or "message" is absent.
                            // That exception, like a body that is not JSON, lands in the catch
                            // below, which only prints the stack trace.
                            if (jsonObject.getString("result").equals("000")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(RegisterActivity.this, message +
                                        "注册成功请登录", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reads the phone field afresh and asks face/registeredCodeSend to send a code to it. No
     * length check runs here, so any text, including an empty string, is posted.
     */
    private void getCe() {
        ph = phone.getText().toString().trim();
        OkHttpUtils
                .post()
                .url(Url.URL + "face/registeredCodeSend")
                .addParams("phone", ph)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("registeredCodeSend", jsonObject.toString());
                            String result = jsonObject.getString("result");
                            // Results "000" and "400" both display the server's message. Any other
                            // result value shows nothing.
                            if (result.equals("000")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("400")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Target of the tv_back binding. It closes the screen the same way the back case does.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
