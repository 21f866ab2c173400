/*
 * Shows a screen whose list is filled by a TuikuanAdapter built with this activity as its
 * argument. Four views forward clicks to onViewClicked, where only back acts, by finishing the
 * activity.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.adapter.TuikuanAdapter;
import com.beltetix.island.base.BaseActivity;

public class ShouhouActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;//返回
    @Bind(R.id.title)
    RelativeLayout title;//标题
    @Bind(R.id.view)
    View view;//分割线
    @Bind(R.id.click)
    ImageView click;//点击按钮
    @Bind(R.id.tel)
    ImageView tel;//电话按钮
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.tv_tuikuan)
    TextView tvTuikuan;
    @Bind(R.id.lv)
    ListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhou);
        ButterKnife.bind(this);
        // The adapter is set after ButterKnife.bind because lv is null until bind has run.
        TuikuanAdapter tuikuanAdapter=new TuikuanAdapter(ShouhouActivity.this);
        lv.setAdapter(tuikuanAdapter);
    }

    @OnClick({R.id.back, R.id.click, R.id.tel,R.id.tv_tuikuan})
    public void onViewClicked(View view) {
        // The switch matches the four ids bound to this handler; any other id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click:
                break;
            case R.id.tel:
                break;
            case R.id.tv_tuikuan:
                break;
        }
    }
}
