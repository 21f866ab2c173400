/*
 * Shows one product's detail screen. onCreate binds the views, registers for EventBus events and
 * reads the login state, which for a logged-in user also fetches the cart and shows its total. It
 * then reads the launching Intent's bundle to find a goods id and posts it to the server. The
 * detail response fills in the name, price, sales count, a detail image sized to the screen width,
 * a banner carousel and one customer comment. Collect, add-to-cart and the cart-total button act
 * only when isLogin is true and otherwise open LoginActivity with type 1. A successful add posts
 * EventBus message 3 and sums the cart again.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.beltetix.island.context.Url;
import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.GoodsListBean;
import com.beltetix.island.bean.HotSnacksArrayDetailBean;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.SalesVolumeBean;
import com.beltetix.island.bean.ShoppingCartListBean;
import com.beltetix.island.newbean.GoodsDetail;
import com.beltetix.island.newbean.GoodsSearch;
import com.beltetix.island.newbean.HomePage;
import com.beltetix.island.utils.SPHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsdetailActivity extends BaseActivity {

    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.iv_click_share)
    ImageView ivClickShare;
    @Bind(R.id.tv_my_goodsName)
    TextView tvMyGoodsName;
    @Bind(R.id.tv_my_price)
    TextView tvMyPrice;
    @Bind(R.id.tv_my_sale)
    TextView tvMySale;
    @Bind(R.id.tv_onclik_collect)
    TextView tvOnclikCollect;
    @Bind(R.id.tv_onclik_add_car)
    TextView tvOnclikAddCar;
    @Bind(R.id.banner_home)
    BGABanner mContentBanner;
    @Bind(R.id.iv)
    SubsamplingScaleImageView imageView;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_all_price)
    TextView tv_all_price;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_onclik_comment)
    TextView tvOnclikComment;
    @Bind(R.id.tv_pjtitle)
    TextView tvPjtitle;
    /**
     * Ratio of screen width to detail-image width, written when the bitmap load finishes and read
     * when the file download finishes. The two loads run independently, so the value read is
     * whatever scale holds at that moment, starting at 0f.
     */
    private float scale;
    /**
     * Star shown above the collect label once a collection succeeds. Its bounds are set in
     * onCreate because setCompoundDrawables draws using bounds that are already set.
     */
    private Drawable img_off;
    private GoodsListBean goodsListBean;
    private HotSnacksArrayDetailBean hotSnacksArrayDetailBean;
    private GoodsSearch goodsSearch;
    private GoodsDetail goodsDetail;
    /**
     * Index into the list carried by the Intent for source types 0, 1, 3 and 4.
     */
    private int position;
    private String goodsId;
    private HomePage homePage;
    private SalesVolumeBean salesVolumeBean;
    private String areaid;
    private ShoppingCartListBean shoppingCartListBean;
    String shareTextStart = "【日本桌游翻转棒】，复制这条信息";
    String shareTextMiddle = "￥Mzkx0rs2cCd￥";
    String shareTextEnd = "后打开「示例商店」";
    /**
     * Read from the "login" preferences key "islogin" by initInfo and read again when EventBus
     * message 5 arrives. Every action that needs a logged-in user checks this field.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail2);
        ButterKnife.bind(this);
        // Registration is what lets onEvent receive login-change messages.
        EventBus.getDefault().register(this);

        // Login state is loaded before initintent so that isLogin and the user id are already set
        // before the user can reach any click handler.
        initInfo();


        initintent();
        // The star is only used inside the collect callback, which needs a click and a server
        // reply, so loading it after the requests have started is early enough.
        img_off = getResources().getDrawable(R.mipmap.yellowbigstar);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                img_off.getMinimumHeight());


    }

    /**
     * For a logged-in user, parses the stored "logininfo" JSON with Gson into LoginBean2 and
     * copies the id, phone, password and image into the user fields. userName gets a fixed
     * placeholder. It then calls shop() to refresh the cart total; when logged out, nothing is
     * fetched and the fields keep their previous values.
     */
    private void initInfo() {
        SPHelper sphelperlogin = new SPHelper(getBaseContext(), "login");
        isLogin = sphelperlogin.getBoolean("islogin");
        if (isLogin) {
            SPHelper spHelper = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = spHelper.getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean2 = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean2.getData().getId();
            phone2 = loginBean2.getData().getPhone();
            password = loginBean2.getData().getPassword();
            img = loginBean2.getData().getImg();
            userName = "暂无";
            shop();
        }
    }

    /**
     * Fetches the user's cart and shows its total in tv_all_price as HTML. The total is the sum of
     * goodsNum × rushPrice over all entries, for example 2 × 9.9 + 1 × 5 = 24.8, shown as
     * "￥24.80". Network errors are ignored, so the previous text stays on screen.
     */
    private void shop() {
        OkHttpUtils.post().url(Url.URL + "shopping/shoppingCartList")
                .addParams("userid", myUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 所有购物车商品
                        Log.e("shoppingCartList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // "000" is the success code that every request in this class compares
                            // against. Any other value leaves the total unchanged.
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                shoppingCartListBean = gson.fromJson(response, ShoppingCartListBean.class);
                                double price = 0;
                                for (int i = 0; i < shoppingCartListBean.getData().size(); i++) {
                                    double a = shoppingCartListBean.getData().get(i).getGoodsNum() *
                                            shoppingCartListBean.getData().get(i).getRushPrice();
                                    price = price + a;
                                }

                                // The pattern "0.00" always gives two decimals and at least one
                                // integer digit, so an empty cart gives "0.00" and 0.5 gives
                                // "0.50".
                                DecimalFormat df = new DecimalFormat("0.00");
                                String allprice = "总价：<font color='#FF0000'><small>" + "￥" +
                                        df.format(price) + "</small></font>";
                                tv_all_price.setText(Html.fromHtml(allprice));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Delivered on the main thread. Only message 5 is handled here: it reloads the login state
     * and, when the user is logged in, the cart total. All other message values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.shuaxin == 5) {
            //        登录了

            initInfo();

        }

    }

    //  轮播图
    private void initLunBo(List imgs) {

        // Sets the height to the banner's current width to make it square. The cast assumes the
        // banner's parent is a LinearLayout. The width is whatever was measured when the detail
        // response arrived.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentBanner.getLayoutParams();
        params.height = mContentBanner.getWidth();
        mContentBanner.setLayoutParams(params);


        // Each banner item's model is an image URL string that Glide loads into the item's
        // ImageView.
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(GoodsdetailActivity.this)
                        .load(model)
                        .into(itemView);
            }
        });
        // The three fixed tip strings are passed together with the image list for every product.
        mContentBanner.setData(imgs, Arrays.asList("提示文字1", "提示文字2", "提示文字3"));
    }


    //  设置图片
    private void initIv(String goodsdetail) {

        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        // The same URL is loaded twice. This first load decodes a Bitmap only to measure its width
        // and compute scale, and the second downloads the file that is actually displayed.
        Glide.with(this)
                .load(goodsdetail)
                .asBitmap()

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int Width = resource.getWidth();
                        WindowManager manager = getWindowManager();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        manager.getDefaultDisplay().getMetrics(outMetrics);
                        //这个是手机的横向分辨率
                        int phoneWidthPx = outMetrics.widthPixels;
                        //得到宽度比例
                        scale = (float) phoneWidthPx / Width;
                    }
                });

        // Loads the image from a local file so SubsamplingScaleImageView can decode it tile by
        // tile instead of holding one full bitmap in memory.
        Glide.with(this).load(goodsdetail).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The state gives the start scale, center point (0,0) and orientation 0.
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));

            }

        });
    }


    /**
     * The bundle's "type" value names the screen that opened this one. Types 0, 1, 3 and 4 read a
     * list bean from a Serializable extra and take the id of the item at "Position". Types 2, 5, 6
     * and 7 read "goodsId" directly. If the extra is not of the expected class, no id is set and
     * no request is sent. A missing "type" reads as 0.
     */
    private void initintent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        int type_where = bundle.getInt("type");


        switch (type_where) {
            case 0:
                position = bundle.getInt("Position");
                Serializable goodsListBeanSerializable = intent.getSerializableExtra("goodsListBean");
                if (goodsListBeanSerializable instanceof GoodsListBean) {
                    goodsListBean = (GoodsListBean) goodsListBeanSerializable;
                    // For example, Position 3 selects the fourth item in the list and uses its id.
                    goodsId = goodsListBean.getData().get(position).getId();
                    Log.e("goodsId", goodsId);
                    goods(goodsId, areaid);

                }

                break;
            case 1:
                position = bundle.getInt("Position");
                Serializable salesVolumeBeanSerializable = intent.getSerializableExtra("salesVolumeBean");
                if (salesVolumeBeanSerializable instanceof SalesVolumeBean) {
                    salesVolumeBean = (SalesVolumeBean) salesVolumeBeanSerializable;
                    goodsId = salesVolumeBean.getData().get(position).getId();
                    Log.e("goodsId", goodsId + "////" + areaid);
                    goods(goodsId, areaid);

                }
                break;
            case 2:
                goodsId = bundle.getString("goodsId");
                goods(goodsId, areaid);
                Log.e("goodsId", goodsId + "////" + areaid);
                break;
            case 3:
                position = bundle.getInt("Position");
                Serializable hotSerializable = intent.getSerializableExtra("hotSnacksArrayDetailBean");
                if (hotSerializable instanceof HotSnacksArrayDetailBean) {
                    hotSnacksArrayDetailBean = (HotSnacksArrayDetailBean) hotSerializable;
                    goodsId = hotSnacksArrayDetailBean.getData().get(position).getId();
                    Log.e("goodsId", goodsId + "////" + areaid);
                    goods(goodsId, areaid);
                }
                break;
            case 4:
                position = bundle.getInt("Position");
                Serializable goodsDeailSerializable = intent.getSerializableExtra("arrayDtailBean");
                if (goodsDeailSerializable instanceof GoodsSearch) {
                    goodsSearch = (GoodsSearch) goodsDeailSerializable;
                    goodsId = goodsSearch.getData().get(position).getId();
                    Log.e("goodsId", goodsId + "////" + areaid);
                    goods(goodsId, areaid);

                }
                break;
            case 5:
                goodsId = bundle.getString("goodsId");
                goods(goodsId, areaid);

                break;
            case 6:
                goodsId = bundle.getString("goodsId");
                goods(goodsId, areaid);
                Log.e("goodsId", goodsId + "////" + areaid);

                break;
            case 7:
                goodsId = bundle.getString("goodsId");
                goods(goodsId, areaid);
                Log.e("goodsId", goodsId + "////" + areaid);

                break;
        }


    }

    /**
     * Shows a loading indicator, then posts only the goods id to the detail endpoint. Every branch
     * of both callbacks calls dismiss(), so the indicator closes on success, on a server error, on
     * unparseable JSON and on a network failure.
     */
    private void goods(String goodsid, String areaid1) {
        // 商品详情
        showLoad("");
        OkHttpUtils.post().url(Url.URL + "goodsFace/goodsDetail")
                .addParams("id", goodsid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        Toast.makeText(GoodsdetailActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        Log.e("goods111", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("getImgUrlArray()",response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // The whole detail is parsed with Gson, while the raw JSONObject is
                            // used only for the result code and for logging.
                            if (result.equals("000")) {
                                dismiss();
                                Gson gson = new Gson();
                                goodsDetail = gson.fromJson(response, GoodsDetail.class);
                                tvMyGoodsName.setText(goodsDetail.getData().getGoodsname());
                                tvMyPrice.setText("￥" + goodsDetail.getData().getPrice());
                                tvMySale.setText("累计销售" + goodsDetail.getData().getSale() + "笔");
                                tvDate.setText(goodsDetail.getData().getGuaranteePeriod() + "");
                                // The detail image and the banner both load asynchronously, so
                                // they can appear after the text fields have been filled.
                                initIv(goodsDetail.getData().getGoodsdetail());
                                initLunBo(goodsDetail.getData().getImgs());
                                String data1 = jsonObject.getString("data");
                                JSONObject object = new JSONObject(data1);
                                // The comment section has its own result code inside the detail
                                // bean. When it is not "000", the title reads "暂无评价" and the
                                // button that opens all comments is hidden.
                                if (goodsDetail.getGoodsCommentResult().equals("000")) {
                                    name.setText(goodsDetail.getGoodsCommentData().getUserName());
                                    tvTime.setText(goodsDetail.getGoodsCommentData().getCommenttime());
                                    tvComment.setText(goodsDetail.getGoodsCommentData().getComment());
                                    // 加载顾客头像
                                    Glide.with(getBaseContext()).load(goodsDetail.getGoodsCommentData().getImgUrl()).into(head);


                                } else {
                                    tvPjtitle.setText("暂无评价");
                                    tvOnclikComment.setVisibility(View.GONE);
                                }

                            } else {
                                dismiss();
                                Toast.makeText(GoodsdetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("goods111", jsonObject.toString());
                        } catch (JSONException e) {
                            dismiss();
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Shares the joined text to WeChat through Umeng's ShareAction, and shareListener reports the
     * outcome in a toast.
     */
    @OnClick(R.id.iv_click_share)
    public void onViewClicked() {


        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withText(shareTextStart + shareTextMiddle + shareTextEnd)
                .setCallback(shareListener)
                .share();


    }

    //        分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GoodsdetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GoodsdetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodsdetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Dispatches collect and add-to-cart by view id. Both send a logged-out user to LoginActivity
     * with type 1. A successful login there is then picked up through EventBus message 5.
     */
    @OnClick({R.id.tv_onclik_collect, R.id.tv_onclik_add_car})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.tv_onclik_collect://收藏

                if (!isLogin) {
                    Intent intent = new Intent(GoodsdetailActivity.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Log.e("goodsFace/collection", areaid + "///");
                    // Sends the user id and the current goodsId. goodsId is set only after
                    // initintent has resolved a source, so it is null if none was found.
                    OkHttpUtils.post().url(Url.URL + "userSetingFace/collection")
                            .addParams("userId", myUserId)
                            .addParams("goodsId", goodsId)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // 商品收藏
                                    Log.e("goodsFace/collection", response + "///");
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String result = jsonObject.getString("result");
                                        String message = jsonObject.getString("message");
                                        // The server's message is shown whatever the result. Only
                                        // "000" changes the icon.
                                        Toast.makeText(GoodsdetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                        if (result.equals("000")) {
                                            // The arguments are left, top, right and bottom, so
                                            // the star is placed above the label text.
                                            tvOnclikCollect.setCompoundDrawables(null, img_off, null, null);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

                break;
            case R.id.tv_onclik_add_car://加入购物车
                Log.e("SPHelperlogin", isLogin + "");
                if (!isLogin) {
                    Intent intent = new Intent(GoodsdetailActivity.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                } else {

                    addShoppingCart();
                }
                break;
        }
    }

    /**
     * Adds exactly one unit of the current product. On success it posts EventBus message 3 for
     * other subscribers and calls shop() so the total on this screen includes the new item. On
     * failure it shows "添加失败", and network errors produce no message.
     */
    private void addShoppingCart() {
        OkHttpUtils.post().url(Url.URL + "shopping/addShoppingCart")
                .addParams("userid", myUserId)
                .addParams("goodsid", goodsId)
                .addParams("goodsNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 添加商品到购物车
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(GoodsdetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new EventBusMessage(3));
                                shop();
                            } else {
                                Toast.makeText(GoodsdetailActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("addShoppingCart11", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closes only this activity, going back to whichever screen started it.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }

    }

    /**
     * When logged in, posts EventBus message 6, then opens MainActivity with extra "index" 2 and
     * finishes this screen, so Back does not return to this product.
     */
    @OnClick(R.id.tv_all_price)
    public void onView1Clicked() {
        if (!isLogin) {
            Intent intent = new Intent(GoodsdetailActivity.this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new EventBusMessage(6));
            startActivity(new Intent(this, MainActivity.class).putExtra("index", 2));
            finish();
        }
    }

    /**
     * Passes the current goodsId to CommentActivity under the key "goodsid", inside a "bundle"
     * extra, the same layout the other screens use.
     */
    @OnClick(R.id.tv_onclik_comment)
    public void onViewClicked1() {
        Intent intent = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsId);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
