/*
 * Shows the goods of one shop picked on the category page, and opens a goods detail screen when a
 * row is tapped. onCreate reads the CategoryBean and the position from the launching intent,
 * titles the screen with that shop's name, and asks goods() for the shop's goods. The response is
 * parsed twice: once into goodsListBean, which is kept for the click handler, and once into
 * GoodsZcListBean, whose items become the row text. Both parses read the same response, so row i
 * of the list and item i of goodsListBean describe the same goods.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.CategoryBean;
import com.beltetix.island.bean.GoodsListBean;
import com.beltetix.island.bean.GoodsZcListBean;
import com.beltetix.island.context.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页所选店家的商品
 */
public class ClassificationdetailActivity extends BaseActivity {

    /**
     * Null until the first successful response, then set in goods() and sent whole with every row
     * click.
     */
    private GoodsListBean goodsListBean;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classificationdetail);
        // The caller must supply the "categoryBean" extra and a "bundle" extra holding "Position".
        // If the bundle is missing, getInt is called on null and throws NullPointerException.
        CategoryBean categoryBean = (CategoryBean) getIntent().getSerializableExtra("categoryBean");
        int position = getIntent().getBundleExtra("bundle").getInt("Position");
        // Position indexes the category's data list; for example, 2 selects the third shop.
        CategoryBean.DataBean shop = categoryBean.getData().get(position);
        ((TextView) findViewById(R.id.tv_title)).setText(shop.getName());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (ListView) findViewById(R.id.lv);
        // Rows exist only after a response sets the adapter, and goodsListBean is assigned before
        // that in the same callback, so a click always has the list to send.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassificationdetailActivity.this, GoodsdetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped row index goes in "Position" alongside "type" 0, and the full list
                // travels as the goodsListBean extra.
                bundle.putInt("type", 0);
                bundle.putInt("Position", position);
                intent.putExtra("bundle", bundle);
                intent.putExtra("goodsListBean", goodsListBean);
                startActivity(intent);
            }
        });
        goods(shop.getId());
    }

    /**
     * operatorId is the shop id taken from the category data. Only pageNo "1" is requested.
     */
    private void goods(String operatorId) {
        // operatorStyle "1"：typeId 是店家 id（"0" 为商品类型 id）
        OkHttpUtils.post().url(Url.URL + "goodsFace/goodsByTypeId")
                .addParams("typeId", operatorId)
                .addParams("pageNo", "1")
                .addParams("operatorStyle", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("goodsByTypeId", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // "000" marks success; any other result toasts the server's message
                            // instead.
                            if (object.getString("result").equals("000")) {
                                Gson gson = new Gson();
                                goodsListBean = gson.fromJson(response, GoodsListBean.class);
                                // The second parse reads the same JSON through GoodsZcListBean
                                // only to build the display strings.
                                GoodsZcListBean goodsZcListBean = gson.fromJson(response, GoodsZcListBean.class);
                                List<String> goods = new ArrayList<>();
                                for (GoodsZcListBean.DataBean dataBean : goodsZcListBean.getData()) {
                                    // Each row shows the name, two spaces, a yen sign and the rush
                                    // price. For example, goodsname "Apple" with rushprice "3.5"
                                    // shows "Apple  ￥3.5".
                                    goods.add(dataBean.getGoodsname() + "  ￥" + dataBean.getRushprice());
                                }
                                // A new ArrayAdapter replaces any earlier one, built from the
                                // plain strings with the platform's one-line list item layout.
                                lv.setAdapter(new ArrayAdapter<>(ClassificationdetailActivity.this,
                                        android.R.layout.simple_list_item_1, goods));
                            } else {
                                Toast.makeText(ClassificationdetailActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
