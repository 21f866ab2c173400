/*
 * Shows a courier's orders for one day, fetched page by page from the server and browsable by
 * date. onCreate sets the date to today. When a login is stored, initInfo reads the user id and
 * loads page 1. Pull-to-refresh, load-more, the jia and jian arrows and a date-picker dialog all
 * lead into initData with a page number and the current date. The shared state lives in
 * currentDate, currentPage, calendar and readyOrderBean, and each successful response rebuilds the
 * list adapter from all orders loaded so far.
 */
package com.beltetix.island.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.beltetix.island.adapter.HistoryAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.bean.ReadyOrderBean;
import com.beltetix.island.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.jia)
    ImageView jia;
    @Bind(R.id.jian)
    ImageView jian;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sv)
    SpringView springView;
    /**
     * Holds every order loaded for the current date; a later page is merged into it.
     */
    private ReadyOrderBean readyOrderBean;
    /**
     * Page last requested; it is raised before a load-more and lowered again when that load fails.
     */
    private int currentPage = 1;
    private SimpleDateFormat sdf;
    /**
     * One calendar shared by the arrow buttons and the date picker, so both step from whichever
     * date was chosen last.
     */
    private Calendar calendar;
    /**
     * Formatted by sdf as yyyy-MM-dd; it is sent as addDate and shown in tvDate.
     */
    private String currentDate;

    private int year;
    private int month;
    private int day;
    private DatePicker datep;
    private String[] time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);

        // This pattern must match the split("-") parse in dialog(), which reads year, month and
        // day from tvDate in that order.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        currentDate = sdf.format(date);
        tvDate.setText(currentDate);
        // Nothing is requested when no login is stored, and the list stays empty until one is.
        initInfo();
        springView.setHeader(new DefaultHeader(getBaseContext()));
        springView.setFooter(new DefaultFooter(getBaseContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // Refresh always reloads page 1 for the current date and resets the counter, so
                // the next load-more asks for page 2.
                initData("1", currentDate);
                currentPage = 1;

            }


            @Override
            public void onLoadmore() {
                // Example: after page 1 has loaded, load-more sets currentPage to 2 and requests
                // "2"; if that fails, onError sets it back to 1.
                currentPage = currentPage + 1;
                initData(currentPage + "", currentDate);

            }
        });
    }

    private void initInfo() {
        SPHelper spHelper = new SPHelper(getBaseContext(), "login");
        boolean islogin = spHelper.getBoolean("islogin");
        Log.e("SPHelperlogin", islogin + "");
        if (islogin) {
            SPHelper spHelper1 = new SPHelper(getBaseContext(), "userinfo");
            String logininfo = spHelper1.getString("logininfo");
            Gson gson = new Gson();
            // logininfo is the JSON saved at login; its data id becomes myUserId, which is sent as
            // courierId with every request.
            LoginBean2 loginBean = gson.fromJson(logininfo, LoginBean2.class);
            myUserId = loginBean.getData().getId();
            initData("1", currentDate);
        }

    }

    /**
     * currentpage is the page as a string. "1" means a fresh list, and any other value appends;
     * the date parameter is what gets sent, not the field.
     */
    private void initData(final String currentpage, String currentDate) {
        // A loading indicator is shown here and closed by dismiss in each response branch.
        showLoad("");
        Log.e("OrderByCourierId", myUserId + "//" + currentDate);

        OkHttpUtils.post()
                .url(Url.URL + "courierFace/readyOrderByCourierId")
                .addParams("currentPage", currentpage)
                .addParams("courierId", myUserId)
                .addParams("addDate", currentDate)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismiss();
                        // Ends the pull animation so the user can refresh or load again.
                        springView.onFinishFreshAndLoad();
                        if (!currentpage.equals("1")) {
                            currentPage = currentPage - 1;//这一页没加载到，下次仍加载这一页
                        }
                        Toast.makeText(HistoryOrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("OrderByCourierId", "//" + myUserId + "//" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                dismiss();
                                springView.onFinishFreshAndLoad();
                                Gson gson = new Gson();
                                // Each page is parsed on its own. For a load-more, the earlier
                                // orders are inserted at index 0, so 20 loaded plus 5 new gives 25
                                // with the new ones last.
                                ReadyOrderBean pageBean = gson.fromJson(response, ReadyOrderBean.class);
                                if (!currentpage.equals("1") && readyOrderBean != null) {//加载更多：接在已加载的订单后面
                                    pageBean.getOrderArray().addAll(0, readyOrderBean.getOrderArray());
                                }
                                readyOrderBean = pageBean;
                                // The count covers all merged orders, not only the latest page.
                                num.setText("总计" + readyOrderBean.getOrderArray().size() + "单");
                                // A new adapter is built each time, so the list redraws from the
                                // merged bean.
                                lv.setAdapter(new HistoryAdapter(getBaseContext(), readyOrderBean));
                            } else if (result.equals("401")) {
                                dismiss();

                                springView.onFinishFreshAndLoad();

                                if (currentpage.equals("1")) {//没有更多时保留已加载的订单
                                    Gson gson = new Gson();
                                    readyOrderBean = gson.fromJson(response, ReadyOrderBean.class);
                                    num.setText("总计：" + readyOrderBean.getOrderArray().size() + "单");
                                    lv.setAdapter(new HistoryAdapter(getBaseContext(), readyOrderBean));
                                }

                            } else {
                                dismiss();
                                springView.onFinishFreshAndLoad();
                                // Any other result shows the server's message field and leaves the
                                // list as it was.
                                Toast.makeText(HistoryOrderActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * One handler serves four views, told apart by id; the binder passes in the clicked view.
     */
    @OnClick({R.id.back, R.id.jia, R.id.jian, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jia:
                // choosedate(1) moves one day forward and choosedate(2) one day back.
                choosedate(1);
                break;
            case R.id.jian:
                choosedate(2);
                break;
            case R.id.tv_date:
                dialog();
                break;
        }
    }

    private void dialog() {
        final Dialog dialog = new Dialog(HistoryOrderActivity.this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(HistoryOrderActivity.this);
        View v = inflater.inflate(R.layout.dialog_timepicker, null);
        datep = (DatePicker) v.findViewById(R.id.datepicker);
        // tvDate holds yyyy-MM-dd, so split gives year, month and day. Month is reduced by one
        // because DatePicker months count from zero: a month text of 03 becomes 2.
        time = tvDate.getText().toString().split("-");
        year = Integer.parseInt(time[0]);
        month = Integer.parseInt(time[1]) - 1;
        day = Integer.parseInt(time[2]);
        Log.d("tt", year + "+" + month + "+" + day);
        //初始化日期监听事件
        datep.init(year, month, day, new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                // The picked day is written into the shared calendar, so the arrows then step from
                // it. monthOfYear is already zero-based and goes to Calendar unchanged.
                calendar.set(year, monthOfYear, dayOfMonth);
                Log.d("tt1", sdf.format(calendar.getTime()));
                Log.d("tt2", year + "+" + monthOfYear + "+" + dayOfMonth);
                currentDate = sdf.format(calendar.getTime());
                tvDate.setText(currentDate);
                // A new date always starts over at page 1.
                currentPage = 1;

                initData("1", currentDate);
                // The dialog closes after the first date change.
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.setContentView(v);
        dialog.show();
        // The dialog size is taken from the default display after show(); for example, a display
        // 1080 pixels wide gives a dialog 864 wide.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //  为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //  获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        //  宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 0.8);
        dialog.getWindow().setAttributes(p);     //设置生效
        // The content is set again with the sized params so the 80% width and height also apply to
        // the picker view.
        dialog.setContentView(v, p);
    }

    /**
     * i selects the direction, and values other than 1 and 2 do nothing. Each branch moves the
     * shared calendar, formats the date again and reloads page 1.
     */
    private void choosedate(int i) {

        if (i == 1) {
            calendar.add(calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
            currentDate = sdf.format(calendar.getTime());//这个时间就是日期往后推一天的结果
            tvDate.setText(currentDate);
            // The counter is reset so a load-more on the new day asks for page 2.
            currentPage = 1;
            initData(currentPage + "", currentDate);
        }
        if (i == 2) {
            calendar.add(calendar.DATE, -1);//把日期往前移动一天
            currentDate = sdf.format(calendar.getTime());//这个时间就是日期往前推一天的结果
            tvDate.setText(currentDate);
            currentPage = 1;
            initData(currentPage + "", currentDate);
        }

    }

}
