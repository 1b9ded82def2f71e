/*
 * When run, fetches a friendly-info text file from one access point's IP, parses it into devices
 * and attaches them to that access point in the shared Model. The parsed list goes into the
 * model's friendly-info map, keyed by the serial number looked up from the IP. updateFriendlyInfo
 * then copies the model's friendly-info list onto the matching access point. A request error sets
 * the stopped flag, so later runs send nothing until setStop(false).
 */
package com.mivino.applibrary;

import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.util.ParseUtilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

public class FriendlyInfoScheduler implements Runnable {

	private final Model model;
	/**
	 * This is volatile so that a stop set in a response callback is seen by whichever thread runs
	 * the task next.
	 */
	private volatile boolean stopped = false;
    private String ip;
	
	public FriendlyInfoScheduler(Model model,String ip) {
		this.model = model;
        this.ip = ip;
	}


	@Override
	public void run() {
		if (!isStopped()) {
			sendFriendlyInfoRequest();
		}
	}

    private void sendFriendlyInfoRequest() {
		StringRequest strReq = new StringRequest("http://" + ip + "/friendly-info.txt", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<Device> deviceList = ParseUtilities.topologyFileToList(response);
                    String serialNumber = model.getSerialNumberMap().get(ip);
					model.getFriendlyInfoMap().put(serialNumber, deviceList);
                    updateFriendlyInfo();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				setStop(true);
            }
        });
		// The initial timeout is 2000 ms with up to 3 retries. With a backoff multiplier of 1.0,
		// Volley doubles the timeout on each retry: 2000, 4000, 8000, then 16000 ms.
		strReq.setRetryPolicy(new DefaultRetryPolicy(Configuration.RETRY_TIMEOUT * 1000, 3, 1.0f));
		model.sendHttpRequest(strReq);
    }


	public boolean isStopped() {
		return stopped;
	}

	public void setStop(boolean stop) {
		this.stopped = stop;
    }


    public void updateFriendlyInfo() {
        try {
            if (model != null) {
                List<Device> mList = model.getFriendlyInfoList();
                // A null or empty list leaves the access point's current device list unchanged.
                if (mList != null && mList.size() > 0) {
                    if (model.getApMap() != null) {

						AccessPointDevice apDevice = model.getApMap().get(ip);
						if (apDevice != null) {
							apDevice.setFriendlyInfoDeviceList(mList);
						}
                    }
                }
            }
        } catch (Exception e1) {
        }
    }
}
