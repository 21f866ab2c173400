/*
 * Shows the points mall as a grid backed by IntergralMallAdapter. Tapping any cell opens the
 * detail screen, and the back button closes the mall.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.island.R;
import com.beltetix.island.adapter.IntergralMallAdapter;
import com.beltetix.island.base.BaseActivity;

public class IntergralMallActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.jifen)
    TextView jifen;
    @Bind(R.id.gv)
    GridView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        // Binding must follow setContentView because it looks the views up in the layout just set;
        // gv is null before this line.
        ButterKnife.bind(this);

        IntergralMallAdapter adapter = new IntergralMallAdapter(this);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position and id are not passed on, so every cell leads to the same
                // detail screen.
                startActivityForNoIntent(IntergralMallDetailActivity.class);

            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
