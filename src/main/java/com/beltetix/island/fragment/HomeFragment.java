/*
 * Drives the shop's home screen. It works out which residential area the user belongs to, loads
 * that area's home page data and fills a banner, four product lists, a category grid and an
 * address label from it. Control starts in initinfo, which reads the cached login state. For a
 * logged-in user the address list is fetched and its default entry supplies the area id; a guest,
 * or a user with no default, gets requests with an empty area id plus a dialog offering
 * HousingActivity. initHomeData and mall2 post that id to the same homePage endpoint and each
 * replaces the shared homePage field: one feeds the product lists and banner, the other the
 * category grid. EventBus codes 5, 7 and 8 restart parts of this flow, and scroll callbacks swap
 * between two search entries.
 */
package com.beltetix.island.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beltetix.island.R;
import com.beltetix.island.activity.FlashsaleActivity;
import com.beltetix.island.activity.GoodsdetailActivity;
import com.beltetix.island.activity.HotSnacksActivity;
import com.beltetix.island.activity.HousingActivity;
import com.beltetix.island.activity.MessageActivity;
import com.beltetix.island.activity.SalesVolumeActivity;
import com.beltetix.island.activity.SearchActivity;
import com.beltetix.island.adapter.CategoryAdapter;
import com.beltetix.island.adapter.CollectionAdapter;
import com.beltetix.island.adapter.FlashSale2Adapter;
import com.beltetix.island.adapter.HotSnacksAdapter;
import com.beltetix.island.adapter.SalesVolumeAdapter;
import com.beltetix.island.base.BaseFragment;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.context.Url;
import com.beltetix.island.newbean.HomePage;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.view.HoverScrollView;
import com.beltetix.island.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements HoverScrollView.OnScrollListener {

    @Bind(R.id.message)
    ImageView message;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.rv2)
    RecyclerView rv2;
    @Bind(R.id.rv3)
    RecyclerView rv3;
    @Bind(R.id.gv)
    MyGridView gv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_xianshi)
    TextView tvXianshi;
    @Bind(R.id.s)
    TextView s;
    @Bind(R.id.dian)
    ImageView dian;
    @Bind(R.id.m)
    TextView m;
    @Bind(R.id.dian2)
    ImageView dian2;
    @Bind(R.id.h)
    TextView h;
    @Bind(R.id.ll_flash_sale)
    LinearLayout llFlashSale;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.sv)
    HoverScrollView sv;
    @Bind(R.id.search2)
    TextView search2;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.s_ll)
    LinearLayout sLl;
    @Bind(R.id.rc_1)
    RecyclerView rc1;
    @Bind(R.id.banner_home)
    BGABanner mContentBanner;
    @Bind(R.id.tv_weekday)
    TextView tvWeekday;
    /**
     * Parsed home page response; initHomeData and mall2 both write it, so it holds whichever of
     * their responses arrived last.
     */
    private HomePage homePage;
    private FlashSale2Adapter flashSale2Adapter;
    private SalesVolumeAdapter salesVolumeAdapter;
    private HotSnacksAdapter hotSnacksAdapter;
    private CollectionAdapter collectionAdapter;
    private UserAddressList userAddressList;
    /**
     * Set in onAttach; stays null when the host does not implement OnFragmentListener. The
     * category grid click uses it to ask the host to switch pages.
     */
    private OnFragmentListener mListener;
    /**
     * Area id of the chosen community; empty means none is chosen. In that case the three list
     * click listeners show a toast instead of opening their activities. It starts empty, so a
     * guest's first requests carry an empty areaid.
     */
    private String userAddressId = "";
    private CategoryAdapter categoryAdapter;
    /**
     * True while search2 is the visible entry and imageView2 is hidden. onScroll flips it so each
     * state change animates only once.
     */
    private boolean isFirst = false;

    /**
     * Registers with EventBus before the login check so that refresh messages reach onEvent. Each
     * horizontal RecyclerView gets its own LinearLayoutManager because one layout manager can be
     * attached to only one RecyclerView.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        EventBus.getDefault().register(this);
        //读取登录状态
        initinfo();
        // The fragment receives scroll offsets in onScroll, which animates between the two search
        // entries.
        sv.setOnScrollListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv2.setLayoutManager(manager2);
        rv3.setLayoutManager(manager3);
    }

    /**
     * Runs on the main thread, so it may touch views directly. Code 5 re-reads the login state and
     * restarts the whole load. Code 7 carries an already chosen area id and community name: it
     * skips the address list, reloads both home requests for that id and stores it in the shared
     * Url.Areaid. Code 8 only refetches the address list to find the default again. Other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.shuaxin == 5) {
            initinfo();
        } else if (message.shuaxin == 7) {
            userAddressId = message.addressid;
            tvAddress.setText(message.address);
            initHomeData(userAddressId);
            mall2(userAddressId);
            Url.Areaid = userAddressId;
            Log.e("initHomeData", userAddressId);
        } else if (message.shuaxin == 8) {
            initAddressId();
        }
    }


    //读取缓存中的登录状态和用户信息
    private void initinfo() {
        // islogin and id are inherited fields. The cached login JSON is parsed only when the flag
        // is set, and its user id is what initAddressId sends as userid.
        islogin = new SPHelper(getContext(), "login").getBoolean("islogin");
        if (islogin) {
            String info = new SPHelper(getContext(), "userinfo").getString("logininfo");
            Gson gson = new Gson();
            LoginBean2 loginBean = gson.fromJson(info, LoginBean2.class);
            id = loginBean.getData().getId();
            initAddressId();
        } else {
            // Without a login there is no address list to consult. Both home requests go out with
            // the current userAddressId, which is empty unless a code-7 event set it, and the user
            // is prompted to pick a community.
            initHomeData(userAddressId);
            mall2(userAddressId);
            Log.e("initHomeData", "initinfo()222222");

            // The positive button opens HousingActivity with type 0 inside a bundle extra named
            // bundle, the same extras the address label click sends. The negative button only
            // closes the dialog.
            new AlertDialog.Builder(getContext())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("立即前往设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), HousingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    })
                    .setTitle("温馨提示")
                    .setMessage("请选择所在的小区，系统将为您匹配精准的社区数据")
                    .show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //首页区域请求
    private void initAddressId() {
        // Requests page 1 of the user's address list; a result of 000 means success. The response
        // decides the area id: the default entry's aeraid, or empty when there is none. Both home
        // requests are then issued with it. onError has no body, so on a network failure neither
        // home request is sent.
        OkHttpUtils
                .post()
                .url(Url.URL + "userSetingFace/userAddressList")
                .addParams("currentPage", "1")
                .addParams("userid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A response can arrive after onDestroyView has nulled the bound fields;
                        // checking getView first keeps the handler away from those views.
                        if (getView() == null) return;
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            Log.e("UserAddress", response);
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                userAddressList = gson.fromJson(response, UserAddressList.class);
                                // Reset before the scan so a previous default does not survive
                                // when the new list has none.
                                userAddressId = "";
                                // Every entry whose isDefault is "1" overwrites the id, the label
                                // and Url.Areaid, so when several entries are marked default the
                                // last one wins.
                                for (int i = 0; i < userAddressList.getData().size(); i++) {
                                    if (userAddressList.getData().get(i).getIsDefault().equals("1")) {
                                        userAddressId = userAddressList.getData().get(i).getAeraid();
                                        tvAddress.setText(userAddressList.getData().get(i).getCommunity());
                                        Url.Areaid = userAddressId;
                                        Log.e("userAddressId", userAddressList.getData().get(i).getCommunity() + "//" + userAddressId);
                                    }
                                }
                                // An empty id here means no default address. The home requests
                                // still go out with an empty areaid, the label asks the user to
                                // choose, and the same HousingActivity prompt as the guest path is
                                // shown.
                                if (userAddressId.length() == 0) {
                                    initHomeData(userAddressId);
                                    mall2(userAddressId);
                                    tvAddress.setText("选择地址");
                                    new AlertDialog.Builder(getContext())
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("立即前往设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(getContext(), HousingActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", 0);
                                                    intent.putExtra("bundle", bundle);
                                                    startActivity(intent);
                                                }
                                            })
                                            .setTitle("温馨提示")
                                            .setMessage("请选择所在的小区，系统将为您匹配精准的社区数据")
                                            .show();
                                } else {
                                    initHomeData(userAddressId);
                                    mall2(userAddressId);
                                }

                            } else {
                                // A non-000 result skips the reset above, so userAddressId keeps
                                // whatever it held before the call.
                                initHomeData(userAddressId);
                                tvAddress.setText("选择地址");
                                mall2(userAddressId);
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


    //首页商品请求
    private void initHomeData(String userAddressId) {
        // On a 000 result it builds new adapters for every product list from a fresh HomePage, so
        // each call fully replaces the previous content. It also loads the advertisement image and
        // rebuilds the banner. Non-000 results and network errors change nothing on screen.
        Log.e("userAddressId", userAddressId);
        OkHttpUtils
                .post()
                .url(Url.URL + "indexFace/homePage")
                .addParams("areaid", userAddressId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Log.e("userAddressId", response);
                        try {
                            final JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                homePage = new HomePage();
                                // The parsed bean feeds the adapters. The raw JSONObject is kept
                                // final so the grid and cart listeners below can read item ids
                                // from it later.
                                homePage = gson.fromJson(response, HomePage.class);
                                //限时抢购
                                flashSale2Adapter = new FlashSale2Adapter(getContext(), homePage);
                                // Adapters are recreated rather than updated, so click listeners
                                // have to be attached again after every response.
                                rv.setAdapter(flashSale2Adapter);
                                flashSale2Adapter.setOnItemClickListener(onItemClickListener);

                                //销量排行
                                salesVolumeAdapter = new SalesVolumeAdapter(getContext(), homePage);
                                rv2.setAdapter(salesVolumeAdapter);
                                salesVolumeAdapter.setOnItemClickListener(onSalesItemClickListener);

                                //特色零食
                                hotSnacksAdapter = new HotSnacksAdapter(getContext(), homePage);
                                rv3.setAdapter(hotSnacksAdapter);
                                hotSnacksAdapter.setOnItemClickListener(onHotItemClickListener);

                                //爆款推荐
                                collectionAdapter = new CollectionAdapter(getActivity(), homePage);
                                gv.setAdapter(collectionAdapter);
                                Log.e("collectionAdapter", homePage.getHotRecommendArray().size() + " ///////");
                                // Grid taps read the goods id from hotRecommendArray in the
                                // captured raw response, not from homePage. A tap at position 2
                                // opens the third array entry with type 2. A position past the end
                                // of the array raises JSONException, which is only printed.
                                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            String husuanId = object.getJSONArray("hotRecommendArray").getJSONObject(position).getString("id");
                                            Intent intent = new Intent(getActivity(), GoodsdetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 2);
                                            bundle.putString("goodsId", husuanId);
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                                //爆款推荐加入购物车
                                collectionAdapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        try {
                                            // The adapter's own callback, separate from the grid
                                            // tap, adds one unit of the same hotRecommendArray
                                            // item to the current user's cart.
                                            String husuanId = object.getJSONArray("hotRecommendArray").getJSONObject(position).getString("id");
                                            OkHttpUtils
                                                    .post()
                                                    .url(Url.URL + "shopping/addShoppingCart")
                                                    .addParams("userid", HomeFragment.this.id)
                                                    .addParams("goodsid", husuanId)
                                                    .addParams("goodsNum", "1")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            if (getView() == null) return;
                                                            Log.e("addShoppingCart", response);
                                                            try {
                                                                JSONObject object = new JSONObject(response);
                                                                String result = object.getString("result");
                                                                if (result.equals("000")) {
                                                                    // A successful add posts EventBus code 3. The
                                                                    // server's message text is shown whether the add
                                                                    // succeeded or not.
                                                                    EventBus.getDefault().post(new EventBusMessage(3));
                                                                    Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // Both lists are filled in the same loop, so index i in each
                                // refers to the same carousel entry; initLunBo relies on this when
                                // mapping a banner click to its link.
                                List<String> img = new ArrayList<>();
                                final List<String> links = new ArrayList<>();
                                for (int i = 0; i < homePage.getCarouselImgUrl().size(); i++) {
                                    img.add(homePage.getCarouselImgUrl().get(i).getImgurl());
                                    links.add(homePage.getCarouselImgUrl().get(i).getLinkurl());
                                }

                                Glide.with(getContext()).load(homePage.getAdvertisementImgUrl()).into(iv);
                                initLunBo(img, links);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The clicked position is ignored; FlashsaleActivity receives only the area id, under the
     * extra name userAddressId.
     */
    private FlashSale2Adapter.OnItemClickListener onItemClickListener = new FlashSale2Adapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (userAddressId.length() == 0) {
                Toast.makeText(getContext(), "请先选择地区", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(getActivity(), FlashsaleActivity.class).putExtra("userAddressId", userAddressId));
            }
        }
    };


    //销量排行
    private SalesVolumeAdapter.OnItemClickListener onSalesItemClickListener = new SalesVolumeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (userAddressId.length() == 0) {
                Toast.makeText(getContext(), "请先选择地区", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(getActivity(), SalesVolumeActivity.class).putExtra("userAddressId", userAddressId));
            }
        }
    };

    //特色零食
    private HotSnacksAdapter.OnItemClickListener onHotItemClickListener = new HotSnacksAdapter.OnItemClickListener() {
        // Once an area is chosen, opens HotSnacksActivity with the same userAddressId extra.
        @Override
        public void onItemClick(View view, int position) {
            if (userAddressId.length() == 0) {
                Toast.makeText(getContext(), "请先选择地区", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(getActivity(), HotSnacksActivity.class).putExtra("userAddressId", userAddressId));
            }
        }
    };


    /**
     * The parameter id holds the link values built alongside imgUrls and shadows the inherited
     * user id field. A click at position p opens GoodsdetailActivity with type 7 and the p-th link
     * as goodsId.
     */
    private void initLunBo(List<String> imgUrls, final List<String> id) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mContentBanner.getLayoutParams(); //取轮播图当前的布局参数
        // Integer division halves the screen width, so a 1080-pixel-wide screen gives a
        // 540-pixel-tall banner. The cast requires the banner's parent to be a LinearLayout,
        // otherwise it throws ClassCastException.
        linearParams.height = dm.widthPixels / 2;// 高度设为屏幕宽度的一半

        mContentBanner.setLayoutParams(linearParams); //应用布局参数到轮播图
        // 设置页码切换过程的时间长度
        mContentBanner.setPageChangeDuration(2000);
        // viewpager加载网络图片用法
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(getActivity()).load(model).into(itemView);
            }
        });
        // The second argument is a fixed list of three strings, whatever the number of images.
        mContentBanner.setData(imgUrls, Arrays.asList("提示文字1", "提示文字2", "提示文字3"));


        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent(getActivity(), GoodsdetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                bundle.putString("goodsId", id.get(position).toString());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }


    //所有商品种类请求
    private void mall2(String areaid) {
        // Posts to the same homePage endpoint as initHomeData but uses only the categories. A 000
        // result builds a five-column grid whose item clicks pass the position to the host through
        // mListener. Once the view check passes, every outcome calls dismiss. A network error also
        // shows a connection-failure toast, and a non-000 result shows the server's message.
        showLoad("");
        OkHttpUtils
                .post()
                .url(Url.URL + "indexFace/homePage")
                .addParams("areaid", areaid)
                .build()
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
                        Log.e("goodsFace/goodsType", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                homePage = new HomePage();
                                homePage = gson.fromJson(response, HomePage.class);
                                categoryAdapter = new CategoryAdapter(getContext(), homePage);
                                // Five columns per row, so the category at position 8 sits in the
                                // second row, fourth column.
                                GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
                                rc1.setLayoutManager(manager);
                                rc1.setAdapter(categoryAdapter);

                                categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The category's position is the action sent to the host;
                                        // what the activity switches to is decided there.
                                        mListener.onFragmentAction(position);
                                    }
                                });
                                dismiss();
                            } else {
                                String message = object.getString("message");
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        } catch (JSONException e) {
                            dismiss();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs right after the base class produces the view, so the @Bind fields are valid
        // from here until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; pending network callbacks guard against this
        // with their getView check.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.message, R.id.iv, R.id.tv_address})
    public void onViewClicked(View view) {
        // message opens MessageActivity, and tv_address opens HousingActivity with type 0, as the
        // address prompts do.
        switch (view.getId()) {
            case R.id.message:
                startActivityForNoIntent(MessageActivity.class);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(getContext(), HousingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Any nonzero offset switches to search2 and zero restores search. isFirst makes each
     * transition animate once, so a run of nonzero callbacks starts the animations only on the
     * first. New Animation objects are loaded on every call, and the end listener attached to this
     * call's instance swaps the visibility of search and search2.
     */
    @Override
    public void onScroll(int mHandy) {
        if (mHandy != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.search);
            Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.up);
            if (!isFirst) {
                search.startAnimation(animation);
                imageView2.startAnimation(animation2);
                // imageView2 is hidden at once while its up animation plays; the other branch
                // shows it while the down animation plays.
                imageView2.setVisibility(View.INVISIBLE);
                isFirst = true;
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    search2.setVisibility(View.VISIBLE);
                    search.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.search2);
            Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.down);
            if (isFirst) {
                search2.startAnimation(animation);
                imageView2.startAnimation(animation2);
                imageView2.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    search2.setVisibility(View.INVISIBLE);
                    search.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Leaving mListener null here affects the category grid click in mall2, which calls
            // it.
            mListener = (OnFragmentListener) context;
        } catch (ClassCastException e) {
            // 宿主未实现 OnFragmentListener 时忽略
        }
    }

    @OnClick({R.id.search, R.id.search2})
    public void onView1Clicked(View view) {
        // Both entries open the same SearchActivity, so whichever one is visible after scrolling
        // behaves the same.
        switch (view.getId()) {
            case R.id.search:
            case R.id.search2:
                startActivityForNoIntent(SearchActivity.class);
                break;
        }
    }

    //fragment与活动交互的接口
    public interface OnFragmentListener {
        //切换页面
        public void onFragmentAction(int action);
    }


}
