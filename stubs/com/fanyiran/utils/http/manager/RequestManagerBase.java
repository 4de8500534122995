/*
 * Replacement for com.fanyiran.utils' request manager (no artifact is served). execute sends the
 * request with OkHttp off the main thread, parses the reply with Gson into the request's JSON
 * class and hands the result, or null on any failure, to the listener on the main thread. While a
 * request to a URL runs, checkRequestStatus(url) is true.
 */
package com.fanyiran.utils.http.manager;

import android.os.Handler;
import android.os.Looper;

import com.fanyiran.utils.AsycTaskUtil;
import com.fanyiran.utils.http.http.request.RequestJsonBase;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestManagerBase {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    private final Set<String> runningUrls = Collections.synchronizedSet(new HashSet<>());

    public boolean checkRequestStatus(String url) {
        return runningUrls.contains(url);
    }

    public void execute(RequestCallable callable, AsycTaskUtil.OnTaskListener listener) {
        String url = callable.request.getUrl();
        runningUrls.add(url);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = callable.call();
            mainHandler.post(() -> {
                runningUrls.remove(url);
                if (listener != null) {
                    listener.onTaskFinished(result);
                }
            });
        });
    }

    public class RequestCallable implements Callable<Object> {
        public final RequestJsonBase<?> request;

        public RequestCallable(RequestJsonBase<?> request) {
            this.request = request;
        }

        @Override
        public Object call() {
            try (Response response = CLIENT.newCall(request.prepareParams()).execute()) {
                return GSON.fromJson(response.body().string(), request.getJsonClass());
            } catch (Exception e) {
                return null;
            }
        }
    }
}
