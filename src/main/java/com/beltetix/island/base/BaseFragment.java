/*
 * Base for the app's fragments. The subclass's layout is inflated once and the same view is reused
 * whenever the fragment's view is recreated. ButterKnife is bound each time a view is handed out
 * and unbound in onDestroyView, which also unregisters from the default EventBus. Subclasses
 * supply getLayoutId and initView; initView runs after each view creation. It also carries a
 * loading dialog like the activity base and a private builder for a status-bar-height spacer.
 */
package com.beltetix.island.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.beltetix.island.R;
import com.beltetix.island.utils.AppInfoUtil;
import com.beltetix.island.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected View mStatusBarView;
    private ViewGroup mView;
    public String id = "";
    public String phone2 = "";
    public boolean islogin = false;
    private Dialog dialog;//加载框

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when mView is null keeps the same view tree, with its widget state,
        // across view recreation, e.g. on return from the back stack.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // A view may have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the cached view is detached from its previous container.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Binding repeats on every call because onDestroyView unbinds.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again whenever the view is recreated, even when the cached mView is reused, so
        // initView must tolerate repeated calls on already set-up views.
        initView();
    }


    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resid) {
        // Shows the number itself as text, e.g. 42 shows "42", with no string resource lookup.
        showToast(resid + "");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 无返回键
     *
     * @return
     */
    public boolean onBackPressed() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    protected void startActivityForNoIntent(Class<?> tarActivity) {
        startActivity(new Intent(getActivity(), tarActivity));
    }

    /**
     * 显示加载进度对话框方法
     */
    public void showLoad(String str) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (StringUtil.isEmpty(str)) {
            str = "正在加载...";
        }
        // Needs an attached fragment: every getActivity() call here must return the host activity.
        dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_progress_dialog_anim, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        tv_info.setText(str);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        dialog.show();
        // As in the activity base, the content is sized to the full display and set only after
        // show().
        dialog.setContentView(view, new ViewGroup.LayoutParams(display.getWidth() * 1, display.getHeight() * 1));
        dialog.getWindow().setGravity(Gravity.CENTER);//设置提示框的显示位置居中
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();//获取窗口属性
        layoutParams.dimAmount = 0.5f;//背景区域的明暗程度，在0.0~1.0之间，0.0完全不暗，1.0全暗
        dialog.getWindow().setAttributes(layoutParams);//设置窗口属性
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//启用背景变暗
        dialog.setCanceledOnTouchOutside(false);//禁止取消
    }

    /**
     * 取消加载
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a spacer once, with the screen width and the status bar height, and inserts it as
     * mView's first child. If mView is still null, the spacer is created but never added, and
     * later calls skip it because mStatusBarView is already set.
     */
    private void addStatusBar() {
        if (mStatusBarView == null) {
            mStatusBarView = new View(getActivity());
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = AppInfoUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
            mStatusBarView.setLayoutParams(params);
            mStatusBarView.requestLayout();
            if (mView != null) {
                mView.addView(mStatusBarView, 0);
            }

        }
    }

}
