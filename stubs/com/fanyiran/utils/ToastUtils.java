/*
 * Replacement for com.fanyiran.utils' toast helper (no artifact is served): a short Toast on the
 * context that ContextHolder holds.
 */
package com.fanyiran.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void showText(String text) {
        Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
