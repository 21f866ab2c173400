/*
 * Shows the goods of one order in mylistview, loaded using the orderId string extra. onCreate
 * binds the views, then calls intinfo. intinfo posts orderId to orderDetail, parses the whole
 * response into orderBean and installs an OrderGoodsAdapter. Each item callback from that adapter
 * asks for confirmation in a dialog. If the user accepts, it opens the dialer with the phone
 * number of the matching entry in orderBean's area goods array.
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
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.adapter.OrderGoodsAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.OrderBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OrderGoodsActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.mylistview)
    ListView mylistview;
    private String orderId;
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        ButterKnife.bind(this);
        // getStringExtra gives null if the caller set no orderId; the value goes unchanged into
        // the request parameter.
        orderId = getIntent().getStringExtra("orderId");
        intinfo();

    }

    private void intinfo() {
        OkHttpUtils
                .post()
                .url(Url.URL + "courierFace/orderDetail")
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("courierFace/orderDetail", response);
                        Gson gson = new Gson();
                        // The whole response body maps to OrderBean, whose area goods array
                        // supplies both the list rows and the phone numbers dialed below.
                        orderBean = gson.fromJson(response, OrderBean.class);
                        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getBaseContext(), orderBean);
                        orderGoodsAdapter.setOnItemClickListener(new OrderGoodsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                new AlertDialog.Builder(OrderGoodsActivity.this)
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in and does not place the call itself;
                                                // orderBean is read from the field when the button
                                                // is pressed.
                                                Intent data = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderBean.getAreaGoodsArray().get(position).getAreaPhone()));
                                                data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(data);
                                            }
                                        })
                                        .setTitle("温馨提示")
                                        .setMessage("确定拨打吗？")
                                        .show();

                            }
                        });
                        mylistview.setAdapter(orderGoodsAdapter);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * Called by the listener the ViewBinder sets on back; finishing returns to the previous
     * screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
