/*
 * Lazily builds two Volley request queues per instance and caches them. One uses Volley's default
 * stack; the other wraps the SSL socket factory given at construction in a HurlStack. Each getter
 * creates its queue on its first call and returns that same queue afterward, with no locking
 * around the null checks.
 */
package com.mivino.applibrary.util;

import com.mivino.applibrary.base.ApiApplication;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.net.ssl.SSLSocketFactory;

public class VolleyHelper {

    @CheckForNull
    private RequestQueue requestQueue;
    @CheckForNull
    private RequestQueue secureRequestQueue;
    @Nonnull
    private final ApiApplication context;
    final SSLSocketFactory sslSocketFactory;

    public VolleyHelper(ApiApplication context, SSLSocketFactory sslSocketFactory) {
        this.context = context;
        this.sslSocketFactory = sslSocketFactory;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public RequestQueue getSecureRequestQueue() {
        // A new HurlStack is built on every call, but Volley receives it only while the secure
        // queue is still null.
        HttpStack stack = new HurlStack(null, sslSocketFactory);
        if (secureRequestQueue == null) {
            secureRequestQueue = Volley.newRequestQueue(context, stack);
        }
        return  secureRequestQueue;
    }


}
