/*
 * Checks internet reachability each time it runs by requesting the captive-portal address from
 * Configuration. It posts the outcome to the model's event bus as an
 * InternetConnectivityResultEvent: true on any response, false once the request fails. A failure
 * does not stop the task; only setStop(true) makes later runs skip the request.
 */
package com.mivino.applibrary;

import android.util.Log;

import com.mivino.applibrary.api.events.InternetConnectivityResultEvent;
import com.mivino.applibrary.base.Model;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class InternetConnectionScheduler implements Runnable {

    /**
     * This is volatile so that a stop set on one thread is seen by the thread that runs the task
     * next.
     */
    private volatile boolean stopped = false;

    public final Model model;
    public InternetConnectionScheduler(Model model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (!isStopped()) {
            sendRequest();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStop(boolean stop) {
        stopped = stop;
        Log.d("air","Internet Connectivity Check Request Stopped");
    }

    interface Listener {
        void onConnectivityResult(boolean connected);
    }

    private void sendRequest() {
    	Log.d("air","Internet Connectivity Check Request Send");
        StringRequest strReq = new StringRequest(Configuration.CAPTIVE_PORTAL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            	// The response body is not inspected. Any successful reply counts as connected.
            	model.getBus().post(new InternetConnectivityResultEvent(true));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	Log.d("air","Internet Connectivity request error");
            	model.getBus().post(new InternetConnectivityResultEvent(false));
            }
        });
        // Uses the same Volley retry policy as the friendly-info task: 2000 ms at first, up to 3
        // retries, with the timeout doubling each time.
        strReq.setRetryPolicy(new DefaultRetryPolicy(Configuration.RETRY_TIMEOUT * 1000, 3, 1.0f));
        model.sendHttpRequest(strReq);
    }
}
