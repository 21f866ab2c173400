/*
 * Stand-in for SpringView's footer (com.liaoinstan.springview.container), which no registry serves.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter {

    public DefaultFooter(Context context) {
    }
}
