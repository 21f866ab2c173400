/*
 * Runs a product search screen that shows up to eight saved past queries and a result list. Past
 * queries live in the "History" shared preferences as a count under history_size plus one string
 * per slot, Status_0, Status_1 and so on. onResume loads them into hlist and fills the eight text
 * views, while a submitted search appends to hlist, rewrites the preferences and posts the query
 * to the server. The parsed GoodsSearch response fills the list, and tapping a row opens
 * GoodsdetailActivity with the whole result and the row position.
 */
package com.beltetix.island.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.DataArrayDeatilAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.DataArrayDtailBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.newbean.GoodsSearch;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.delete_history)
    ImageView deleteHistory;
    /**
     * tv1 to tv8 show history entries in list order, so tv1 holds the oldest entry.
     */
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    @Bind(R.id.tv8)
    TextView tv8;
    /**
     * ll1 and ll2 are the two history rows: onResume hides ll2 when there are four or fewer
     * entries, and hides both when there are none.
     */
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.rc)
    RecyclerView rc;

    /**
     * Both sp and editor point at the "History" preferences, and editor is created once in
     * onCreate and reused for every write and for the clear.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * In-memory copy of the history, oldest first, which the search button keeps at eight entries
     * or fewer and onResume reloads from sp each time.
     */
    private List<String> hlist = null;
    /**
     * Holds the text of the last submitted search, which initGoodsSearch sends as goodsName.
     */
    private String searchText;
    /**
     * Holds the latest parsed response, and the row click listener passes this object to the
     * detail screen, so a newer response replaces what earlier rows would send.
     */
    private GoodsSearch goodsSearch;
    private DataArrayDeatilAdapter dataArrayDeatilAdapter;
    private DataArrayDtailBean arrayDtailBean;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_search);
        // Binding must come before any use of the view fields, including rc a few lines below.
        ButterKnife.bind(this);
        hlist = new ArrayList<String>();
        sp = getSharedPreferences("History",Context.MODE_APPEND);
        editor=sp.edit();
        LinearLayoutManager manager=new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(manager);

        // Loads the user id before any click can happen.
        initInfo();

    }

    /**
     * Only when the login flag islogin is true does this parse the stored logininfo JSON as
     * LoginBean2 and keep its user id in myUserId; otherwise myUserId is left unchanged.
     */
    private void initInfo() {
        SPHelper spHelper1 = new SPHelper(getBaseContext(), "login");
        boolean islogin=spHelper1.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if(islogin){
            SPHelper spHelper = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = spHelper.getString("logininfo");
            Gson gson1 = new Gson();
            LoginBean2 loginBean2 = gson1.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that returning to this screen does not append the saved entries a
        // second time.
        hlist.clear();
        int size=sp.getInt("history_size",0);
        for (int i=0;i<size;i++){
            // history_size bounds the read, so only slots 0 to size-1 are loaded, in saved order.
            hlist.add(sp.getString("Status_" + i, null));
        }
        Log.d("his",""+hlist);
        // Every history view is made visible first so that hiding done on an earlier pass, with a
        // different count, does not carry over.
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);
        for (TextView tv : new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8}) tv.setVisibility(View.VISIBLE);
        // Example: with 3 entries, tv1 to tv3 get them, tv4 becomes invisible but keeps its place,
        // and ll2 is gone. From 5 entries on, both rows stay shown and the unused views among tv6
        // to tv8 become invisible.
        switch (hlist.size()){
            case 0:
                //都不显示
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                break;
            case 1:
                tv1.setText(hlist.get(0));
                tv2.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                tv4.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.GONE);
                break;
            case 2:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setVisibility(View.INVISIBLE);
                tv4.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.GONE);
                break;
            case 3:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.GONE);
                break;
            case 4:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setText(hlist.get(3));
                ll2.setVisibility(View.GONE);
                break;
            case 5:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setText(hlist.get(3));
                tv5.setText(hlist.get(4));
                tv6.setVisibility(View.INVISIBLE);
                tv7.setVisibility(View.INVISIBLE);
                tv8.setVisibility(View.INVISIBLE);
                break;
            case 6:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setText(hlist.get(3));
                tv5.setText(hlist.get(4));
                tv6.setText(hlist.get(5));
                tv7.setVisibility(View.INVISIBLE);
                tv8.setVisibility(View.INVISIBLE);
                break;
            case 7:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setText(hlist.get(3));
                tv5.setText(hlist.get(4));
                tv6.setText(hlist.get(5));
                tv7.setText(hlist.get(6));
                tv8.setVisibility(View.INVISIBLE);
                break;
            case 8:
                tv1.setText(hlist.get(0));
                tv2.setText(hlist.get(1));
                tv3.setText(hlist.get(2));
                tv4.setText(hlist.get(3));
                tv5.setText(hlist.get(4));
                tv6.setText(hlist.get(5));
                tv7.setText(hlist.get(6));
                tv8.setText(hlist.get(7));
                break;
        }

    }

    /**
     * A single handler serves all eleven clickable views and dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.tv_search, R.id.delete_history, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                searchText = etSearch.getText().toString();
                // An empty box only shows a toast, and nothing is stored or sent in that case.
                if(searchText.equals("")){
                    showToast("请输入搜索内容");
                }else {
                    // Keeps the history at eight: with eight entries the oldest, at index 0, is
                    // dropped before the new one is added, so a to h plus i becomes b to i. The
                    // same text can be stored more than once, and the on-screen list only changes
                    // on the next onResume.
                    if (hlist.size()>7){
                        //移除最早的一条历史记录
                        hlist.remove(0);
                    }
                    hlist.add(searchText);
                    addhistory(hlist);
                    // The request is started after the history is saved, so the query stays in
                    // history even if the request fails.
                    initGoodsSearch();
                }
                break;
            case R.id.delete_history:
                // Only on confirming does this wipe every key of the History preferences, then
                // start a fresh SearchActivity and finish this one; the new screen reads
                // history_size 0 and hides both rows. Cancel does nothing.
                new AlertDialog.Builder(this).setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                editor.clear();
                                editor.commit();
                                startActivityForNoIntent(SearchActivity.class);
                                finish();
                            }
                        }).setTitle("温馨提示").setMessage("确定清空删除历史记录吗？").show();
                break;
            // Tapping a history entry only fills the search box, and the user still has to press
            // search to run it.
            case R.id.tv1:
                etSearch.setText(tv1.getText().toString());
                break;
            case R.id.tv2:
                etSearch.setText(tv2.getText().toString());
                break;
            case R.id.tv3:
                etSearch.setText(tv3.getText().toString());
                break;
            case R.id.tv4:
                etSearch.setText(tv4.getText().toString());
                break;
            case R.id.tv5:
                etSearch.setText(tv5.getText().toString());
                break;
            case R.id.tv6:
                etSearch.setText(tv6.getText().toString());
                break;
            case R.id.tv7:
                etSearch.setText(tv7.getText().toString());
                break;
            case R.id.tv8:
                etSearch.setText(tv8.getText().toString());
                break;
        }
    }

    //商品名称搜索
    private void initGoodsSearch() {
        OkHttpUtils.post().url(Url.URL + "goodsFace/goodsSearch")
                .addParams("goodsName", searchText)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored: no message is shown and the list keeps any earlier
                    // results.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("goodsFace/goodsSearch",response);
                        Gson gson = new Gson();
                        goodsSearch = gson.fromJson(response, GoodsSearch.class);
                        // A new adapter is built for every response, so the row click listener
                        // below has to be set again each time.
                        dataArrayDeatilAdapter = new DataArrayDeatilAdapter(getBaseContext(),goodsSearch);
                        rc.setAdapter(dataArrayDeatilAdapter);
                        // Even an empty result replaces the adapter, so old results are cleared
                        // before the toast appears.
                        if (goodsSearch.getData().size()==0){
                            Toast.makeText(SearchActivity.this, "没有相关商品", Toast.LENGTH_SHORT).show();
                        }
                        dataArrayDeatilAdapter.setOnRlClickListener(new DataArrayDeatilAdapter.OnRlClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, GoodsdetailActivity.class);
                                // The detail screen receives the whole result plus the tapped
                                // position, with type 4 placed next to it in the bundle.
                                intent.putExtra("arrayDtailBean", goodsSearch);
                                Bundle bundle = new Bundle();
                                bundle.putInt("Position", position);
                                bundle.putInt("type", 4);
                                intent.putExtra("bundle", bundle);
                        startActivity(intent);

                            }
                        });
                    }
                });
    }


    /**
     * Writes the whole list: history_size first, then each entry from Status_0 upward, overwriting
     * earlier slots. commit writes synchronously, so the history is saved before the query is
     * sent.
     */
    private void addhistory(List<String> strData) {
        editor.putInt("history_size",strData.size());
        for (int i=0;i<strData.size();i++){
            editor.remove("Status_"+i);
            editor.putString("Status_"+i,strData.get(i));
        }
        editor.commit();
    }
}
