/*
 * Replacement for com.fanyiran.utils' context holder (no artifact is served): keeps the
 * application context for helpers such as ToastUtils.
 */
package com.fanyiran.utils;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
