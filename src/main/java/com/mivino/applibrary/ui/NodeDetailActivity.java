/*
 * Shows the details of one access point passed in through the intent, lists the clients currently
 * attached to it, and lets the user rename or forget it. onCreate reads the device, binds the
 * views and may fire stats and guest-network JSON-RPC requests. Their results land in fields and
 * trigger initializeViewElements to redraw the whole screen. Renaming runs through the options
 * menu: the edit item sets editMode and swaps views via changeUi, the save item calls
 * sendUpdateSystemRequest, and a successful reply calls updateLabel and changeUi. While resumed,
 * an event-bus subscription redraws on device-list changes and can resend the rename after a login
 * succeeds; any request lacking a stored auth token opens the login screen instead.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.api.entities.GetGuestNetworkResponse;
import com.mivino.applibrary.api.entities.GetStatsResponse;
import com.mivino.applibrary.api.entities.GetStatsResult;
import com.mivino.applibrary.api.entities.GuestNetworkResult;
import com.mivino.applibrary.api.entities.UpdateSystemResponse;
import com.mivino.applibrary.api.events.DeviceListChangedEvent;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.DeviceListArrayAdapter;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Views are looked up once in onCreate. The activity itself is both the list's item-click listener
 * and the forget button's click listener, extending the onClick it inherits from BaseActivity.
 */
public class NodeDetailActivity extends BaseActivity<NodeDetailActivity> implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key under which the Parcelable AccessPointDevice arrives; onSaveInstanceState
     * reuses the same key for the saved-state bundle.
     */
    public static final String EXTRA_DEVICE = "extra_device";
    private LinearLayout connectedClientsLayout;
    private TextView upTimeLabel;
    private TextView nodeName;
    private TextView serialNumber;
    private TextView mac5ghz;
    private TextView mac2ghz;
    private TextView firmwareVersion;
    private TextView urlVersion;
    private TextView upTimeTextView;
    private TextView connectesClientsLabel;
    private LinearLayout firmwareLayout;
    private LinearLayout urlLayout;
    private Button forgetButton;
    private EditText nodeNameEditText;
    /**
     * The access point being shown; set from the intent or saved state in onCreate, and replaced
     * in updateLabel by the model's AP map entry after a rename.
     */
    private AccessPointDevice device;
    /**
     * Event-bus subscription opened in onResume and released in onPause, so bus events are only
     * handled while the activity is resumed.
     */
    private Subscription subscription;
    /**
     * True while the name EditText is shown; decides which menu item is visible and how the back
     * button behaves.
     */
    private boolean editMode = false;
    /**
     * Menu kept from onCreateOptionsMenu so onBackPressed can reach the save item.
     */
    private Menu optionsMenu;
    /**
     * Latest stats result; null until a stats reply arrives, and only read to fill the URL row in
     * the installer build.
     */
    private GetStatsResult getStatsResult;
    /**
     * Guest network name handed to the client list adapter; filled from the model cache or from
     * the guest-network reply.
     */
    private String guestNetworkName = "";
    /**
     * Name last submitted through the save item, carried across activity recreation by the
     * saved-state bundle.
     */
    private String nodeNameUpdatedText = "";
    private ListView listView;
    private TextView emptyView;

    /**
     * Rebuilt on every initializeViewElements call; updateLabel calls notifyDataSetChanged on it,
     * so it must have been created by then.
     */
    public DeviceListArrayAdapter<AccessPointDevice> adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_detail);

        // The intent extra is read first; after recreation the saved-state bundle below overrides
        // both the device and the submitted name.
        if (getIntent() != null && getIntent().getExtras() != null) {
            device = getIntent().getExtras().getParcelable(EXTRA_DEVICE);
        }
        if (savedInstanceState != null) {
            device = savedInstanceState.getParcelable(EXTRA_DEVICE);
            nodeNameUpdatedText = savedInstanceState.getString("nodeNameUpdatedText");
        }

        upTimeLabel = (TextView) findViewById(R.id.upTimeLabel);
        urlVersion = (TextView) findViewById(R.id.urlVersion);
        connectedClientsLayout = (LinearLayout) findViewById(R.id.connectedClientsLayout);
        urlLayout = (LinearLayout) findViewById(R.id.urlLayout);
        firmwareLayout = (LinearLayout) findViewById(R.id.firmwareLayout);
        forgetButton = (Button) findViewById(R.id.forgetButton);
        nodeNameEditText = (EditText) findViewById(R.id.nodeNameEditText);
        nodeName = (TextView) findViewById(R.id.nodeName);
        serialNumber = (TextView) findViewById(R.id.serialNumber);
        mac5ghz = (TextView) findViewById(R.id.mac5ghz);
        mac2ghz = (TextView) findViewById(R.id.mac2ghz);
        firmwareVersion = (TextView) findViewById(R.id.firmwareVersion);
        upTimeTextView = (TextView) findViewById(R.id.upTime);
        connectesClientsLabel = (TextView) findViewById(R.id.connectesClientsLabel);
        listView = (ListView) findViewById(R.id.connectedClientsList);
        emptyView = (TextView) findViewById(android.R.id.empty);
        // The ListView shows this empty view whenever the adapter holds no clients.
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(this);
        forgetButton.setOnClickListener(this);
        // Stats, which carry the URL row, are only requested in the installer build.
        if (Configuration.INSTALLER_APPLICATION) {
            sendGetStatsRequest();
        }
        // Without a cached guest network name, the first full draw waits for the guest-network
        // reply; otherwise the screen is drawn right away.
        if (ValidationUtilities.isNullOrEmpty(getModel().getGuestNetworkName())) {
            sendGetGuestNetworkRequest();
        } else {
            initializeViewElements();
            guestNetworkName = getModel().getGuestNetworkName();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ap_detail_edit, menu);
        // Kept so onBackPressed can retitle the save item.
        optionsMenu = menu;
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null if onResume has not run yet; unsubscribing stops bus-driven redraws while paused.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Errors and exceptions on the bus stream end it quietly. onBackpressureLatest keeps only
        // the newest undelivered event when the main thread falls behind.
        subscription = getModel().getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof DeviceListChangedEvent) {
                            initializeViewElements();
                        } else if (o instanceof LoginSuccessfulEvent) {
                            // After a successful login, the name currently in the EditText is sent
                            // again, unless the model reports the first login request as sent.
                            if (!getModel().isFirstLoginRequestSent()) {
                                sendUpdateSystemRequest(device.getIp(), nodeNameEditText.getText().toString());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result from the login screen opened for the gateway IP is handled; on RESULT_OK
        // the rename is sent again with the current EditText text.
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode()) {
            if (resultCode == RESULT_OK) {
                sendUpdateSystemRequest(device.getIp(), nodeNameEditText.getText().toString());
            }
        }
    }

    /**
     * Redraws every detail field from device and rebuilds the client list. A field whose value is
     * null keeps its current text, so a later call never blanks a value already shown. A live
     * device hides the forget button and shows the clients section; an offline one shows forget
     * and hides the clients.
     */
    void initializeViewElements() {
        if (device != null) {
            if (device.isAlive()) {
                forgetButton.setVisibility(View.GONE);
                connectedClientsLayout.setVisibility(View.VISIBLE);
            } else {
                forgetButton.setVisibility(View.VISIBLE);
                connectedClientsLayout.setVisibility(View.GONE);
            }
            if (device.getName() != null) {
                nodeName.setText(device.getName());
            }
            if (device.getSerialNumber() != null) {
                serialNumber.setText(device.getSerialNumber());
            }
            if (device.getMacAddress() != null) {
                mac5ghz.setText(device.getMacAddress().toUpperCase());
            }
            if (device.getMac2gAddress() != null) {
                mac2ghz.setText(device.getMac2gAddress().toUpperCase());
            }
            if (device.getDeviceList() != null) {
                // The uptime is treated as seconds, truncated, and converted to milliseconds:
                // 3600.7 becomes 3600 and then 3,600,000 ms before the model formats it. An empty
                // formatted result falls back to the text 0.
                double upTime = Utilities.retrieveApUpTime(device.getDeviceList());
                long duration = TimeUnit.SECONDS.toMillis(Double.valueOf(upTime).longValue());
                String liveTimeText = getModel().formatTimeInMillis(duration);
                if (!ValidationUtilities.isNullOrEmpty(liveTimeText)) {
                    upTimeTextView.setText(liveTimeText);
                } else {
                    upTimeTextView.setText("0");
                }
            } else {
                // With no device list, the label switches to the last seen string and the value
                // shows the last topology date's toString, when one exists.
                upTimeLabel.setText(getString(R.string.last_seen));
                if (device.getLastTopologyDate() != null) {
                    upTimeTextView.setText(device.getLastTopologyDate().toString());
                }
            }

            if (device.getFirmware() != null) {
                firmwareVersion.setText(device.getFirmware());
            }
            // The URL row appears only once a stats result exists; outside the installer build it
            // is always hidden.
            if (Configuration.INSTALLER_APPLICATION) {
                if (getStatsResult != null) {
                    String url = getStatsResult.getUrl();
                    urlVersion.setText(url != null ? url.toString() : "");
                    urlLayout.setVisibility(View.VISIBLE);
                }
            } else {
                urlLayout.setVisibility(View.GONE);
            }
        }

        // A client counts as attached when its connected node serial equals this device's serial
        // and isOnline accepts its last-seen date. Clients lacking a serial or a last-seen date
        // are skipped.
        HashMap<String, Client> clientMap = getModel().getClientMap();
        List<Client> clientList = new ArrayList<>();

        if (clientMap != null) {
            for (Client client : clientMap.values()) {
                if (device.getSerialNumber() != null && client.getConnectedNodeSerialNumber() != null &&
                        client.getConnectedNodeSerialNumber().equals(device.getSerialNumber()) && client.getLastSeenDate() != null) {
                    if (isOnline(client.getLastSeenDate())) {
                        clientList.add(client);
                    }
                }
            }
        }

        // Both branches produce the same label form; for example, three matching clients read as
        // the connected clients string followed by (3).
        if (clientList.size() > 0) {
            connectesClientsLabel.setText(getString(R.string.connected_clients) + "(" + clientList.size() + ")");
        } else {
            connectesClientsLabel.setText(getString(R.string.connected_clients) + "(0)");
        }

        // The guest-network reply can set a null name, so it is turned into an empty string before
        // reaching the adapter.
        if (guestNetworkName == null) {
            guestNetworkName = "";
        }
        adapter = new DeviceListArrayAdapter<>(this, R.layout.listview_clientlist_item, clientList, guestNetworkName);
        listView.setAdapter(adapter);
    }

    /**
     * A client is online when getLeftTime returns a value from 0 up to, but not including, 15. For
     * example, 0 and 14 are online, while 15 and any negative value are not.
     */
    private boolean isOnline(Date lastSeenDate) {
        long timeFrame = getModel().getLeftTime(lastSeenDate);
        if (timeFrame >= 0 && timeFrame < 15) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item comes from the client list built in initializeViewElements, so the cast to
        // Client holds.
        Entity client = (Entity) listView.getItemAtPosition(position);
        onAction(getModel().actionModel.getClientActivityAction((Client) client));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == forgetButton) {
            // Forgetting removes the device from the model by IP, adds its serial to the forgotten
            // list, and saves that list under the device's mesh id. It then closes the screen.
            getModel().removeDevice(device.getIp());
            getModel().getForgottenApList().add(device.getSerialNumber());
            getModel().userPreferences.saveForgottenApList(getModel().getForgottenApList(), device.getMesh_id());
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Restored in onCreate, where it takes precedence over the intent extra.
        outState.putParcelable(EXTRA_DEVICE, device);
        outState.putString("nodeNameUpdatedText", nodeNameUpdatedText);
    }

    /**
     * Fetches stats from the gateway and stores the result for the URL row; nothing happens when
     * no gateway IP is known. Without an auth token for the gateway, the login screen is opened
     * instead, unless the foreground activity already is the login screen. The firmware version is
     * read for this node's IP, while the request itself goes to the gateway.
     */
    void sendGetStatsRequest() {
        String gatewayDevice = getModel().getGateWayDeviceIp();
        if (!ValidationUtilities.isNullOrEmpty(gatewayDevice)) {
            if (getModel().hasAuthToken(gatewayDevice)) {
                // The AP map must hold an entry for this node's IP, since its version is read
                // without a check.
                String firmware = getModel().getApMap().get(device.getIp()).getVersion();
                String authToken = getModel().getAuthToken(gatewayDevice);

                // The network call runs on a new thread and its results arrive on the main thread.
                // Errors and exceptions are turned into an empty completion, so a failed request
                // simply leaves the screen unchanged.
                getJsonRpcManager().sendGetStatsRequest(firmware, gatewayDevice, authToken)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Observable.empty())
                        .onExceptionResumeNext(Observable.empty())
                        .retryWhen(new RetryWithDelay(2, 2000))
                        .subscribe(new Subscriber<GetStatsResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetStatsResponse getStatsResponse) {

                                if (getStatsResponse != null) {
                                    try {

                                        // An error payload is rethrown as
                                        // ServiceRequestFailedException. The catch then routes
                                        // login or token failures to the credentials flow and
                                        // shows any other error in a dialog.
                                        if (getStatsResponse.getError() != null) {
                                            throw new JsonRpcException.ServiceRequestFailedException(getStatsResponse.getError().getCode(), getStatsResponse.getError().getMessage());
                                        }

                                        GetStatsResult result = getStatsResponse.getResult();
                                        if (result != null) {
                                            getStatsResult = result;
                                            initializeViewElements();
                                        }

                                    } catch (Exception e) {
                                        if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                            JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                            // Login or token failures mark the gateway's
                                            // credentials invalid and post a
                                            // LoginResponseReceivedEvent on the bus.
                                            if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                                getModel().triggerCredentialsInvalid(gatewayDevice, ApiUtilities.isloginFailed(exp));
                                                getBus().post(new LoginResponseReceivedEvent(gatewayDevice, null, false, true));
                                            } else {
                                                BaseUiUtilities.showErrorMessageDialog(NodeDetailActivity.this, "sendGetGuestNetworkRequestErrorDialog", exp, true);
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // Avoids stacking a second login screen when one is already in front; when no
                // foreground activity is known, the login screen is opened.
                ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                if (foregroundActivity != null) {
                    if (foregroundActivity.getClass() != LoginActivity.class) {
                        onAction(getModel().actionModel.getLoginActivityAction(gatewayDevice));
                    }
                } else {
                    onAction(getModel().actionModel.getLoginActivityAction(gatewayDevice));
                }
            }
        }
    }

    /**
     * Fetches the guest network name from the gateway and redraws the screen with it. It uses the
     * same token check, threading and error routing as sendGetStatsRequest, except that the
     * firmware is looked up for the gateway IP.
     */
    void sendGetGuestNetworkRequest() {
        String gatewayDevice = getModel().getGateWayDeviceIp();

        if (!ValidationUtilities.isNullOrEmpty(gatewayDevice)) {
            if (getModel().hasAuthToken(gatewayDevice)) {
                String authToken = getModel().getAuthToken(gatewayDevice);
                String firmware = "1.0.0";
                try {
                    firmware = getModel().getApMap().get(gatewayDevice).getVersion();
                } catch (Exception e) {
                    // keep the default version when the gateway is not in the map
                }

                getJsonRpcManager().sendGetGuestNetworkRequest(firmware, gatewayDevice, authToken)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Observable.empty())
                        .onExceptionResumeNext(Observable.empty())
                        .retryWhen(new RetryWithDelay(2, 2000))
                        .subscribe(new Subscriber<GetGuestNetworkResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetGuestNetworkResponse getGuestNetworkResponse) {

                                if (getGuestNetworkResponse != null) {
                                    try {

                                        if (getGuestNetworkResponse.getError() != null) {
                                            throw new JsonRpcException.ServiceRequestFailedException(getGuestNetworkResponse.getError().getCode(), getGuestNetworkResponse.getError().getMessage());
                                        }

                                        GuestNetworkResult result = getGuestNetworkResponse.getResult();
                                        if (result != null) {
                                            // Stored before the redraw so the newly built adapter
                                            // receives the name.
                                            guestNetworkName = result.getName();
                                            initializeViewElements();
                                        }
                                    } catch (Exception e) {
                                        if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                            JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                            if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                                getModel().triggerCredentialsInvalid(gatewayDevice, ApiUtilities.isloginFailed(exp));
                                                getBus().post(new LoginResponseReceivedEvent(gatewayDevice, null, false, true));
                                            } else {
                                                BaseUiUtilities.showErrorMessageDialog(NodeDetailActivity.this, "sendGetGuestNetworkRequestErrorDialog", exp, true);
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else {
                ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                if (foregroundActivity != null) {
                    if (foregroundActivity.getClass() != LoginActivity.class) {
                        onAction(getModel().actionModel.getLoginActivityAction(gatewayDevice));
                    }
                } else {
                    onAction(getModel().actionModel.getLoginActivityAction(gatewayDevice));
                }
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of edit and save is visible at a time, chosen by editMode.
        if (editMode) {
            menu.findItem(R.id.menu_edit_ap).setVisible(false);
            menu.findItem(R.id.menu_save_ap).setVisible(true);
        } else {
            menu.findItem(R.id.menu_edit_ap).setVisible(true);
            menu.findItem(R.id.menu_save_ap).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The edit item enters edit mode and prefills the EditText with the current name; the save
     * item leaves edit mode and sends the rename. The label only replaces the EditText again when
     * the update reply succeeds and calls changeUi. Returns false only if sending the save throws.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Handle item selection
        if (item.getItemId() == R.id.menu_edit_ap) {
            item.setTitle(getString(R.string.my_ap_detail_save));
            editMode = true;
            String name = device.getName();
            if (name != null) {
                nodeNameEditText.setText(name);
            }
            // Rebuilds the menu through onPrepareOptionsMenu so save replaces edit.
            invalidateOptionsMenu();
            changeUi(null);
        } else if (item.getItemId() == R.id.menu_save_ap) {
            item.setTitle(getString(R.string.my_ap_detail_edit));
            editMode = false;
            invalidateOptionsMenu();

            Editable editable = nodeNameEditText.getText();
            if (editable != null) {
                try {
                    // Kept so the submitted name survives recreation through onSaveInstanceState.
                    nodeNameUpdatedText = editable.toString();
                    sendUpdateSystemRequest(device.getIp(), nodeNameEditText.getText().toString());
                } catch (Exception e) {
                    ret = false;
                }
            }

        } else {

            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Shows the EditText in edit mode and the name label otherwise. A non-empty value replaces the
     * label text, while a null or empty value keeps the old name.
     */
    private void changeUi(String value) {
        if (editMode) {
            nodeNameEditText.setVisibility(View.VISIBLE);
            nodeName.setVisibility(View.GONE);
        } else {
            if (!ValidationUtilities.isNullOrEmpty(value)) {
                nodeName.setText(value);
            }
            nodeNameEditText.setVisibility(View.GONE);
            nodeName.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();
    }

    /**
     * Applies a confirmed rename locally: the model's AP entry for the IP is marked labeled and
     * renamed, and it becomes the shown device. The label is then persisted by serial through
     * RealmManager. Only the first client whose connected node serial matches gets the new node
     * name before the adapter is refreshed.
     */
    public synchronized void updateLabel(String ipAddress, String newValue) {
        AccessPointDevice updatedDevice = getModel().getApMap().get(ipAddress);
        updatedDevice.setLabeled(true);
        updatedDevice.setName(newValue);
        device = updatedDevice;

        RealmManager.updateDeviceLabel(updatedDevice.getSerialNumber(), newValue);

        HashMap<String, Client> clientMap = getModel().getClientMap();
        if (clientMap != null) {
            for (Client client : clientMap.values()) {
                if (client.getConnectedNodeSerialNumber().equals(device.getSerialNumber())) {
                    client.setConnectedNodeName(newValue);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Sends the new node name to the access point at ipAddress after showing a progress dialog.
     * Unlike the other requests, errors are not swallowed: onError hides the dialog, records a
     * failure analytics event and logs the message. A successful reply records success, applies
     * the name through updateLabel and changeUi, and shows a centered toast.
     */
    private void sendUpdateSystemRequest(final String ipAddress, final String newValue) {

        BaseUiUtilities.showProgressDialog(getBaseActivity(), "UpdateLabelProgress");

        if (getModel().hasAuthToken(ipAddress)) {
            // The AP map must hold an entry for ipAddress, since its version is read without a
            // check.
            String firmware = getModel().getApMap().get(ipAddress).getVersion();
            getModel().getJsonRpcModel()
                    .sendUpdateSystemRequest(firmware, ipAddress, getModel().getAuthToken(ipAddress), newValue)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateSystemResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            BaseUiUtilities.hideProgressDialog(getBaseActivity(), "UpdateLabelProgress");
                            GoogleAnalyticsHelper.sendEvent(getBaseActivity(),
                                    getClass().getCanonicalName(),
                                    GoogleAnalyticsHelper.Events.NODE_LABEL_UPDATE_FAIL,
                                    e.getMessage() == null ? "" : e.getMessage());
                            Log.d("air", String.valueOf(e.getMessage()));

                        }

                        @Override
                        public void onNext(UpdateSystemResponse updateSystemResponse) {

                            BaseUiUtilities.hideProgressDialog(getBaseActivity(), "UpdateLabelProgress");
                            try {
                                // An error payload is rethrown so the catch can route login or
                                // token failures for this IP to the credentials flow and show
                                // other errors in a dialog.
                                if (updateSystemResponse.getError() != null) {
                                    throw new JsonRpcException.ServiceRequestFailedException(updateSystemResponse.getError().getCode(), updateSystemResponse.getError().getMessage());
                                }
                                GoogleAnalyticsHelper.sendEvent(getBaseActivity(),
                                        getClass().getCanonicalName(),
                                        GoogleAnalyticsHelper.Events.NODE_LABEL_UPDATE_SUCCESSFUL,
                                        device.getSerialNumber());

                                updateLabel(ipAddress, newValue);
                                changeUi(newValue);

                                Toast toast = Toast.makeText(NodeDetailActivity.this, getString(R.string.label_set_successful), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } catch (Exception e) {
                                JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                    getModel().triggerCredentialsInvalid(ipAddress, ApiUtilities.isloginFailed(exp));
                                    getBus().post(new LoginResponseReceivedEvent(ipAddress, null, false, true));
                                } else {
                                    BaseUiUtilities.showErrorMessageDialog(NodeDetailActivity.this, "NodeDetailActivityDialog", exp, true);
                                }
                            }
                        }
                    });
        } else {
            // Without a token for this IP, the login screen is opened. Its result in
            // onActivityResult, or a later LoginSuccessfulEvent, sends the rename again.
            ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
            if (foregroundActivity != null) {
                if (foregroundActivity.getClass() != LoginActivity.class) {
                    onAction(getModel().actionModel.getLoginActivityAction(ipAddress));
                }
            } else {
                onAction(getModel().actionModel.getLoginActivityAction(ipAddress));
            }
        }
    }

    /**
     * In edit mode, back leaves edit mode instead of closing the screen, and the label shows the
     * typed text without sending it. Empty text keeps the previous label.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            MenuItem menuItem = optionsMenu.findItem(R.id.menu_save_ap);
            menuItem.setTitle(getString(R.string.my_client_detail_edit));
            editMode = false;
            invalidateOptionsMenu();
            changeUi(nodeNameEditText.getText().toString());
        } else {
            super.onBackPressed();
        }
    }
}
