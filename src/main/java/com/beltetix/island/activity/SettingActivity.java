/*
 * Shows a settings screen whose rows open the password and phone pages and whose exit button logs
 * the user out. Logging out clears two stored flags and posts EventBusMessage2 with flag 5, so a
 * registered SecondaryActivity closes. It then opens LoginActivity with type 0 in a nested bundle
 * and finishes this screen.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rl_password)
    RelativeLayout rlPassword;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.rl_problem)
    RelativeLayout rlProblem;
    @Bind(R.id.exit)
    TextView exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.rl_password, R.id.rl_phone, R.id.rl_problem, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_password:
                startActivityForNoIntent(Changrpassword2Activity.class);
                break;
            case R.id.rl_phone:
                startActivityForNoIntent(ChangephoneActivity.class);
                break;
            case R.id.rl_problem:
                break;
            case R.id.exit:
                //退出
                new SPHelper(getBaseContext(), "login").putValues(new SPHelper.ContentValue("islogin", false));
                new SPHelper(getBaseContext(), "ChoosePc").putValues(new SPHelper.ContentValue("isQisOrKehu", false));
                EventBus.getDefault().post(new EventBusMessage2(5));
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // The type goes into a Bundle stored under the extra key "bundle" rather than as a
                // direct extra, so LoginActivity must read it from that bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
                break;
        }
    }
}
