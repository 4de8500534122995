/*
 * Replacement for com.fanyiran.utils' task helper (no artifact is served): only the listener that
 * receives a finished task's result.
 */
package com.fanyiran.utils;

public class AsycTaskUtil {
    public interface OnTaskListener {
        void onTaskFinished(Object data);
    }
}
