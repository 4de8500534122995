/*
 * Replacement for com.fanyiran.utils' JSON request base (no artifact is served): a request knows
 * its URL, builds its OkHttp request and names the class its JSON reply is parsed into.
 */
package com.fanyiran.utils.http.http.request;

import okhttp3.Request;

public abstract class RequestJsonBase<T> {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract Request prepareParams();

    public abstract Class<T> getJsonClass();
}
