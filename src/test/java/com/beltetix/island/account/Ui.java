/*
 * Static helpers the account tests share: they set an EditText's text by id, read any TextView's
 * text, and read the login flag and the saved login from SPHelper preferences.
 */
package com.beltetix.island.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.utils.SPHelper;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/** Fills and reads the screens' views; reads the saved login. */
final class Ui {
    private Ui() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean loggedIn() {
        return new SPHelper(RuntimeEnvironment.getApplication(), "login").getBoolean("islogin");
    }

    /**
     * Parses the JSON kept under logininfo in the userinfo preferences with Gson and answers its
     * data part.
     */
    static LoginBean2.DataBean savedLogin() {
        String info = new SPHelper(RuntimeEnvironment.getApplication(), "userinfo").getString("logininfo");
        return new Gson().fromJson(info, LoginBean2.class).getData();
    }
}
