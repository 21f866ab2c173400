/*
 * Shows the product category screen. A list on the left holds categories from the home-page
 * endpoint. On the right sits either a grid of operators for the chosen category or, for the first
 * category, a grouped list of goods types. On creation the fragment registers with EventBus, reads
 * the login state to fill the cart total, and loads the categories starting at the position given
 * by the "flag" argument. goodsType fills homePage and then calls goodsCategory, which reads it.
 * EventBus messages reselect a category or reload data, and the search text and cart icon open
 * search or post a SwitchHomeEvent.
 */
package com.beltetix.island.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.R;
import com.beltetix.island.activity.ClassificationdetailActivity;
import com.beltetix.island.activity.MoreGoodsActivity;
import com.beltetix.island.activity.SearchActivity;
import com.beltetix.island.adapter.Classificationgvadapter;
import com.beltetix.island.adapter.Classificationlvadapter;
import com.beltetix.island.adapter.LvAdapter;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.CategoryBean;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.bean.HzDataBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.Mallbean3;
import com.beltetix.island.bean.ShoppingCartListBean;
import com.beltetix.island.context.Url;
import com.beltetix.island.event.SwitchHomeEvent;
import com.beltetix.island.newbean.HomePage;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificationFragment extends BaseFragment {
    /**
     * Last cart list fetched by shop(); replaced on each successful reply.
     */
    private ShoppingCartListBean shoppingCartListBean;
    private Mallbean3 MallBean;
    private String userid;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.gv)
    GridView gv;
    private Classificationlvadapter adapter;
    private Classificationgvadapter adapter2;
    private int mSelect;
    /**
     * Categories loaded by goodsType. goodsCategory indexes into them, so they must be loaded
     * before any category is selected.
     */
    private HomePage homePage;
    /**
     * Operators of the selected category. goodsCategory sets this, and the grid's click listener
     * reads it at the clicked position.
     */
    private CategoryBean categoryBean;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.lv2)
    ListView lv2;
    @Bind(R.id.tv_carprice)
    TextView tvCarprice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        initinfo();
        // Throws NullPointerException when there are no arguments or no "flag", and
        // NumberFormatException for any text other than the marker or an integer. For example, "3"
        // selects the fourth category and "空" the first.
        String s = getArguments().getString("flag");
        if(s.equals("空")){
            goodsType(0);
        }else{
            goodsType(Integer.parseInt(s));
        }

    }
    private void initinfo() {
        // Logged-out users skip the cart request, so userid and the price label keep their
        // previous values.
        islogin = new SPHelper(getContext(), "login").getBoolean("islogin");
        if (islogin) {
            String logininfo = new SPHelper(getContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            // Expects logininfo to hold JSON with a data object whenever islogin is true.
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            userid = loginBean2.getData().getId();
            shop();
        }

    }

    private void shop() {
        OkHttpUtils.post().url(Url.URL + "shopping/shoppingCartList")
                .addParams("userid", userid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Drops the reply once the view is gone, or before it exists, because the bound
                // fields are null then; the other callbacks guard the same way.
                if (getView() == null) return;
                Log.e("shoppingCartList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Other result codes, network errors and malformed JSON all leave the price
                    // label unchanged.
                    if (jsonObject.getString("result").equals("000")) {
                        Gson gson = new Gson();
                        shoppingCartListBean = gson.fromJson(response, ShoppingCartListBean.class);
                        // The total is the sum of goodsNum × rushPrice over all entries. For
                        // example, 3 × 1.50 plus 1 × 2.25 gives 6.75, shown as "￥6.75"; an empty
                        // cart shows "￥0.00".
                        double totalPrice = 0.00;
                        for (int j = 0; j < shoppingCartListBean.getData().size(); j++) {
                            totalPrice = totalPrice + (shoppingCartListBean.getData().get(j).getGoodsNum() *
                                    shoppingCartListBean.getData().get(j).getRushPrice());
                        }
                        tvCarprice.setText("￥" + new DecimalFormat("0.00").format(totalPrice));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it may touch views. It reloads the category list and selects the
     * posted flag position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage2 event) {
        goodsType(event.flag);
    }

    /**
     * Code 10 refreshes only the login state and cart total. Code 7 also reloads the categories
     * from the original argument. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        if (event.shuaxin == 10) {
            initinfo();
        }else if(event.shuaxin==7){
            initData();
        }

    }
    @Override
    protected void initView() {
        // Highlights the tapped category before loading its content. adapter exists only after
        // goodsType has succeeded, and before that the list has no items to tap.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.changeSelected(position);
                goodsCategory(position);
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击事件
                // A status of "2" blocks opening the entry and shows a closed-shop toast instead.
                if (categoryBean.getData().get(position).getStatus().equals("2")) {
                    Toast.makeText(getContext(), "店家打烊啦，换一家看看吧", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the whole categoryBean plus the tapped index in a nested Bundle under
                    // "bundle", so the detail screen picks the item itself.
                    Intent intent = new Intent(getActivity(), ClassificationdetailActivity.class);
                    intent.putExtra("categoryBean", categoryBean);
                    Bundle bundle=new Bundle();
                    bundle.putInt("Position",position);
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Fills the right-hand grouped list for the first category. The loading indicator shown here
     * is dismissed on a network error or on any reply that parses as JSON.
     */
    private void initHz() {
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "settingSelectDataFace/bigGoodsTypeList").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;
                        dismiss();
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.e("bigGoodsTypeList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("result").equals("000")) {
                                Gson gson = new Gson();
                                final HzDataBean hzDataBean = gson.fromJson(response, HzDataBean.class);
                                LvAdapter lvAdapter = new LvAdapter(getContext(), hzDataBean);
                                lv2.setAdapter(lvAdapter);
                                // Finds the tapped entry by group first, then by child position
                                // within that group, and opens the goods list for that type id.
                                lvAdapter.setOnItemClickListener(new LvAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int childPosition, int groupPosition) {
                                        String typeId = hzDataBean.getData().get(groupPosition).getBigGoodsTypeArray().
                                                get(childPosition).getId();
                                        Intent intent = new Intent(getActivity(), MoreGoodsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("typeId", typeId);
                                        intent.putExtra("bundle", b);
                                        startActivity(intent);
                                    }
                                });
                                dismiss();
                            } else {
                                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void goodsCategory(final int position) {
        // Position 0 swaps the grid for the grouped list. Every other position hides that list and
        // requests the operators of that category in the current area.
        if(position==0){
            initHz();
            gv.setVisibility(View.GONE);
            lv2.setVisibility(View.VISIBLE);
        }else{
            gv.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            showLoad("");
            Log.e("operatorList12138", homePage.getCategoryArray().get(position).getId() + "////" + Url.Areaid);
            // The +"" turns the category id into text, whatever its type; Url.Areaid is sent as it
            // currently stands.
            OkHttpUtils.post().url(Url.URL + "indexFace/operatorList").addParams("operatorTypeId", homePage.getCategoryArray().get(position).getId() + "").addParams("areaId", Url.Areaid).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() == null) return;
                    Log.e("11000", e.toString());
                    dismiss();
                    showToast("服务器连接失败");
                }
                @Override
                public void onResponse(String response, int id) {
                    if (getView() == null) return;
                    Log.e("operatorList", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.getString("result");
                        // "000" fills the grid silently and "400" fills it and also shows the
                        // server message. Any other code only shows the message, leaving the
                        // previous grid in place.
                        if (result.equals("000")) {
                            Gson gson = new Gson();
                            categoryBean = gson.fromJson(response, CategoryBean.class);
                            adapter2 = new Classificationgvadapter(getActivity(), categoryBean);
                            gv.setAdapter(adapter2);
                            dismiss();
                        } else if (result.equals("400")) {
                            Gson gson = new Gson();
                            categoryBean = gson.fromJson(response, CategoryBean.class);
                            adapter2 = new Classificationgvadapter(getActivity(), categoryBean);
                            gv.setAdapter(adapter2);
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            dismiss();
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
    /**
     * Loads the category list, then chains into goodsCategory for the same position so both panes
     * come from one request sequence. position must be a valid index into the returned category
     * array.
     */
    private void goodsType(final int position) {
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "indexFace/homePage").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;
                        dismiss();
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.d("indexFace/homePage", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                homePage = new HomePage();
                                homePage = gson.fromJson(response, HomePage.class);
                                adapter = new Classificationlvadapter(getActivity(), homePage, position);
                                lv.setAdapter(adapter);
                                // Called only after homePage is assigned, because goodsCategory
                                // reads the category id from it.
                                goodsCategory(position);
                                dismiss();
                            } else {
                                dismiss();
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked with @Bind stay null until this call binds them to the view returned by
        // the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why the network callbacks above check getView()
        // first.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_search, R.id.iv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivityForNoIntent(SearchActivity.class);
                break;
            case R.id.iv_shop:
                // Opens no screen itself; whichever subscriber handles SwitchHomeEvent reacts to
                // the index "2".
                EventBus.getDefault().post(new SwitchHomeEvent("2"));
                break;
        }
    }
}
