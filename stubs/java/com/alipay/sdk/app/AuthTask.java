/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app.AuthTask), a billing service that can't be had
 * here. Every payment it is asked for answers unpaid: resultStatus 6001, cancelled by the user.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public String auth(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
