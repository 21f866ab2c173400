/*
 * Lists coupons and highlights the one the user picks. onCreate requests the signed-in user's
 * coupons, then fills the list with a CouponAdapter built from the activity alone. The request's
 * reply is parsed and logged only, so what the adapter shows does not depend on it. Tapping an
 * item and moving the selection with keys both call changeSelected with the position, so the
 * highlight follows either input.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.CouponAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.utils.SPHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.lv)
    ListView lv;
    private int currentItem;
    private CouponAdapter couponAdapter;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        inintData();
        // The adapter receives no server data, only the activity.
        couponAdapter = new CouponAdapter(this);
        lv.setAdapter(couponAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示未选中和选中状态
                couponAdapter.changeSelected(position);
            }
        });
        // Covers selection moved by keyboard or trackball, which does not fire the click listener.
        lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //显示未选中和选中状态
                couponAdapter.changeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void inintData() {
        // Reads the user id from the "id" key of the "userinfo" preferences.
        SPHelper spHelper = new SPHelper(ContextUtil.getContext(),"userinfo");
        userid = spHelper.getString("id");
        OkHttpUtils.post().url(Url.URL + "shopping/getUserCoupon")
                .addParams("userId",userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}

            @Override
            public void onResponse(String response, int id) {
                // The reply is only logged; a reply that is not a JSON object throws
                // JSONException, which is printed.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("shopping/getUserCoupon",jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
