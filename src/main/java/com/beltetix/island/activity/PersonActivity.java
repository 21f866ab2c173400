/*
 * Shows the logged-in user's avatar, name and phone, and links to the password change screen.
 * onCreate wires the back and password rows. Only when the "login" preferences flag is set does it
 * read the user id from the cached login JSON into myUserId and call initUserInfo. initUserInfo
 * fetches userDetail and fills the three views when the result is "000". When the user is not
 * logged in, no request is made and the views keep their layout defaults.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.UserDetailBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：头像、昵称、手机号
 */
public class PersonActivity extends BaseActivity {

    ImageView head;
    TextView tvName;
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        head = (ImageView) findViewById(R.id.head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForNoIntent(ChangrpasswordActivity.class);
            }
        });
        if (new SPHelper(getBaseContext(), "login").getBoolean("islogin")) {
            String logininfo = new SPHelper(getBaseContext(), "userinfo").getString("logininfo");
            // The id must be set before initUserInfo runs, since that request sends myUserId as
            // "userId".
            myUserId = new Gson().fromJson(logininfo, LoginBean2.class).getData().getId();
            initUserInfo();
        }
    }

    private void initUserInfo() {
        OkHttpUtils.post().url(Url.URL + "userSetingFace/userDetail").addParams("userId", myUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("userDetail", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other result leaves the views unchanged, and a body that fails to parse
                    // is only printed.
                    if (jsonObject.getString("result").equals("000")) {
                        UserDetailBean userDetailBean = new Gson().fromJson(response, UserDetailBean.class);
                        // Glide shows bighead while the avatar URL loads and also when that load
                        // fails.
                        Glide.with(PersonActivity.this).load(userDetailBean.getUsetData().getImg()).error(R.mipmap.bighead).placeholder(R.mipmap.bighead).into(head);
                        // Name and phone come from the getUsetData object of the same parsed
                        // response.
                        tvName.setText(userDetailBean.getUsetData().getUsername());
                        tvPhone.setText(userDetailBean.getUsetData().getPhone());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
