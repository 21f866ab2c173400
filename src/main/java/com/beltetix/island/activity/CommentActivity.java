/*
 * Shows the comments for one goods item, requested page by page. onCreate reads "goodsid" from the
 * intent's "bundle" extra, sets up a vertical list inside a SpringView, and loads page 1.
 * Pull-to-refresh loads page 1 again and load-more asks for the next page. initD replaces the
 * stored comments for page 1 and appends later pages, then rebuilds the adapter over everything
 * loaded so far.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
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
import com.beltetix.island.adapter.CommentAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.CommentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.lv)
    RecyclerView lv;
    @Bind(R.id.sv)
    SpringView springView;
    /**
     * The page most recently requested. It is raised before a load-more and lowered again if that
     * request fails.
     */
    private int currentPage = 1;
    private CommentAdapter commentAdapter;
    private CommentBean commentBean;
    private String goodsid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The starting intent must carry a Bundle under "bundle"; if it doesn't, bundle is null
        // and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        goodsid = bundle.getString("goodsid");
        Log.e("CommentByGoodsId", goodsid + "///");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(layoutManager);
        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, and the counter restarts there.
                initD("1");
                currentPage = 1;
            }

            @Override
            public void onLoadmore() {
                // Example: at page 2, load-more sets currentPage to 3 and requests "3"; if that
                // fails, onError brings it back to 2 so the next try asks for 3 again.
                currentPage++;
              initD(currentPage + "");
            }
        });
        initD("1");

    }

    private void initD(String pageNo) {
        OkHttpUtils.post()
                .url(Url.URL + "indexFace/getGoodsCommentByGoodsId")
                .addParams("goodsid", goodsid)
                .addParams("currentPage", pageNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner stops on both failure and success, so the view never stays
                        // stuck refreshing.
                        springView.onFinishFreshAndLoad();
                        if (!pageNo.equals("1")) {
                            currentPage--;
                        }
                        Toast.makeText(CommentActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("CommentByGoodsId", response);
                        Gson gson = new Gson();
                        CommentBean page = gson.fromJson(response,CommentBean.class);
                        // Page 1, or the first reply after start, replaces the data; later pages
                        // are appended. Example: 10 comments loaded, then a second page of 10,
                        // gives 20.
                        if (pageNo.equals("1") || commentBean == null) {
                            commentBean = page;
                        } else {
                            commentBean.getDataArray().addAll(page.getDataArray());
                        }
                        // A new adapter is built over the merged data after every reply.
                        commentAdapter = new CommentAdapter(getBaseContext(),commentBean);
                        springView.onFinishFreshAndLoad();
                        // An empty page is not attached, so the list keeps showing the previous
                        // adapter, and a "no data" toast appears.
                        if (page.getDataArray().size()!=0) {

                            lv.setAdapter(commentAdapter);
                        }else{
                            Toast.makeText(CommentActivity.this,"没有数据",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
