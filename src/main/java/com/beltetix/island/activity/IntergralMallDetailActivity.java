/*
 * Detail screen of the points mall. It binds its views, fills the list with
 * IntergralMallDetailAdapter, and closes on the back button.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.adapter.IntergralMallDetailAdapter;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.view.MyListView;

public class IntergralMallDetailActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.name)
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergraldetail);
        ButterKnife.bind(this);

        lv.setAdapter(new IntergralMallDetailAdapter(this));
    }

    /**
     * The binder routes both back and name here, and the switch on the clicked view's id picks the
     * action; back finishes the screen.
     */
    @OnClick({R.id.back, R.id.name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name:


                break;

        }
    }
}
