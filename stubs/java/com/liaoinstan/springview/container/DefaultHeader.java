/*
 * Stand-in for SpringView's header (com.liaoinstan.springview.container), which no registry serves.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader {

    public DefaultHeader(Context context) {
    }
}
