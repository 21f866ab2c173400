/*
 * Shows the signed-in user's collected goods in a grid and lets the user add one to the cart, open
 * its detail page, or select several and delete them. onCreate reads the stored login data, then
 * requests the collection; only a "000" reply fills userCollectionBean and builds the grid in mode
 * 1. The guanli button rebuilds the grid in mode 2. Selection is kept on each entry's aBoolean
 * flag, and the adapter's callbacks and the select-all button write that flag. After each change
 * initbodyData turns the flagged entries into orderJson, which the delete handler posts; on
 * success initDelete drops the flagged entries from the list the adapter shows.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltetix.island.adapter.CollectionAdapter2;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.BodyDataBean;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.UserCollectionBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.iv_shop)
    TextView ivShop;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.all_click)
    ImageView allClick;
    @Bind(R.id.rl_allclick)
    RelativeLayout rlAllclick;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.guanli)
    TextView guanli;
    /**
     * Stays null until the collection request returns "000". The adapter and every handler below
     * read the same object, so flag changes made here show on the next redraw.
     */
    private UserCollectionBean userCollectionBean;
    private CollectionAdapter2 collectionAdapter2;
    /**
     * Holds the ids of the selected entries and is rebuilt by initbodyData. When it is empty, the
     * delete click returns without sending a request.
     */
    private List<BodyDataBean> bodyDataBeanList = new ArrayList<>();
    /**
     * The JSON form of bodyDataBeanList. It is only refreshed by initbodyData, so it matches the
     * selection as of the last call.
     */
    private String orderJson;
    /**
     * The select-all toggle: 0 means the next press selects everything, 1 means it clears
     * everything.
     */
    private int flag = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Binding runs before the request starts, because the response callback uses gv.
        ButterKnife.bind(this);
        initInfo();
        inituserCollection();
    }

    /**
     * Reads the "islogin" flag from the "login" preferences. When it is true, it parses the
     * "logininfo" JSON from the "userinfo" preferences and copies id, phone, password and image
     * into the inherited fields, with a fixed display name. When it is false, those fields keep
     * whatever values they already had.
     */
    private void initInfo() {
        SPHelper sp = new SPHelper(this.getBaseContext(), "login");
      boolean islogin =  sp.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper sp2 = new SPHelper(this.getBaseContext(), "userinfo");
            String logininfo = sp2.getString("logininfo");
            LoginBean2 loginBean2 = new Gson().fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
            phone2 = loginBean2.getData().getPhone();
            password   = loginBean2.getData().getPassword();
            img = loginBean2.getData().getImg();
            userName = "暂无";
        }
    }

    /**
     * Posts myUserId as "id". Any reply other than "000" leaves userCollectionBean null, which
     * keeps the guard in the guanli case from entering edit mode.
     */
    private void inituserCollection() {
        OkHttpUtils.post()
                .url(Url.URL + "userSetingFace/userCollection")
                .addParams("id", myUserId)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(CollectionActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("userCollection", myUserId + "/////////" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws when "result" is absent; the catch below only logs
                            // it, so the grid stays empty.
                            if (object.getString("result").equals("000")) {
                                Gson gson = new Gson();
                                userCollectionBean = gson.fromJson(response, UserCollectionBean.class);
                                initCollection(1);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for the given mode (1 from loading and from iv_shop, 2 from guanli) and
     * registers all listeners on it again. The old adapter and its listeners are dropped.
     */
    private void initCollection(int mode) {
        collectionAdapter2 = new CollectionAdapter2(getBaseContext(), userCollectionBean, mode);
        gv.setAdapter(collectionAdapter2);
        // Unchecking an item clears its flag, redraws, and rebuilds orderJson, so a delete sent
        // afterwards leaves that item out.
        collectionAdapter2.setOnFalseItemClikListener(new CollectionAdapter2.OnFalseItemClikListener() {
            @Override
            public void onItemClick(int position, boolean click) {
                userCollectionBean.getData().get(position).setaBoolean(false);
                collectionAdapter2.notifyDataSetChanged();
                initbodyData();
            }
        });
        collectionAdapter2.setOnTureItemClikListener(new CollectionAdapter2.OnTureItemClikListener() {
            @Override
            public void onItemClick(int position, boolean click) {
                userCollectionBean.getData().get(position).setaBoolean(true);
                collectionAdapter2.notifyDataSetChanged();
                initbodyData();
            }
        });
        // This callback adds the item at that position to the cart.
        collectionAdapter2.setOnCompileItemClickListener(new CollectionAdapter2.OnCompileItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                initAddCar(position);
            }
        });
        // A tap on a cell opens GoodsdetailActivity. It passes a Bundle under "bundle" holding
        // type 6 and the goods id.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollectionActivity.this, GoodsdetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putString("goodsId", userCollectionBean.getData().get(position).getId());
                intent.putExtra("bundle", bundle);


                startActivity(intent);
                Log.e("areaid12138", userCollectionBean.getData().get(position).getId() + "/////");
            }
        });

    }

    /**
     * Posts the user id, goods id and a quantity of "1". On "000" it posts EventBusMessage(3) to
     * the default bus, then shows the server's message; any other result shows the message without
     * the event. A network error shows nothing.
     */
    private void initAddCar(int position) {

        OkHttpUtils.post().url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", userCollectionBean.getData().get(position).getId())
                .addParams("goodsNum", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("addShoppingCart", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("result").equals("000")) {
                        EventBus.getDefault().post(new EventBusMessage(3));
                        Toast.makeText(getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getBaseContext(), object.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: with three entries flagged true, false, true, the list gets two beans carrying the
     * userCollectionId of entries 0 and 2, and orderJson becomes a two-element JSON array. The
     * TypeToken supplies the generic List type to Gson.
     */
    private void initbodyData() {
        bodyDataBeanList.clear();
        for (int i = 0; i < userCollectionBean.getData().size(); i++) {
            if (userCollectionBean.getData().get(i).isaBoolean()) {
                BodyDataBean bodyDataBean = new BodyDataBean();
                bodyDataBean.setId(userCollectionBean.getData().get(i).getUserCollectionId());
                bodyDataBeanList.add(bodyDataBean);
            }
        }
        Gson gson = new Gson();
        // The empty anonymous subclass keeps the type argument List<BodyDataBean> so Gson can read
        // it at runtime.
        Type type = new TypeToken<List<BodyDataBean>>() {
        }.getType();
        orderJson = gson.toJson(bodyDataBeanList, type);
        Log.e("orderJson", orderJson + "/////////////");
    }

    /**
     * Deletes every selected entry in one request that carries orderJson as "bodyData".
     */
    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        if (bodyDataBeanList.size()==0){
            return;
        }
        OkHttpUtils.post()
                .url(Url.URL + "userSetingFace/delCollection")
                .addParams("bodyData", orderJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("delCollection", response);

                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a "000" reply removes the entries locally; otherwise the grid
                            // keeps them and their flags.
                            if (object.getString("result").equals("000")) {
                                initDelete();
                                collectionAdapter2.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // This redraw runs right after the request is queued, before any reply arrives.
        collectionAdapter2.notifyDataSetChanged();
    }

    /**
     * Removes through the Iterator because calling List.remove while iterating would throw
     * ConcurrentModificationException. It removes exactly the entries whose flag is set, which are
     * the ones that were sent.
     */
    private void initDelete() {
        Iterator<UserCollectionBean.DataBean> iterator = userCollectionBean.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isaBoolean()) {
                iterator.remove();
            }
        }
    }

    /**
     * Handles back, iv_shop, all_click and guanli by view id.
     */
    @OnClick({R.id.back, R.id.iv_shop, R.id.all_click, R.id.guanli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Leaves edit mode: shows guanli, hides the select-all row, delete button and iv_shop
            // itself, then rebuilds the grid in mode 1.
            case R.id.iv_shop:
                guanli.setVisibility(View.VISIBLE);
                rlAllclick.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                ivShop.setVisibility(View.GONE);
                initCollection(1);
                break;
            // Example: at flag 0, a press shows the clicked icon, sets every entry's flag, sets
            // flag to 1 and rebuilds orderJson. The next press reverses all of that. Either way,
            // control then continues into the guanli case.
            case R.id.all_click:
                switch (flag) {
                    case 1:
                        allClick.setImageResource(R.mipmap.unclick);
                        flag = 0;
                        for (int i = 0; i < userCollectionBean.getData().size(); i++) {
                            userCollectionBean.getData().get(i).setaBoolean(false);
                        }
                        initbodyData();
                        collectionAdapter2.notifyDataSetChanged();
                        break;
                    case 0:
                        allClick.setImageResource(R.mipmap.clicked);
                        flag = 1;
                        for (int i = 0; i < userCollectionBean.getData().size(); i++) {
                            userCollectionBean.getData().get(i).setaBoolean(true);
                        }
                        collectionAdapter2.notifyDataSetChanged();
                        initbodyData();
                        break;
                }
                // falls through: selecting all also shows the edit mode
            case R.id.guanli:
                // Edit mode cannot be entered before the collection has loaded.
                if (userCollectionBean == null) break;
                guanli.setVisibility(View.GONE);
                rlAllclick.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                ivShop.setVisibility(View.VISIBLE);
                // Rebuilds the grid in mode 2 over the same entries, so flags already set stay
                // set.
                initCollection(2);
                break;
        }
    }
}
