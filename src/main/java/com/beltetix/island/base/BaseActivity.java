/*
 * Common base for the app's activities. onCreate locks portrait, optionally applies a light status
 * bar and registers the activity with ActivityManager; onDestroy unregisters it from the default
 * EventBus. It also offers toast and start-activity helpers, a loading dialog kept in one field
 * and shared by showLoad and dismiss, and updateSavedLogin for rewriting one stored login field.
 */
package com.beltetix.island.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetix.island.R;
import com.beltetix.island.utils.ActivityManager;
import com.beltetix.island.utils.SPHelper;
import com.beltetix.island.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    public String myUserId = "";
    public String phone2 = "";
    public String password = "";
    public String img = "";
    public String userName = "";
    private Dialog dialog;//加载框
    /**
     * Read only inside onCreate, so a subclass must set it in a field initializer or before
     * calling super.onCreate.
     */
    protected boolean useStatusBarColor = false;// 是否沉浸状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置Activity的默认方向（纵方向）
        setDarkStatusBar();//沉浸式状态栏
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 沉浸状态栏
     */
    protected void setDarkStatusBar() {
        // The light-status-bar flag, which gives dark icons, exists only from API 23, so older
        // devices and subclasses that leave the switch off keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 无值Intent
     *
     * @param tarActivity
     */
    protected void startActivityForNoIntent(Class<?> tarActivity) {
        startActivity(new Intent(this, tarActivity));
    }

    /**
     * 依值Intent
     *
     * @param tarActivity
     * @param intent
     */
    protected void startActivityForIntent(Class<?> tarActivity, Intent intent) {
        intent.setClass(this, tarActivity);
        startActivity(intent);
    }

    /**
     * 修改保存的登录信息（userinfo/logininfo）中的一项
     */
    protected void updateSavedLogin(String field, String value) throws JSONException {
        // Reads the "logininfo" JSON string from the "userinfo" preferences and replaces one key
        // inside its "data" object, e.g. {"data":{"a":"1"}} with field "a" and value "2" becomes
        // {"data":{"a":"2"}}. A stored value that is not JSON or has no "data" object throws
        // JSONException, and nothing is written.
        SPHelper sp = new SPHelper(getBaseContext(), "userinfo");
        JSONObject info = new JSONObject(sp.getString("logininfo"));
        info.getJSONObject("data").put(field, value);
        sp.putValues(new SPHelper.ContentValue("logininfo", info));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 显示加载进度对话框方法
     */
    public void showLoad(String str) {
        // Closes any dialog still showing first, because the field is about to be replaced and the
        // old dialog could no longer be reached.
        dismiss();
        if (StringUtil.isEmpty(str)) {
            str = "正在加载...";
        }
        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_progress_dialog_anim, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        tv_info.setText(str);
        Display display = getWindowManager().getDefaultDisplay();
        dialog.show();
        // The content view is set after show() and sized to the full display width and height.
        dialog.setContentView(view, new ViewGroup.LayoutParams(display.getWidth() * 1, display.getHeight() * 1));
        dialog.getWindow().setGravity(Gravity.CENTER);//设置提示框的显示位置居中
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();//获取窗口属性
        layoutParams.dimAmount = 0.5f;//背景区域的明暗程度，在0.0~1.0之间，0.0完全不暗，1.0全暗
        dialog.getWindow().setAttributes(layoutParams);//设置窗口属性
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//启用背景变暗
        // Outside touches do not close it; the back key's cancel behaviour is left at the Dialog
        // default.
        dialog.setCanceledOnTouchOutside(false);//禁止取消
    }

    /**
     * 取消加载
     */
    public void dismiss() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
