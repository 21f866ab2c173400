/*
 * Shows the goods of one big category as two grids: gv2 lists its subcategories, and gv lists the
 * goods of the selected one. onCreate reads typeId from the "bundle" extra and calls
 * goodsCategory. Its success response fills gv2 and chains into initDeatail for the first
 * subcategory. Tapping a gv2 cell records selectedPosition and reloads gv through initDeatail.
 * Goods cells open GoodsdetailActivity, while the goods adapter's own item callback posts an
 * add-to-cart request with myUserId, which initInfo fills from the saved login JSON on create and
 * again on a matching EventBus message.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.beltetix.island.adapter.MoreGvAdapter;
import com.beltetix.island.adapter.MoreRvAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.CategoryListBean;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.GoodsZcListBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreGoodsActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.gv)
    MyGridView gv;
    @Bind(R.id.gv2)
    MyGridView gv2;
    /**
     * Latest subcategory response; gv2 has no items until this is set, so its click handler can
     * index into the data by grid position.
     */
    private CategoryListBean categoryListBean;
    /**
     * Index of the subcategory whose goods are shown; it stays 0 until a gv2 click, which matches
     * the first entry that goodsCategory loads on its own.
     */
    private int selectedPosition;
    /**
     * Goods of the current subcategory; gv clicks and initAddCar both index into it by adapter
     * position, so it is replaced at the same time as gv's adapter.
     */
    private GoodsZcListBean goodsZcListBean;
    private MoreRvAdapter moreRvAdapter;
    private MoreGvAdapter moreGvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moregoods);
        ButterKnife.bind(this);
        // Registration lets onEvent receive EventBusMessage posts, delivered on the main thread as
        // its annotation asks.
        EventBus.getDefault().register(this);
        initInfo();
        // The caller must put a Bundle under "bundle" holding "typeId"; getBundleExtra returns
        // null when there is none, and the next line would then throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String typeId = bundle.getString("typeId");
        goodsCategory(typeId);
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before the request so that initDeatail's response can highlight this cell
                // through changeSelected.
                selectedPosition=position;
                String typeid=categoryListBean.getData().get(position).getId();
                initDeatail(typeid);
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreGoodsActivity.this, GoodsdetailActivity.class);
                Bundle bundle = new Bundle();
                // GoodsdetailActivity receives the same "bundle" extra shape this activity reads,
                // here carrying type 5 and the tapped goods id.
                bundle.putInt("type", 5);
                bundle.putString("goodsId", goodsZcListBean.getData().get(position).getId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        // Only a message whose shuaxin equals 5 re-reads the user id; any other value is ignored
        // here.
        if (eventBusMessage.shuaxin == 5) {
            initInfo();
        }
    }

    private void initInfo() {
        // When islogin is false, myUserId keeps whatever value it already had.
        boolean islogin = new SPHelper(getBaseContext(), "login").getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            String logininfo = new SPHelper(getBaseContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            // logininfo holds a saved login response as JSON; its data id becomes the userid that
            // initAddCar sends.
            LoginBean2 loginBean = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean.getData().getId();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the subcategories of typeId from goodsTypeList. The loading dialog opened by
     * showLoad is closed by dismiss on a network error and in each result branch.
     */
    private void goodsCategory(String typeId) {
        showLoad("");
        OkHttpUtils
                .post()
                .url(Url.URL + "settingSelectDataFace/goodsTypeList")
                .addParams("bigTypeId", typeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("11000", e.toString());
                        dismiss();
                        Toast.makeText(MoreGoodsActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("goodsTypeList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // A result of "000" counts as success; any other code shows the
                            // server's message instead.
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                categoryListBean = gson.fromJson(response, CategoryListBean.class);
                                moreRvAdapter = new MoreRvAdapter(getBaseContext(), categoryListBean);
                                gv2.setAdapter(moreRvAdapter);
                                // With at least one subcategory, the goods of entry 0 are
                                // requested right away, which fits selectedPosition's default of
                                // 0; an empty list only shows a toast and requests no goods.
                                if(categoryListBean.getData().size()>0){
                                    initDeatail(categoryListBean.getData().get(0).getId());
                                }else{
                                    Toast.makeText(MoreGoodsActivity.this, "暂无商品", Toast.LENGTH_SHORT).show();
                                }

                                dismiss();
                            } else {
                                Toast.makeText(MoreGoodsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests page 1 of the goods for typeId and builds a fresh adapter on each success, so only
     * that page is ever shown.
     */
    private void initDeatail(String typeId) {
        showLoad("");
        OkHttpUtils
                .post()
                .url(Url.URL + "goodsFace/goodsByTypeId")
                .addParams("typeId", typeId)
                .addParams("pageNo", "1")
                .addParams("operatorStyle","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("goodsByTypeId", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                goodsZcListBean = gson.fromJson(response, GoodsZcListBean.class);
                                moreGvAdapter = new MoreGvAdapter(getBaseContext(), goodsZcListBean);
                                // An empty page still installs the new adapter below, which clears
                                // the previous goods, and also shows the server's message.
                                if(goodsZcListBean.getData().size()==0){
                                    Toast.makeText(MoreGoodsActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();

                                }
                                // This is the adapter's own callback, separate from gv's item
                                // click: it adds one unit of the goods at that position to the
                                // cart.
                                moreGvAdapter.setOnItemClickListener(new MoreGvAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        initAddCar(position);
                                    }
                                });
                                gv.setAdapter(moreGvAdapter);
                                // Both branches move the highlight to selectedPosition.
                                // moreRvAdapter is already set, because this method runs only
                                // after goodsCategory has installed it or from a gv2 click, which
                                // needs that adapter.
                                moreRvAdapter.changeSelected(selectedPosition);
                                dismiss();
                            } else {
                                Toast.makeText(MoreGoodsActivity.this, result, Toast.LENGTH_SHORT).show();
                                moreRvAdapter.changeSelected(selectedPosition);
                                dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        Toast.makeText(MoreGoodsActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Posts myUserId, the goods id at position in goodsZcListBean, and a quantity of 1. On a "000"
     * result it posts EventBusMessage(3) on the default bus; either way it toasts the server's
     * message.
     */
    private void initAddCar(final int position) {
        OkHttpUtils
                .post()
                .url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", goodsZcListBean.getData().get(position).getId())
                .addParams("goodsNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("addShoppingCart", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (result.equals("000")) {
                                EventBus.getDefault().post(new EventBusMessage(3));
                                Toast.makeText(getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    /**
     * The ViewBinder's listeners pass in the clicked view, so its id picks between closing this
     * screen and opening SearchActivity.
     */
    @OnClick({R.id.back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                startActivityForNoIntent(SearchActivity.class);
                break;
        }
    }
}
