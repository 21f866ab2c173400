/*
 * Shows the community names from the server, grouped by first letter with a letter index bar, and
 * returns the tapped name to whoever opened the screen. onCreate reads the caller's type, starts
 * the request and finds the views. The reply fills contactPersonsList through initData, and
 * setListView then displays it; the index bar jumps through that same list. A tap either returns
 * the name and id as an activity result or posts them over EventBus, depending on type, and then
 * closes the screen.
 */
package com.beltetix.island.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.beltetix.island.adapter.AddressBookAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.bean.ContactPerson;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.bean.communityBean;
import com.beltetix.island.view.QuickIndexBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HousingActivity extends BaseActivity {


    private AddressBookAdapter addressBookAdapter;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    private ExpandableListView mExpandableListView;

    private QuickIndexBar mQuickIndexBar;

    private TextView mTextDialog;
    /**
     * One inner list per first letter, in sorted order. It stays empty until the community reply
     * arrives, so before then the index bar finds no group.
     */
    private ArrayList<ArrayList<ContactPerson>> contactPersonsList = new ArrayList<>();
    private communityBean communitybean;
    private String userid;
    /**
     * Chooses how a tapped name is delivered: 1 returns an activity result, and any other value
     * posts an EventBus message.
     */
    private int type;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housing);

        ButterKnife.bind(this);
        // LoginActivity stores this id under "userinfo" after a successful login; the string
        // "null" comes back when none is stored.
        userid = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("id", "null");
        // The caller must supply a Bundle extra named "bundle", because getBundleExtra returns
        // null without it and this line then throws. A missing "type" key reads as 0, which takes
        // the EventBus path.
        type = getIntent().getBundleExtra("bundle").getInt("type");
        userAddressList();
        initView();
        setIndexBar();
    }

    /**
     * Posts to the communityList endpoint with no parameters. When result is "000", it parses the
     * whole body into communitybean and builds the list; otherwise it shows the server's message.
     * A body without valid JSON or a "result" key ends in the caught JSONException, and the list
     * stays empty.
     */
    private void userAddressList() {

        OkHttpUtils
                .post()
                .url(Url.URL + "settingSelectDataFace/communityList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(HousingActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        Log.e("11000", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            if (result.equals("000")) {
                                Gson gson = new Gson();
                                HousingActivity.this.communitybean = gson.fromJson(response, communityBean.class);
                                initData();
                            } else {
                                String message = jsonObject.getString("message");
                                Toast.makeText(HousingActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                            Log.e("community12138", response);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    private void initView() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.address_expandable_listview);
        mTextDialog = (TextView) findViewById(R.id.text_dialog);

        mQuickIndexBar = (QuickIndexBar) findViewById(R.id.quick_index_bar);
    }

    /**
     * Turns the community names into ContactPerson objects, sorts them, and walks them once. Each
     * time a first letter differs from the previous one, a new group is opened. For sorted letters
     * A, A, B, C, C this gives three groups of sizes 2, 1 and 2. The walk only merges neighbours,
     * so it relies on the sort placing equal first letters together.
     */
    private void initData() {


        // 获取小区名称列表

        int i = communitybean.getData().size();

        String[] data = new String[i];
        for (int j = 0; j < i; j++) {

            data[j] = communitybean.getData().get(j).getName();

        }

        ArrayList<ContactPerson> persons = new ArrayList<>();

        for (int j = 0; j < data.length; j++) {

            ContactPerson person = new ContactPerson(data[j]);

            persons.add(person);

        }

        Collections.sort(persons);

        contactPersonsList = new ArrayList<ArrayList<ContactPerson>>();

        ArrayList<ContactPerson> new_persons = new ArrayList<ContactPerson>();//分组数据
        String first_name = "#";//存放上一个首字母,第一次为默认
        for (int j = 0; j < persons.size(); j++) {
            ContactPerson person = persons.get(j);
            String firstLetter = person.firstLetter;
            // Each new group receives its person on the next line, so no group is ever empty;
            // onLetterChanged relies on this when it reads get(0).
            if (!firstLetter.equals(first_name)) {//首字母与上一个不同时新建分组
                new_persons = new ArrayList<ContactPerson>();
                contactPersonsList.add(new_persons);
            }
            new_persons.add(person);
            first_name = person.firstLetter;
        }

        setListView();

    }

    private void setListView() {
        // One-element arrays let the anonymous listener write these values, since captured locals
        // must be effectively final. They persist across taps, so a name with no match keeps the
        // earlier ids, or null on the first tap.
        final String[] community_id = new String[1];
        final String[] area_id = new String[1];
        addressBookAdapter = new AddressBookAdapter(this, contactPersonsList);
        mExpandableListView.setAdapter(addressBookAdapter);
        //设置点击item的监听
        addressBookAdapter.setOnCompileItemClickListener(new AddressBookAdapter.OnCompileItemClickListener() {
            @Override
            public void onItemClick(String bloclName) {


                // The scan does not stop at a match, so if two communities share a name, the last
                // one's ids win.
                for (int j = 0; j < communitybean.getData().size(); j++) {
                    if (bloclName.equals(communitybean.getData().get(j).getName())) {
                        community_id[0] = communitybean.getData().get(j).getId();
                        area_id[0] = communitybean.getData().get(j).getAreaid();

                    }
                }
                switch (type) {
                    case 1:
                        // Reuses the launching Intent as the result, carrying the name under
                        // "status" and the community id under "communityid".
                        Intent i = getIntent();
                        Bundle b = new Bundle();
                        b.putString("status", bloclName);
                        b.putString("communityid", community_id[0]);
                        i.putExtras(b);
                        setResult(RESULT_OK, i);
                        finish();
                        break;
                    default:


                        // Sends the area id, not the community id, together with the name.
                        EventBus.getDefault().post(new EventBusMessage(7, area_id[0], bloclName));
                        finish();
                        break;
                }

            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the group tap, so the groups expanded below cannot be
                // collapsed.
                return true;
            }
        });

        for (int i = 0; i < contactPersonsList.size(); i++) {
            mExpandableListView.expandGroup(i);
        }


    }

    /**
     * Gives the bar mTextDialog and makes each letter change select the group whose first person
     * has that letter. A letter with no group leaves the selection unchanged.
     */
    private void setIndexBar() {
        mQuickIndexBar.setTextView(mTextDialog);

        mQuickIndexBar.setPaddingTop(15);
        mQuickIndexBar.setPaddingBottom(15);

        mQuickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String firstLetter) {
                for (int i = 0; i < contactPersonsList.size(); i++) {
                    if (firstLetter.equals(contactPersonsList.get(i).get(0).firstLetter)) {
                        mExpandableListView.setSelectedGroup(i);
                    }
                }

            }

            @Override
            public void onLetterGone() {

            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
