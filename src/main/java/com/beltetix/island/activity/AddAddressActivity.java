/*
 * Screen for entering a delivery address: recipient, phone, community and door details, plus a
 * default-address checkbox. The intent's "status" extra picks the mode. With 0 or no extra, the
 * form is prefilled from a serialized address list and saving sends an update. With 1, the form
 * starts empty and saving sends an add. The community is chosen in HousingActivity, which returns
 * its name and id through onActivityResult. Save checks the inputs, posts them to the server, and
 * on success sends EventBus messages and closes the screen.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收货地址活动类
 */
public class AddAddressActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.user)
    TextView user;
    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.shequ)
    TextView shequ;
    @Bind(R.id.et_menpai)
    EditText etMenpai;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_onclik_choose)
    TextView tvOnclikChoose;


    /**
     * These are read again from the inputs on each save click, so they always match what is on
     * screen at that moment.
     */
    private String name, phone, address, menpai;
    private String userid;
    /**
     * Sent as isDefault: "1" when the checkbox is ticked, "2" otherwise. It starts as "2" for a
     * new address.
     */
    private String status = "2";
    /**
     * 1 means add a new address. Any other value, including the default 0, takes the update path
     * on save.
     */
    private int addressMode;
    private UserAddressList communitybean;
    /**
     * Index into communitybean.getData() of the address being edited.
     */
    private int position;
    /**
     * Comes from the edited entry or from the HousingActivity result. In add mode it stays null
     * until a community is picked; the same pick also fills tvAddress, which validation requires.
     */
    private String communityId;
    /**
     * Set only in edit mode. It is sent as "id" so the server knows which entry to update.
     */
    private String addressId;
    /**
     * Request code for HousingActivity, matched again in onActivityResult.
     */
    private static final int REQUEST = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        // Must run before initIntent, which writes into the bound EditTexts and CheckBox.
        ButterKnife.bind(this);

        // 获得启动活动的不同意图
        addressMode = getIntent().getIntExtra("status", 0);
        if (addressMode == 0) {
            initIntent();
        }

        // Runs after initIntent, so the prefill's setChecked fires no listener; status was already
        // copied directly from the entry.
        initData();
    }

    /**
     * 处理修改数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Edit mode expects a "bundle" extra holding "Position"; the value must be a valid index
        // into the list's data.
        position = bundle.getInt("Position");
        Serializable extra = intent.getSerializableExtra("communitybean");
        // If the extra is not a UserAddressList, the form stays empty and communityId and
        // addressId stay null.
        if (extra instanceof UserAddressList) {
            communitybean = (UserAddressList) extra;
            Log.e("bundle", communitybean.getData().get(position).getId());
            etUser.setText(communitybean.getData().get(position).getConsignee());
            etPhone.setText(communitybean.getData().get(position).getPhone());
            tvAddress.setText(communitybean.getData().get(position).getCommunity());
            etMenpai.setText(communitybean.getData().get(position).getAddress());
            status = communitybean.getData().get(position).getIsDefault();
            communityId = communitybean.getData().get(position).getCommunityid();
            addressId = communitybean.getData().get(position).getId();

            Log.e("communityId", communityId);
            // Only the exact string "1" ticks the box; any other isDefault value leaves it
            // unticked.
            if (status.equals("1")) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // The literal string "null" is used when no "id" is stored, and it is sent as userid.
        userid = sharedPreferences.getString("id", "null");
        // Keeps status in step with the checkbox after the initial setup.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Trimming means whitespace-only input counts as empty.
                name = etUser.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                address = tvAddress.getText().toString().trim();
                menpai = etMenpai.getText().toString().trim();

                // Computed before the checks, but its result only matters once the phone is
                // non-empty and 11 characters long.
                boolean mobile = StringUtil.isMobile(phone);

                // The checks run in order, and the first one that fails shows its toast; no
                // request is sent. For example, a 10-digit phone stops at the 11-digit check
                // before isMobile is consulted.
                if (name.length() == 0) {
                    Toast.makeText(this, "请输入收货人", Toast.LENGTH_SHORT).show();
                } else if (phone.length() == 0) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (phone.length() != 11) {
                    Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (!mobile) {
                    Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                } else if (address.length() == 0) {
                    Toast.makeText(this, "请选择社区", Toast.LENGTH_SHORT).show();
                } else if (menpai.length() == 0) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else {
                    // Mode 1 posts to addUserAddress without an id. Every other mode posts to
                    // updateUserAddress with addressId.
                    if (addressMode == 1) {
                        // Shows the loading indicator; the success, failure and network-error
                        // branches each call dismiss.
                        showLoad("");
                        Log.e("communityId",communityId+"///"+status);
                        OkHttpUtils
                                .post()
                                .url(Url.URL + "userSetingFace/addUserAddress")
                                .addParams("userid", userid)
                                .addParams("consignee", name)
                                .addParams("phone", phone)
                                .addParams("address", menpai)
                                .addParams("isDefault", status)
                                .addParams("communityId", communityId)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("11000", e.toString());
                                        dismiss();
                                        Toast.makeText(AddAddressActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(response);
                                            Log.e("11111", object.toString());
                                            // A "result" of "000" counts as success, and the
                                            // server's "message" is shown to the user.
                                            if (object.getString("result").equals("000")) {
                                                String message = object.getString("message");
                                                // Sends EventBusMessage 8 and then 1 to any
                                                // subscribers before this screen closes.
                                                EventBus.getDefault().post(new EventBusMessage(8));
                                                Toast.makeText(AddAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post(new EventBusMessage(1));
                                                finish();
                                                dismiss();
                                            } else {
                                                // On any other result, a generic failure toast is
                                                // shown and the screen stays open, so the user can
                                                // edit and save again.
                                                Toast.makeText(AddAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                                dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        showLoad("");
                        Log.e("communityId123", communityId+"///"+status);
                        OkHttpUtils.post()
                                .url(Url.URL + "userSetingFace/updateUserAddress")
                                .addParams("id", addressId)
                                .addParams("userid", userid)
                                .addParams("consignee", name)
                                .addParams("phone", phone)
                                .addParams("address", menpai)
                                .addParams("isDefault", status)
                                .addParams("communityId", communityId)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismiss();
                                        Toast.makeText(AddAddressActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(response);
                                            if (object.getString("result").equals("000")) {
                                                String message = object.getString("message");
                                                Toast.makeText(AddAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                                                // On the update path the two messages go out in the
                                                // opposite order from the add path: 1, then 8.
                                                EventBus.getDefault().post(new EventBusMessage(1));
                                                EventBus.getDefault().post(new EventBusMessage(8));
                                                finish();
                                                dismiss();
                                            } else {
                                                Toast.makeText(AddAddressActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                                dismiss();
                                            }
                                            // The raw response is logged on both the success and
                                            // the failure branch.
                                            Log.e("updateUserAddress", response);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                }
                break;
        }
    }


    @OnClick(R.id.tv_onclik_choose)
    public void onViewClicked() {
        // HousingActivity gets type 1 inside a bundle under "bundle", and its result comes back to
        // onActivityResult under REQUEST.
        Intent intent = new Intent(this, HousingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST:
                // Only RESULT_OK is handled, so cancelling keeps the previously chosen community
                // and its id.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The returned "status" key holds the community's display name, and
                    // "communityid" holds the id sent on save.
                    String communityName = bundle.getString("status");
                    communityId = bundle.getString("communityid");
                    tvAddress.setText(communityName);
                }
                break;
        }
    }
}
