/*
 * Lets the user comment on goods from an order passed in by the order screen. onCreate binds the
 * views, loads the current user's id from saved login data, then lists the order's goods through
 * DSH2Adapter. The adapter's item callback sends one comment for the goods at that position to
 * insertGoodsComment. A successful submission closes the screen; a failed one keeps it open and
 * shows the server's text.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.DSH2Adapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.AddOrderGoods;
import com.beltetix.island.bean.CommentBody;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.NoGoodsBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PingjiadetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.lv)
    ListView lv;
    private NoGoodsBean noGoodsBean;
    /**
     * Cleared before every submission, so each request carries exactly one comment.
     */
    private List<CommentBody> commentBodyList = new ArrayList<>();
    private String bodyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjiadetail);
        ButterKnife.bind(this);
        // Runs before the adapter is set, so myUserId is filled before any comment can be sent.
        // When the login flag is false, myUserId is left as it was.
        initInfo();
        Serializable serializableExtra = getIntent().getSerializableExtra("noGoodsBean");
        // instanceof is false for a missing extra, so no adapter is set and the list stays empty.
        if (serializableExtra instanceof NoGoodsBean) {
            noGoodsBean = (NoGoodsBean) serializableExtra;
            DSH2Adapter dsh2Adapter = new DSH2Adapter(getBaseContext(), noGoodsBean);
            lv.setAdapter(dsh2Adapter);
            dsh2Adapter.setOnCompileItemClickListener(new DSH2Adapter.OnCompileItemClickListener() {
                @Override
                public void onItemClick(int position, String comment) {
                    initComment(position, comment);
                }
            });
        }
    }

    private void initInfo() {
        // The login flag and the user's JSON live in two separate preference files, "login" and
        // "userinfo".
        SPHelper login = new SPHelper(getBaseContext(), "login");
        boolean islogin = login.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper userinfo = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = userinfo.getString("logininfo");
            Gson gson = new Gson();
            // logininfo is the stored login response, parsed to reach the user id under data.
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
        }
    }

    private void initComment(int position, String comment) {

        CommentBody commentBody = new CommentBody();
        commentBody.setUserid(myUserId);
        commentBody.setComment(comment);
        // position indexes goodsList directly, so the adapter's rows must keep the goods list's
        // order.
        commentBody.setGoodsid(noGoodsBean.getGoodsList().get(position).getId());
        commentBodyList.clear();
        commentBodyList.add(commentBody);
        Gson gson = new Gson();
        Type type = new TypeToken<List<AddOrderGoods>>() {

        }.getType();//创建一个type集合
        // bodyData is a JSON array string holding the single comment, sent alongside userid.
        bodyData = gson.toJson(commentBodyList, type);

        // Every callback path below dismisses this dialog.
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "indexFace/insertGoodsComment")
                .addParams("userid", myUserId)
                .addParams("bodyData", bodyData)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                Toast.makeText(PingjiadetailActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("insertGoodsComment", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equals("000")) {
                        // The server's text is read from "dataArray" in both branches. Only result
                        // "000" also closes the screen.
                        Toast.makeText(PingjiadetailActivity.this, jsonObject.getString("dataArray"), Toast.LENGTH_SHORT).show();
                        dismiss();
                        finish();
                    } else {
                        Toast.makeText(PingjiadetailActivity.this, jsonObject.getString("dataArray"), Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismiss();
                }
            }
        });
    }

    /**
     * Only back is wired, and it closes the screen without sending anything.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
