/*
 * Shows the app's main menu for a gateway and keeps its state current while the screen is visible.
 * On creation it wires the menu items and asks the gateway for its capabilities. If the
 * capabilities answer has no parental-control entry, or reports a non-login error, it falls back
 * to a parental-control request, and whichever answer arrives decides whether the parental-control
 * item is shown. Both requests need an auth token for the gateway IP; without one the user is sent
 * to the login flow. Between onResume and onPause it runs a connectivity check every five seconds
 * and listens on the event bus for the results, which drive the internet status icon and the SSID
 * label.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.InternetConnectionScheduler;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.GetCapabilitiesResponse;
import com.mivino.applibrary.api.entities.GetParentalControlResponse;
import com.mivino.applibrary.api.entities.GetParentalControlResult;
import com.mivino.applibrary.api.events.InternetConnectivityResultEvent;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.MyScheduledThreadPoolExecutor;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.NetworkUtilities;
import com.mivino.applibrary.util.ValidationUtilities;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity<MainActivity> implements View.OnClickListener, MessageDialogFragment.Listener {

    private InternetConnectionScheduler internetConnectionScheduler;
    private ImageView internetStatusImage;
    private Subscription subscription;
    /**
     * Starts false and is set only by the capabilities and parental-control response handlers.
     * updateMenuItems reads it, so the parental-control entry stays hidden until a response turns
     * it on and updateMenuItems runs again.
     */
    private boolean parentalControlSupport = false;
    /**
     * Handle of the repeating connectivity check. It is written in onResume and cancelled in
     * onPause; volatile makes the latest handle visible across threads.
     */
    private volatile ScheduledFuture<?> scheduledFuture = null;
    /**
     * Single-thread executor, so runs of the connectivity check never overlap one another.
     */
    ScheduledThreadPoolExecutor internetConnectionCheckTimer = new MyScheduledThreadPoolExecutor(1);

    LinearLayout applicationSettings;
    LinearLayout guestAccess;
    LinearLayout parentalControl;
    View parentalControlSeperator;
    LinearLayout myClients;
    LinearLayout myNetworkMap;
    LinearLayout myWifiNetworkSettings;
    LinearLayout energySaver;
    Button speedTestButton;

    TextView ssidTextView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A global flag in Configuration, set each time this screen is created.
        Configuration.SHOW_NEW_AP_FOUND_DIALOG = true;

        // The timing is reported only when the model holds a save time from the default-SSID page.
        // Its value is whatever getModel().getLeftTime derives from that save time.
        if (getModel().defaultSsidFragmentSaveTime != null) {
            long leftTime = getModel().getLeftTime(getModel().defaultSsidFragmentSaveTime);
            GoogleAnalyticsHelper.sendUserTiming(this, "MainActivity", leftTime, "Installation Duration", "From Default ssid setting page to Menu Page");
        }

        speedTestButton = ((Button) findViewById(R.id.speedTestButton));

        internetConnectionScheduler = new InternetConnectionScheduler(getModel());
        myClients = (LinearLayout) findViewById(R.id.myClients);
        myNetworkMap = (LinearLayout) findViewById(R.id.myNetworkMap);
        myWifiNetworkSettings = (LinearLayout) findViewById(R.id.myWifiNetworkSettings);
        applicationSettings = (LinearLayout) findViewById(R.id.applicationSettings);
        guestAccess = (LinearLayout) findViewById(R.id.guestAccess);
        parentalControl = (LinearLayout) findViewById(R.id.parentalControl);
        parentalControlSeperator = findViewById(R.id.parentalControlSeperator);
        ssidTextView = (TextView) findViewById(R.id.ssidTextView);
        internetStatusImage = (ImageView) findViewById(R.id.internetStatusImage);
        energySaver = (LinearLayout) findViewById(R.id.energySaver);

        energySaver.setOnClickListener(this);
        myWifiNetworkSettings.setOnClickListener(this);
        applicationSettings.setOnClickListener(this);
        guestAccess.setOnClickListener(this);
        parentalControl.setOnClickListener(this);
        myClients.setOnClickListener(this);
        myNetworkMap.setOnClickListener(this);
        speedTestButton.setOnClickListener(this);
        internetConnectionScheduler = new InternetConnectionScheduler(getModel());
        // Runs before any request, so the parental-control item and its separator start hidden,
        // because the flag is still false.
        this.updateMenuItems();

        this.sendGetCapabilitiesRequest();

        this.updateSsidText();

        // Runs after the capabilities request has only been started, so the gateway warning dialog
        // may appear while that request is still in flight.
        this.checkConnectedToGateway();
    }

    /**
     * Shows or hides the parental-control item and its separator as a pair, so both always follow
     * the same flag value.
     */
    private void updateMenuItems() {
        if (parentalControlSupport) {
            parentalControl.setVisibility(View.VISIBLE);
            parentalControlSeperator.setVisibility(View.VISIBLE);
        } else {
            parentalControl.setVisibility(View.GONE);
            parentalControlSeperator.setVisibility(View.GONE);
        }
    }

    /**
     * Warns once that the phone may not be on one of the known access points. The dialog appears
     * only when no access point reports the client as connected, the phone is not on the guest
     * network, and the model says the warning was not yet shown. An empty map counts as "not
     * connected", so it does trigger the dialog. A null map never does.
     */
    private void checkConnectedToGateway() {
        boolean isClientConnectedOneOfAp = false;
        final HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
        if (apMap != null) {
            final Collection<AccessPointDevice> apDeviceSet = apMap.values();
            for (AccessPointDevice accessPointDevice : apDeviceSet) {
                if (accessPointDevice.isMyClientConnected()) {
                    isClientConnectedOneOfAp = true;
                }
            }
            if (!isClientConnectedOneOfAp && !getModel().connectedToGuestNetwork && !getModel().isConnectedToGatewayShown()) {
                MessageDialogFragment.show(getHostFragmentManager(), "connectedToGateway", 0, getString(R.string.connected_to_gateway_warning_header), getString(R.string.connected_to_gateway_warning_message), getString(R.string.connected_to_gateway_ok_button), null, null);
                // Recording that the warning was shown keeps later creations of this screen from
                // showing it again, for as long as the model keeps the flag.
                getModel().setConnectedToGatewayShown(true);
            }
        }

    }

    /**
     * Changes the label only while Wi-Fi is connected, so a dropped connection leaves the last
     * SSID on screen.
     */
    private void updateSsidText() {
        if (NetworkUtilities.isConnectedWifi(this)) {
            String connectedWifiSsid = NetworkUtilities.getConnectedWifiSsid(this);
            if (!ValidationUtilities.isNullOrEmpty(connectedWifiSsid)) {
                // Every double quote is removed, so a value such as "Home" in quotes is shown as
                // Home.
                connectedWifiSsid = connectedWifiSsid.replace("\"", "");
                ssidTextView.setText(connectedWifiSsid);
            } else {
                ssidTextView.setText("");
            }
        }
    }

    /**
     * Asks the gateway for its parental-control settings and treats any result as proof that the
     * feature is supported. The gateway is the access point stored in the model map under the
     * gateway IP. Nothing is sent when the IP, the map or that entry is missing.
     */
    void sendGetParentalControlNetworkRequest() {

        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {

            final HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {

                final AccessPointDevice accessPointDevice = apMap.get(gateWayDeviceIp);
                if (accessPointDevice != null) {
                    String version = accessPointDevice.getVersion();
                    if (getModel().hasAuthToken(gateWayDeviceIp)) {
                        final String authToken = getModel().getAuthToken(gateWayDeviceIp);
                        BaseUiUtilities.showProgressDialog(this, "parentalControlProgress");
                        // Upstream errors are replaced by an empty stream. A failed request
                        // therefore ends in onCompleted, which hides the progress dialog and
                        // refreshes the menu with the flag unchanged.
                        this.getJsonRpcManager().sendGetParentalControlRequest(version, gateWayDeviceIp, authToken)
                                .subscribeOn(Schedulers.newThread())
                                .onErrorResumeNext(Observable.empty())
                                .onExceptionResumeNext(Observable.empty())
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(new RetryWithDelay(2, 2000))
                                .subscribe(new Subscriber<GetParentalControlResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "parentalControlProgress");
                                            // onCompleted runs after onNext, so the menu is
                                            // redrawn with the flag value that onNext just set.
                                            updateMenuItems();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "parentalControlProgress");
                                        } catch (Exception e1) {
                                        }
                                    }

                                    @Override
                                    public void onNext(GetParentalControlResponse getParentalControlResponse) {
                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "parentalControlProgress");
                                            if (getParentalControlResponse != null) {
                                                if (getParentalControlResponse.getError() != null) {
                                                    // A JSON-RPC error inside a successful transport
                                                    // response is turned into an exception, so the catch
                                                    // block below can sort it by error type.
                                                    throw new JsonRpcException.ServiceRequestFailedException(getParentalControlResponse.getError().getCode(), getParentalControlResponse.getError().getMessage());
                                                }
                                                GetParentalControlResult result = getParentalControlResponse.getResult();
                                                if (result != null) {
                                                    parentalControlSupport = true;

                                                }

                                            }
                                        } catch (Exception e) {
                                            if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                                JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                                // A login or token failure marks the credentials
                                                // invalid in the model and posts a login event for
                                                // the gateway. Any other service error switches
                                                // parental control off.
                                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                                    getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
                                                    getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
                                                } else {
                                                    parentalControlSupport = false;
                                                }
                                            }
                                        }
                                    }
                                });
                    } else {
                        // With no token the request cannot be made, so the login action is started
                        // instead. It is skipped when LoginActivity is already in front, so a
                        // second login screen is not stacked on top.
                        final ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                        if (foregroundActivity != null) {
                            if (!(foregroundActivity.getClass() == LoginActivity.class)) {
                                this.onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                            }
                        } else {
                            this.onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the gateway what it supports and reads the parental_control entry of the result. It
     * needs the same gateway IP, access point entry and auth token as the parental-control
     * request. When an answer is unclear it hands over to sendGetParentalControlNetworkRequest.
     */
    void sendGetCapabilitiesRequest() {

        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {

            final HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {

                final AccessPointDevice accessPointDevice = apMap.get(gateWayDeviceIp);
                if (accessPointDevice != null) {
                    String version = accessPointDevice.getVersion();
                    // Firmware versions below 1.1.0 are not asked for their capabilities
                    int versionDigit = Integer.parseInt(version.replace(".", ""));
                    // The version is read as a number once its dots are removed. For example,
                    // 1.0.9 becomes 109 and stops here with the menu refreshed, while 1.1.0
                    // becomes 110 and goes on to the request. A version containing anything other
                    // than digits and dots would make parseInt throw.
                    if (versionDigit < 110) {
                        this.updateMenuItems();
                        return;
                    }
                    if (getModel().hasAuthToken(gateWayDeviceIp)) {
                        final String authToken = getModel().getAuthToken(gateWayDeviceIp);
                        BaseUiUtilities.showProgressDialog(this, "getCapabilitiesProgress");
                        // Only the version and the IP are sent with this request. The token is
                        // still required above before the request is made at all.
                        this.getJsonRpcManager().sendGetCapabilitiesRequest(version, gateWayDeviceIp)
                                .subscribeOn(Schedulers.newThread())
                                .onErrorResumeNext(Observable.empty())
                                .onExceptionResumeNext(Observable.empty())
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(new RetryWithDelay(2, 2000))
                                .subscribe(new Subscriber<GetCapabilitiesResponse>() {
                                    @Override
                                    public void onCompleted() {

                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "getCapabilitiesProgress");
                                            // Because errors are turned into an empty stream
                                            // upstream, this also runs after failures, so the
                                            // progress dialog is always hidden this way.
                                            updateMenuItems();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "getCapabilitiesProgress");
                                        } catch (Exception e1) {
                                        }
                                    }

                                    @Override
                                    public void onNext(GetCapabilitiesResponse getCapabilitiesResponse) {
                                        try {
                                            BaseUiUtilities.hideProgressDialog(MainActivity.this, "getCapabilitiesProgress");
                                            if (getCapabilitiesResponse != null) {
                                                if (getCapabilitiesResponse.getError() != null) {
                                                    throw new JsonRpcException.ServiceRequestFailedException(getCapabilitiesResponse.getError().getCode(), getCapabilitiesResponse.getError().getMessage());
                                                }
                                                JsonElement result = getCapabilitiesResponse.getResult();
                                                if (result != null) {
                                                    JsonObject parental_control = result.getAsJsonObject().getAsJsonObject("parental_control");
                                                    if (parental_control != null) {
                                                        // toString gives the raw JSON text, so only a JSON
                                                        // boolean true matches "true". A JSON string would
                                                        // print with its quotes and fail the check. A
                                                        // missing "supported" member throws here, and the
                                                        // catch below ignores it, which leaves the flag
                                                        // unchanged.
                                                        String parentalControlSupport = parental_control.get("supported").toString();
                                                        if (parentalControlSupport.equals("true")) {
                                                            MainActivity.this.parentalControlSupport = true;

                                                        }
                                                    } else {
                                                        // A result without a parental_control object says
                                                        // nothing either way, so support is probed directly
                                                        // with the parental-control request.
                                                        sendGetParentalControlNetworkRequest();
                                                    }


                                                }

                                            }
                                        } catch (Exception e) {
                                            if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                                JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                                    getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
                                                    getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
                                                } else {
                                                    // A service error other than a login or token
                                                    // failure is not final: support is probed with the
                                                    // parental-control request instead.
                                                    sendGetParentalControlNetworkRequest();
                                                }
                                            }
                                        }
                                    }


                                });
                    } else {
                        // Same login fallback as in the parental-control request: start the login
                        // action unless LoginActivity is already in the foreground.
                        final ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                        if (foregroundActivity != null) {
                            if (!(foregroundActivity.getClass() == LoginActivity.class)) {
                                this.onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                            }
                        } else {
                            this.onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                        }
                    }
                }
            }
        }
    }

    /**
     * A Wi-Fi change can alter the SSID, so the label is refreshed, and the menu is redrawn from
     * the current flag.
     */
    @Override
    public void onWifiStateChanged(boolean connected) {
        super.onWifiStateChanged(connected);
        this.updateSsidText();
        updateMenuItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus events are handled on the main thread, so the image and text views can be changed
        // directly. onBackpressureLatest keeps only the newest event when they arrive faster than
        // they are handled. Errors end the stream quietly instead of crashing.
        subscription = this.getModel()
                .getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only connectivity results are used. Each one sets the status icon and
                        // refreshes the SSID label, because a change in connectivity may come with
                        // a new network.
                        if (o instanceof InternetConnectivityResultEvent) {
                            if (((InternetConnectivityResultEvent) o).isConnected()) {
                                internetStatusImage.setImageResource(R.drawable.icon_internet_ok);
                            } else {
                                internetStatusImage.setImageResource(R.drawable.icon_no_internet);
                            }
                            updateSsidText();
                        }
                    }
                });
        try {
            // The stop flag is cleared before scheduling, because onPause sets it. Otherwise a
            // resumed screen would reuse a scheduler that is still marked as stopped.
            internetConnectionScheduler.setStop(false);
            // The check runs at once, then again five seconds after each run ends. An exception
            // while scheduling is swallowed, and the screen then runs without periodic checks.
            scheduledFuture = internetConnectionCheckTimer.scheduleWithFixedDelay(internetConnectionScheduler, 0, 5, TimeUnit.SECONDS);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        // Undoes onResume in the same three parts: the scheduler is told to stop, the pending runs
        // are cancelled with interruption, and the bus subscription is dropped, so no events reach
        // the views while the screen is paused.
        super.onPause();
        if (internetConnectionScheduler != null) {
            internetConnectionScheduler.setStop(true);
        }
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    /**
     * Matches the tapped view against the stored fields by identity. Each menu item starts its
     * action from the model's action model, and the button opens the app rating page.
     */
    @Override
    public void onClick(View v) {
        if (v == myClients) {
            onAction(getModel().actionModel.getMyDevicesActivityAction());
        } else if (v == myNetworkMap) {
            onAction(getModel().actionModel.getNetworkMapActivityAction());
        } else if (v == energySaver) {
            onAction(getModel().actionModel.getEnergySaverActivityAction());
        } else if (v == guestAccess) {
            onAction(getModel().actionModel.getGuestAccessActivityAction());
        } else if (v == parentalControl) {
            onAction(getModel().actionModel.getParentalControlActivityAction());
        } else if (v == myWifiNetworkSettings) {
            onAction(getModel().actionModel.getMyWirelessNetworkSettingsActivityAction());
        } else if (v == applicationSettings) {
            // In installer builds a settings activity is looked up by class name at run time. If
            // that class cannot be found, the default application settings action is used instead.
            if (Configuration.INSTALLER_APPLICATION) {
                try {
                    Intent myIntent = new Intent(this, Class.forName("com.mivino.airsonics.installer.ui.ApplicationSettingsActivity"));
                    this.startActivity(myIntent);

                } catch (ClassNotFoundException e) {
                    onAction(getModel().actionModel.getApplicationSettingsActivityAction());
                }
            } else {
                onAction(getModel().actionModel.getApplicationSettingsActivityAction());
            }
        } else if (v == speedTestButton) {
            Utilities.openAppRating(this);
        }
    }
}
