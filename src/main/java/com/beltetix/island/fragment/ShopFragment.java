/*
 * Shows the shopping cart, computes the checked total and delivery fee, and submits an order.
 * initView registers for EventBus events and runs initinfo, which reads the login flag and user id
 * from preferences and, when logged in, fetches the cart from the server. Each successful load
 * builds a fresh ShopAdapter2 whose delete, check, plus and minus callbacks all end in initPrice.
 * initPrice rebuilds the selected-goods list, its JSON and the price labels from the shared cart
 * bean. Submitting posts that JSON, opens PayActivity with the returned order id and reloads the
 * cart; events 3 and 5 also trigger reloads.
 */
package com.beltetix.island.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.activity.PayActivity;
import com.beltetix.island.adapter.ShopAdapter2;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.AddOrderGoods;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.ShoppingCartListBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment {
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.click)
    ImageView click;
    @Bind(R.id.tel)
    ImageView tel;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.iv_click)
    ImageView ivClick;
    @Bind(R.id.tv_tijiao)
    TextView tvTijiao;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.bottom)
    RelativeLayout bottom;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView)
    TextView textView;
    /**
     * Replaced on every successful cart load. initPrice calls notifyDataSetChanged on it, so
     * initPrice must not run before the first load has set it.
     */
    private ShopAdapter2 shopAdapter2;
    /**
     * Starts from the "islogin" preference in initinfo, but onViewClicked() then reuses it as the
     * select-all toggle: true means the next tap selects every item.
     */
    private boolean loggedIn=true;
    /**
     * Holds the latest cart. It is passed to the adapter, and the delete and check callbacks
     * change its data list in place by position.
     */
    private ShoppingCartListBean shoppingCartListBean;
    /**
     * Only initPrice appends to it, so every caller clears it first to avoid duplicate entries. A
     * non-empty list is what allows submission.
     */
    private List<AddOrderGoods> addOrderGoodsList = new ArrayList<>();
    /**
     * Meaningful only inside initPrice: summed there, shown, and reset to 0 at the end.
     */
    private double totalPrice = 0;  //实付款
    private String userid;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }
   @Override
    protected void initView() {
       // Registers before the first load so events posted elsewhere can trigger a reload through
       // onEvent.
       EventBus.getDefault().register(this);
       initinfo();
   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage){
        // Code 3 reloads with the current userid; code 5 first re-reads the login flag and userid,
        // then loads only if logged in. Other codes, including the 10 this class posts, are
        // ignored here.
        if(eventBusMessage.shuaxin==3){
            shop();
        }else if(eventBusMessage.shuaxin==5){
            initinfo();
        }
    }

    private void initinfo() {
        SPHelper sp = new SPHelper(getContext(), "login");
        loggedIn = sp.getBoolean("islogin");
        if (loggedIn) {
            bottom.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            SPHelper userinfo = new SPHelper(getContext(), "userinfo");
            String logininfo = userinfo.getString("logininfo");
            Gson gson = new Gson();
            // The stored login JSON is parsed each time, and userid is taken from its data id;
            // shop() sends this value, so it must be set first.
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            userid = loginBean2.getData().getId();
            shop();

        } else {
            // When logged out, no request is made; the checkout bar is hidden and the hint is
            // shown.
            bottom.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        }

    }

    private void shop() {
        OkHttpUtils.post().url(Url.URL + "shopping/shoppingCartList")
                .addParams("userid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after onDestroyView has unbound the fields, so
                        // UI work is skipped when the view is gone.
                        if (getView() == null) return;
                        showToast("服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            Log.e("shoppingCartList",response);
                            // Only the "000" result builds the adapter; any other result is just
                            // logged.
                            if (result.equals("000")){
                                Gson gson = new Gson();
                                shoppingCartListBean = gson.fromJson(response, ShoppingCartListBean.class);
                                // Each load gets a new adapter with new listeners that close over
                                // the freshly parsed bean.
                                shopAdapter2 = new ShopAdapter2(getActivity(),shoppingCartListBean);
                                shopAdapter2.setOnDeleteItemClickListener(new ShopAdapter2.OnDeleteItemClickListener() {
                                    @Override
                                    public void onDeleteItemClick(final int position) {
                                        //删除商品
                                        OkHttpUtils.post().url(Url.URL + "shopping/delShoppingCart")
                                                .addParams("userid",userid)
                                                .addParams("id",shoppingCartListBean.getData().get(position).getId())
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        if (getView() == null) return;
                                                        showToast("服务器连接失败");
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        if (getView() == null) return;
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            String result = jsonObject.getString("result");
                                                            Log.e("delShoppingCart",jsonObject.toString());
                                                            if (result.equals("000")) {
                                                                // The local row is removed by the same position only
                                                                // after the server confirms. Then code 10 is posted
                                                                // for other subscribers, and the totals are
                                                                // recomputed from the shorter list.
                                                                shoppingCartListBean.getData().remove(position);
                                                                EventBus.getDefault().post(new EventBusMessage(10));
                                                                // Cleared here because initPrice appends rather than
                                                                // replaces.
                                                                addOrderGoodsList.clear();
                                                                initPrice();
                                                            }else{
                                                                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e2) {
                                                            e2.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                });
                                shopAdapter2.setOnItemClickListener(new ShopAdapter2.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {                      //选中商品
                                            addOrderGoodsList.clear();
                                            // Flips the item's check flag; both branches then
                                            // recompute the totals and selected list from every
                                            // item's flag.
                                            if (shoppingCartListBean.getData().get(position).getIsIscheck()){
                                                shoppingCartListBean.getData().get(position).setIscheck(false);
                                                initPrice();
                                            }else{
                                                shoppingCartListBean.getData().get(position).setIscheck(true);
                                                initPrice();
                                            }
                                    }
                                });
                                shopAdapter2.setOnJiaItemClickListener(new ShopAdapter2.OnJiaItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Plus and minus only recompute totals from the bean here;
                                        // the quantity itself is not changed in this callback.
                                        if (addOrderGoodsList.size()!=0) {
                                            addOrderGoodsList.clear();
                                        }
                                        //加
                                        initPrice();

                                    }
                                });
                                shopAdapter2.setOnJianItemClickListener(new ShopAdapter2.OnJianItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (addOrderGoodsList.size()!=0) {
                                            addOrderGoodsList.clear();
                                        }
                                        //减
                                        initPrice();

                                    }
                                });


                                lv.setAdapter(shopAdapter2);
                                // Computes the initial totals for whatever items arrive already
                                // checked.
                                addOrderGoodsList.clear();
                                initPrice();
                            }
                            Log.e("shoppingCartList",jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private String orderJson;
    private double postage = 0;   //邮费
    /**
     * Recomputes everything from the cart bean: the total of the checked items, the selected-goods
     * list with its JSON, the fee label and the price label. It needs shoppingCartListBean and
     * shopAdapter2 to be non-null and expects the caller to have cleared addOrderGoodsList.
     */
    private void initPrice() {
        //遍历条目里面是否有选中的商品
        for (int i = 0; i < shoppingCartListBean.getData().size(); i++) {
            if (shoppingCartListBean.getData().get(i).getIsIscheck()) {
                // Example: checked items at 3.5 × 2 and 4.0 × 1 give a total of 11.0, which falls
                // in the 10–20 tier below.
                totalPrice = totalPrice + shoppingCartListBean.getData().get(i).getRushPrice() * shoppingCartListBean.getData().get(i).getGoodsNum();
                //收集下单的商品
                AddOrderGoods addOrderGoods = new AddOrderGoods();
                addOrderGoods.setGoodsid(shoppingCartListBean.getData().get(i).getGoodsid());
                addOrderGoods.setNum(shoppingCartListBean.getData().get(i).getGoodsNum());
                addOrderGoods.setId(shoppingCartListBean.getData().get(i).getId());
                addOrderGoods.setUserid(shoppingCartListBean.getData().get(i).getUserid());
                addOrderGoods.setAreaId(shoppingCartListBean.getData().get(i).getAreaId());
                addOrderGoodsList.add(addOrderGoods);
            }
        }
        // 保存下单商品列表
        Gson gson = new Gson();
        // The TypeToken keeps the List<AddOrderGoods> element type for serialization; orderJson is
        // what submission sends.
        Type type = new TypeToken<List<AddOrderGoods>>() {
        }.getType();
        orderJson = gson.toJson(addOrderGoodsList, type);
        // Fee tiers: 0 gives 0, (0,10) gives 6, [10,20) gives 5, [20,30) gives 4, [30,50) gives 3
        // and 50 or more gives 2. A negative total matches none, so the label keeps its old text.
        // With the 11.0 example, the label reads 5.0.
        if (totalPrice==0){
            postage=0;
            textView2.setText("配送费：0.0￥");
        }else if (totalPrice<10&&totalPrice>0){
            postage=6;
            textView2.setText("配送费：6.0￥");
        }else if (totalPrice>=10&&totalPrice<20){
            postage=5;
            textView2.setText("配送费：5.0￥");
        }else if (totalPrice>=20&&totalPrice<30){
            postage=4;
            textView2.setText("配送费：4.0￥");
        }else if (totalPrice>=30&&totalPrice<50){
            postage=3;
            textView2.setText("配送费：3.0￥");
        }else if (totalPrice>=50){
            postage=2;
            textView2.setText("配送费：2.0￥");
        }
        // The price label shows the goods total only; postage is set above but not added. For
        // example, 11 formats as "11.00￥".
        price.setText(new DecimalFormat("0.00").format(totalPrice)+"￥");
        shopAdapter2.notifyDataSetChanged();
        // Both are reset so the next call sums from zero.
        totalPrice=0;
        postage=0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound to the view returned by the base class; they are only usable after
        // this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the fields are null, which is why the network callbacks check getView()
        // first.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.click, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click:
                // Only swaps the icon; no selection state changes.
                click.setImageResource(R.mipmap.click);
                break;
            case R.id.tv_tijiao:
                // The list reflects the last initPrice, so it is empty when nothing was checked or
                // after select-all was turned off.
                if(addOrderGoodsList.size()==0){
                    Toast.makeText(getActivity(), "请选中一个商品", Toast.LENGTH_SHORT).show();
                }else {
                    // orderJson was built alongside the list in the same initPrice call. The user
                    // key here is "userId", unlike "userid" in the cart calls.
                    OkHttpUtils.post().url(Url.URL + "shopping/addOrderGoods")
                            .addParams("userId",userid)
                            .addParams("bodyData",orderJson)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (getView() == null) return;
                                    showToast("服务器连接失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (getView() == null) return;
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String result = jsonObject.getString("result");
                                        if (result.equals("000")) {
                                            // On success, PayActivity gets the server's order id,
                                            // the cart is reloaded, and the labels are zeroed
                                            // right away without waiting for the reload.
                                            Intent intent=new Intent(getActivity(), PayActivity.class);
                                            String orderid = jsonObject.getString("orderid");
                                            intent.putExtra("orderid",orderid);
                                            startActivity(intent);
                                            shop();
                                            addOrderGoodsList.clear();
                                            price.setText("0￥");
                                            textView2.setText("配送费：0.0￥");
                                            EventBus.getDefault().post(new EventBusMessage(10));

                                        }else{
                                            // Any other result shows the server's message field;
                                            // if that key is missing, the JSONException is caught
                                            // below.
                                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                        Log.e("addOrderGoods",jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                }
                break;
        }
    }

    @OnClick(R.id.iv_click)
    public void onViewClicked() {
        // Without a loaded cart there are no items to toggle, and initPrice would fail.
        if (shoppingCartListBean == null) return; // the cart has not loaded
        // loggedIn serves as the select-all state here: true checks every item and recomputes
        // through initPrice.
        if (loggedIn) {
            for (int i = 0; i < shoppingCartListBean.getData().size(); i++) {
                shoppingCartListBean.getData().get(i).setIscheck(true);
            }
            if (addOrderGoodsList.size()!=0) {
                addOrderGoodsList.clear();
            }
            initPrice();
            // Flipped so the next tap takes the deselect branch.
            loggedIn = false;
            ivClick.setImageResource(R.mipmap.click);
        } else {
            for (int i = 0; i < shoppingCartListBean.getData().size(); i++) {
                shoppingCartListBean.getData().get(i).setIscheck(false);
            }
            // The deselect branch skips initPrice and writes zero labels directly. orderJson keeps
            // its previous value, but the empty list still blocks submission.
            addOrderGoodsList.clear();
            loggedIn=true;
            shopAdapter2.notifyDataSetChanged();
            price.setText("0￥");
            textView2.setText("另需配送费：0.0￥");
            ivClick.setImageResource(R.mipmap.unclick);
        }
    }
}
