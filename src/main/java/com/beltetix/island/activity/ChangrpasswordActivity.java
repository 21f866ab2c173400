/*
 * Screen that lets a logged-in user change their password. On creation it reads the saved login
 * record from the "userinfo" preferences, but only if the islogin flag in "login" is true. It
 * fills the inherited myUserId and password and the local userName and phone, then asks the
 * userDetail endpoint for newer name and phone values. Pressing ok checks the typed old password
 * against the saved one, validates the two new entries, and posts id, name, phone and new password
 * to userSetingsInfo. On success it updates the saved login, posts an EventBusMessage with code 11
 * and closes.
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

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.UserDetailBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangrpasswordActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.et_old)
    EditText etOld;
    @Bind(R.id.et_new1)
    EditText etNew1;
    @Bind(R.id.et_new2)
    EditText etNew2;
    @Bind(R.id.ok)
    TextView ok;
    /**
     * Empty until initInfo fills them, and initUserInfo may later replace them with server values;
     * the ok request sends whatever they hold at that moment.
     */
    private String userName = "",phone = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // bind must run after setContentView so the ids it looks up exist in the inflated layout.
        ButterKnife.bind(this);
        initInfo();
    }
    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin",""+islogin);
        // When not logged in nothing is loaded, so password keeps whatever BaseActivity holds and
        // the old-password check compares against that.
        if (islogin) {
            SPHelper userinfo = new SPHelper(getBaseContext(), "userinfo");
            String userinfos = userinfo.getString("logininfo");
            //解析保存的登录信息
            Gson gson = new Gson();
            // Gson returns null for a null or empty string, so calling getData() here relies on
            // the logininfo record being saved whenever islogin is true.
            LoginBean2 loginbean2 = gson.fromJson(userinfos, LoginBean2.class);
            myUserId = loginbean2.getData().getId();
            userName = loginbean2.getData().getUsername();
            phone = loginbean2.getData().getPhone();
            password = loginbean2.getData().getPassword();
            // Runs only after myUserId is set, because the detail request sends it as userId.
            initUserInfo();
        }
    }
    private void initUserInfo() {
        OkHttpUtils.post().url(Url.URL + "userSetingFace/userDetail")
                .addParams("userId", myUserId)
                .build().execute(new StringCallback() {
            // Failures are ignored, and the name and phone from the saved login stay in use.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("userDetail", response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // Only result "000" replaces name and phone; any other code keeps the saved
                    // values. A body that is not JSON or has no result key raises JSONException,
                    // which is only printed.
                    if(result.equals("000")){
                        Gson gson = new Gson();
                        UserDetailBean userDetailBean = gson.fromJson(response, UserDetailBean.class);
                       userName = userDetailBean.getUsetData().getUsername();
                       phone = userDetailBean.getUsetData().getPhone();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @OnClick({R.id.back, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                String newPass1 = etNew1.getText().toString().trim();
                String newPass2 = etNew2.getText().toString().trim();
                // The checks run in order and only the first failure is shown. For example, with
                // the old password correct, new1 "abc" and new2 blank, the user sees the confirm
                // prompt. The typed fields are trimmed before comparing, so " abc " and "abc"
                // count as equal, but the saved password is not trimmed.
                if (!etOld.getText().toString().trim().equals(password)){
                    Toast.makeText(this,"原密码错误",Toast.LENGTH_SHORT).show();
                }else if (newPass1.length()==0){
                    Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
                }else if (newPass2.length()==0){
                    Toast.makeText(this,"请确认新密码",Toast.LENGTH_SHORT).show();
                }else if(!newPass1.equals(newPass2)){
                    Toast.makeText(this,"两次输入不一致",Toast.LENGTH_SHORT).show();
                }else{
                    // userName and phone are resent unchanged with the new password; newPass2 is
                    // sent, which equals newPass1 once the checks above pass.
                    OkHttpUtils.post().url(Url.URL + "userSetingFace/userSetingsInfo")
                            .addParams("id",myUserId)
                            .addParams("userName",userName)
                            .addParams("phone",phone)
                            .addParams("password",newPass2)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(ChangrpasswordActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("userSetingsInfo", response+"////"+myUserId);
                            try {
                                JSONObject jsonObject  = new JSONObject(response);
                                String result = jsonObject.getString("result");
                                // Any result other than "000" shows nothing and leaves the screen
                                // open, so code 11 is posted only after the server confirms the
                                // change.
                                if(result.equals("000")){
                                    updateSavedLogin("password", newPass2);
                                    Toast.makeText(ChangrpasswordActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new EventBusMessage(11));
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
