/*
 * Shows an about page. onCreate sets the layout, binds the views and copies the two phone numbers
 * from the tv1 and tv2 labels, then posts a request whose JSON reply gives an image URL that is
 * loaded into iv. Tapping back closes the screen. Tapping tel1 or tel2 shows a confirmation
 * dialog, and its positive button opens the dialer with the matching number.
 */
package com.beltetix.island.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tel1)
    ImageView tel1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tel2)
    ImageView tel2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.iv)
    ImageView iv;
    /**
     * The dialog handlers read this copy, taken once in onCreate, so later changes to tv1's text
     * do not change the number dialled.
     */
    private String mTv1;
    private String mTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before the next two lines, because tv1 and tv2 are only assigned during
        // binding.
        ButterKnife.bind(this);
        mTv1 = tv1.getText().toString();
        mTv2 = tv2.getText().toString();
        getInfo();
    }

    private void getInfo() {
        // Posts to Url.URL plus the path with no parameters; the reply arrives later, in
        // onResponse.
        OkHttpUtils.post().url(Url.URL + "indexFace/getAboutUs").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Logs the raw reply under the "getAboutUs" tag.
                Log.e("getAboutUs", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException if the key is missing, and that is caught
                    // below, so iv keeps whatever image the layout gave it.
                    String imgUrl = object.getString("abouUsImgUrl");
                    Glide.with(AboutActivity.this.getBaseContext()).load(imgUrl).into(iv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * These three ids match the views that the binder gives click listeners.
     */
    @OnClick({R.id.back, R.id.tel1, R.id.tel2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tel1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // A null listener on the negative button means the dialog simply closes.
                builder.setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL with a "tel:" URI opens the dialer with the number
                                // filled in; the user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTv1));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setTitle("温馨提示").setMessage("确定拨打客服电话吗？")
                        .show();
                break;
            case R.id.tel2:
                // Same flow as tel1, but it dials mTv2.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTv2));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setTitle("温馨提示").setMessage("确定拨打供应商/合作商电话吗？")
                        .show();
                break;
        }
    }
}
