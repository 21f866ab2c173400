/*
 * Shows a paged list of message history fetched from the server, with pull-to-refresh and
 * load-more handled by a SpringView. onCreate requests page 1, then installs the header, the
 * footer and a listener. Refresh asks for page 1 again and resets currentPage; load-more raises
 * currentPage first and then asks for that page. Each successful response either replaces or
 * extends historyMassageArray and rebuilds the list adapter. A failed load-more rolls currentPage
 * back. Taps on back, the coupon row and the points row are handled in onViewClicked.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.HistoryMassageArrayAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.HistoryMassageArray;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_juan)
    TextView tvJuan;
    @Bind(R.id.rl_juan)
    RelativeLayout rlJuan;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tv_mai)
    TextView tvMai;
    @Bind(R.id.rl_mai)
    RelativeLayout rlMai;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.spv)
    SpringView springView;
    private HistoryMassageArrayAdapter historyMassageArrayAdapter;
    private HistoryMassageArray historyMassageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // The first load is issued before the listener is installed; it asks for page "1",
        // matching the initial currentPage.
        initHistoryMassageArray("1");

        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initHistoryMassageArray("1");
                // The request above uses the literal "1", so resetting currentPage after issuing
                // it does not change what is asked for.
                currentPage = 1;
            }

            @Override
            public void onLoadmore() {
                // The increment comes first so the next page is requested: from page 1 a load-more
                // asks for "2", and if that fails onError brings currentPage back to 1.
                currentPage++;
                initHistoryMassageArray(currentPage + "");
            }
        });
    }

    /**
     * Starts at 1 because onCreate's first request is page 1.
     */
    private int currentPage = 1;//默认加载第一页

    /**
     * Posts the page number with a fixed page size of 20. On result "000", page 1 replaces the
     * list contents and a later page is appended to them. Any other result hides the spring view.
     */
    private void initHistoryMassageArray(String page) {
        OkHttpUtils.post()
                .url(Url.URL + "shopping/historyMassageArray")
                .addParams("pageNo", page)//页码
                .addParams("pageSize", "20")//数量
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("initHistoryMassageArray",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("result").equals("000")) {
                                Gson gson = new Gson();
                                HistoryMassageArray more = gson.fromJson(response, HistoryMassageArray.class);
                                // The null check also covers a later page arriving before any
                                // first page succeeded; that page then becomes the whole list.
                                if (page.equals("1") || historyMassageArray == null) {
                                    historyMassageArray = more;
                                } else {
                                    historyMassageArray.getData().addAll(more.getData());
                                }
                                // A new adapter is built over the full merged data on every
                                // success, including appends.
                                historyMassageArrayAdapter = new HistoryMassageArrayAdapter(getBaseContext(), historyMassageArray);
                                lv.setAdapter(historyMassageArrayAdapter);
                            }else{
                                springView.setVisibility(View.INVISIBLE);
                            }
                            // Ends the refresh or load animation for both result branches; a
                            // JSONException jumps past this line.
                            springView.onFinishFreshAndLoad();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        springView.onFinishFreshAndLoad();
                        // Only pages after 1 are rolled back. For page 1, refresh has already set
                        // currentPage to 1.
                        if (!page.equals("1")) {
                            currentPage--;
                        }
                        Toast.makeText(MessageActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Back closes the screen, the coupon row opens CouponActivity, and the points row only shows a
     * toast.
     */
    @OnClick({R.id.back, R.id.rl_juan, R.id.rl_mai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_juan:
                startActivityForNoIntent(CouponActivity.class);
                break;
            case R.id.rl_mai:
                showToast("积分满减活动");
                break;
        }
    }
}
