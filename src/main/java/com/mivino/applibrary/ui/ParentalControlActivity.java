package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.api.entities.GetParentalControlResponse;
import com.mivino.applibrary.api.entities.GetParentalControlResult;
import com.mivino.applibrary.api.entities.ParentalControlResultPlan;
import com.mivino.applibrary.api.entities.UpdateParentalControlResponse;
import com.mivino.applibrary.api.entities.UpdateParentalControlResult;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.DeviceListArrayAdapter;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Set parental control activity
 */
public class ParentalControlActivity extends BaseActivity<ParentalControlActivity> implements View.OnClickListener, AdapterView.OnItemClickListener {

    // parental control switch
    private Switch parentalControlSwitch;
    // text view for label of controlled devices list
    private TextView controlledDevicesLabel;
    // list of devices which will be controlled
    private ListView controlledDevicesListView;
    // subscription
    private Subscription subscription;
    // update parental control request sent
    private boolean parentalControlUpdateInProgress = false;
    // get parental control result
    private GetParentalControlResult getParentalControlResult = null;

    public DeviceListArrayAdapter<AccessPointDevice> adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);

        //findViewById
        parentalControlSwitch = (Switch) findViewById(R.id.parentalControlSwitch);
        controlledDevicesLabel = (TextView) findViewById(R.id.controlledDevicesLabel);
        // set listener
        parentalControlSwitch.setOnClickListener(this);
        controlledDevicesListView = (ListView) findViewById(R.id.controlledDeviceList);
        controlledDevicesListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // send a GetParental control request
        sendGetParentalControlNetworkRequest();

        // subscribe bus events
        subscription = getModel().getBus().toObserverable().onErrorResumeNext(Observable.empty()).
                onExceptionResumeNext(Observable.empty()).onBackpressureLatest().subscribe(new Action1<Object>() {
            public void call(Object o) {
                //  watch for ap login
                if (o instanceof LoginSuccessfulEvent) {
                    // check first
                    if (!getModel().isFirstLoginRequestSent()) {
                        // parentalControlUpdateInProgress is set at the start of every update
                        // request and cleared only on a successful reply, so a login that happens
                        // while it is true means the pending update must be resent rather than the
                        // state re-read.
                        if (parentalControlUpdateInProgress) {
                            // on login result resend update request
                            parentalControlUpdateInProgress = false;
                            // The update is retried with the plans last read from the gateway;
                            // getParentalControlResult is dereferenced without a null check, so
                            // this path relies on an update only starting after a successful get,
                            // which onClick enforces.
                            List<ParentalControlResultPlan> plans = getParentalControlResult.getPlans();
                            if (parentalControlSwitch.isChecked()) {
                                // When the last get result carried a utc value the resend passes
                                // utc as true; otherwise utc is left null so the request omits it.
                                if (getParentalControlResult.getUtc() != null)
                                    sendUpdateParentalControlRequest(true, true, plans);
                                else
                                    sendUpdateParentalControlRequest(true, null, plans);
                            } else {
                                if (getParentalControlResult.getUtc() != null)
                                    sendUpdateParentalControlRequest(false, true, plans);
                                else
                                    sendUpdateParentalControlRequest(false, null, plans);
                            }
                        } else {
                            // resend get parental control request
                            sendGetParentalControlNetworkRequest();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
// apply parental control
        if (v == parentalControlSwitch) {

            try {
                // Before any get result has arrived there are no plans to send, so a toggle only
                // triggers a fresh get and the switch state is not applied.
                if (getParentalControlResult != null) {
                    List<ParentalControlResultPlan> plans = getParentalControlResult.getPlans();
                    if (parentalControlSwitch.isChecked()) {
                        sendUpdateParentalControlRequest(true, null, plans);
                        // show list of devices whenever parental control is enable
                        controlledDevicesListView.setVisibility(View.VISIBLE);
                        HashMap<String, Client> clientMap = getModel().getClientMap();
                        if (clientMap != null) {
                            if (clientMap.size() > 0) {
                                // The label counts every client in the model, not only ones named
                                // in the plans; an empty or null map leaves the label unchanged.
                                List<Client> clientList = new ArrayList<Client>(getModel().getClientMap().values());
                                if (clientList != null)
                                    controlledDevicesLabel.setText(getString(R.string.parental_control_controlled_devices) + " " + clientList.size() + " " + getString(R.string.parental_control_devices));
                            }
                        }

                    } else {
                        sendUpdateParentalControlRequest(false, null, plans);
                        // hide the list of controlled devices whenever parental control is  disable
                        controlledDevicesListView.setVisibility(View.GONE);
                        controlledDevicesLabel.setText(getString(R.string.parental_control_controlled_devices) + " 0 " + getString(R.string.parental_control_devices));
                    }


                } else {
                    //resend get parental control request
                    sendGetParentalControlNetworkRequest();
                }
            } catch (Exception e) {
                // Any failure while applying the toggle, such as a null plan list, falls back to
                // reloading the state from the gateway.
                sendGetParentalControlNetworkRequest();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // return from login actity
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode()) {
            // login was successfull
            if (resultCode == RESULT_OK) {
                // check first
                if (parentalControlUpdateInProgress) {
                    // on login result resend update request
                    parentalControlUpdateInProgress = false;
                    // Same resend rule as the bus handler: a pending update is replayed with the
                    // last known plans, otherwise state is re-read.
                    List<ParentalControlResultPlan> plans = getParentalControlResult.getPlans();
                    if (parentalControlSwitch.isChecked()) {
                        if (getParentalControlResult.getUtc() != null)
                            sendUpdateParentalControlRequest(true, true, plans);
                        else
                            sendUpdateParentalControlRequest(true, null, plans);

                    } else {
                        if (getParentalControlResult.getUtc() != null)
                            sendUpdateParentalControlRequest(false, true, plans);
                        else
                            sendUpdateParentalControlRequest(false, null, plans);
                    }
                } else {
                    // resend get parental control request
                    sendGetParentalControlNetworkRequest();
                }

            }
        }
    }

    /**
     * send get parental control request
     */
    void sendGetParentalControlNetworkRequest() {
        // get ip address of current gateway ap
        String apIpAddress = getModel().getGateWayDeviceIp();

        // check ap is selected or not
        if (!ValidationUtilities.isNullOrEmpty(apIpAddress)) {
            // get ap list from model
            HashMap<String, AccessPointDevice> apList = getModel().getApMap();

            // Each precondition below (gateway ip set, ap map present, ap found) silently ends the
            // call when not met; no dialog or login is shown for those cases.
            if (apList != null) {
                // get access point from list
                AccessPointDevice ap = apList.get(apIpAddress);
                // check ap  is not null
                if (ap != null) {
                    // get version information of ap
                    String apVersion = ap.getVersion();

                    // check auth token
                    if (getModel().hasAuthToken(apIpAddress)) {
                        // this means we have logged in to this AP already with the password and have auth token
                        String authToken = getModel().getAuthToken(apIpAddress);

                        // show please wait screen
                        BaseUiUtilities.showProgressDialog(this, "parentalControlProgress");

                        // Retries up to 2 more times with a 2000 ms delay; work runs on a new
                        // thread and results are delivered on the main thread so the callbacks may
                        // touch views.
                        getJsonRpcManager().sendGetParentalControlRequest(apVersion, apIpAddress, authToken).
                                subscribeOn(Schedulers.newThread()).
                                observeOn(AndroidSchedulers.mainThread()).retryWhen(
                                new RetryWithDelay(2, 2000)).
                                subscribe(new Subscriber<GetParentalControlResponse>() {

                                    @Override
                                    public void onCompleted() {
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "parentalControlProgress");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // hide processing dialog
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "parentalControlProgress");

                                        // The dialog is shown on whichever activity is in the
                                        // foreground; its "serviceError" tag makes
                                        // onMessageDialogFragmentResult finish this screen when it
                                        // is dismissed.
                                        MessageDialogFragment.show(((BaseActivity) ((ApiApplication) getApplication()).getForegroundActivity()).getHostFragmentManager(), "serviceError", 0, getString(R.string.app_name), getString(R.string.label_set_failed), getString(R.string.base_ok), null, null);

                                    }

                                    @Override
                                    public void onNext(GetParentalControlResponse response) {
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "parentalControlProgress");

                                        if (response != null) {
                                            try {
                                                // A JSON-RPC error object is turned into an
                                                // exception so the catch below handles it in one
                                                // place with the other failures.
                                                if (response.getError() != null) {
                                                    // if error is available for this jsonRpc call, then we throw a cstm exception to handle
                                                    // controled error
                                                    throw new JsonRpcException.ServiceRequestFailedException(response.getError().getCode(), response.getError().getMessage());
                                                } else {
                                                    // get parental control result first
                                                    GetParentalControlResult parentalControlResult = response.getResult();

                                                    // A response with no result leaves the previous
                                                    // state and UI untouched.
                                                    if (parentalControlResult != null) {
                                                        // set parental control result
                                                        getParentalControlResult = parentalControlResult;
                                                        // update ui
                                                        updateUiForParentalControlResult();
                                                    }
                                                }

                                            } catch (Exception exp) {
                                                if (exp instanceof JsonRpcException.ServiceRequestFailedException) {

                                                    JsonRpcException.ServiceRequestFailedException e = (JsonRpcException.ServiceRequestFailedException) exp;

                                                    // Login or token failures mark the credentials
                                                    // invalid for this ap and post a login event, so a
                                                    // login screen can ask for the password again.
                                                    if (ApiUtilities.isloginFailed(e) || ApiUtilities.isTokenFailed(e)) {
                                                        // this means credentials are invalid. Either user entered wrong password,
                                                        // first time user has logged in ever and has not set a password or somehow
                                                        // his auth token is bad. Get credentials from use one more time.
                                                        getModel().triggerCredentialsInvalid(apIpAddress, ApiUtilities.isloginFailed(e));
                                                        getBus().post(new LoginResponseReceivedEvent(apIpAddress, null, false, true));

                                                    } else {
                                                        BaseUiUtilities.showErrorMessageDialog(ParentalControlActivity.this, "getParentalControlErrorDialog", e, true);
                                                    }
                                                } else {
                                                    MessageDialogFragment.show(((BaseActivity) ((ApiApplication) getApplication()).getForegroundActivity()).getHostFragmentManager(), "serviceError", 0, getString(R.string.app_name), getString(R.string.label_set_failed), getString(R.string.base_ok), null, null);
                                                }
                                            }

                                        }
                                    }
                                });
                    } else {
                        // get current activity from application
                        ApiActivity<?> activity = getModel().app.getForegroundActivity();
                        // check current activity is null or not
                        if (activity != null) {
                            // Avoids stacking a second login screen when one is already in front.
                            if (activity.getClass() != LoginActivity.class) {
                                onAction(getModel().actionModel.getLoginActivityAction(apIpAddress));
                            }
                        } else {
                            // no foreground activity, start login
                            onAction(getModel().actionModel.getLoginActivityAction(apIpAddress));
                        }
                    }
                }
            }
        }
    }

    /**
     * send update parental control request
     *
     * @param isEnabled parental control status to apply
     * @param utc       utc flag passed to the request, may be null
     * @param plans     parental control plans
     */
    void sendUpdateParentalControlRequest(boolean isEnabled, Boolean utc, List<ParentalControlResultPlan> plans) {
        // Set before any check, so the flag stays true even if the request is never sent; a later
        // login then replays this update.
        parentalControlUpdateInProgress = true;
        // get ip address of current gateway ap
        String apIpAddress = getModel().getGateWayDeviceIp();

        // check ap is selected or not
        if (!ValidationUtilities.isNullOrEmpty(apIpAddress)) {
            // get ap list from model
            HashMap<String, AccessPointDevice> apList = getModel().getApMap();

            if (apList != null) {
                // get access point from list
                AccessPointDevice ap = apList.get(apIpAddress);
                // check ap  is not null
                if (ap != null) {
                    // get version information of ap
                    String apVersion = ap.getVersion();

                    // check auth token
                    if (getModel().hasAuthToken(apIpAddress)) {
                        // get auth token for ap
                        String authToken = getModel().getAuthToken(apIpAddress);

                        // This dialog uses its own tag so it can be hidden separately from the get
                        // request's dialog.
                        BaseUiUtilities.showProgressDialog(this, "updateParentalControlProgress");

                        getJsonRpcManager().sendUpdateParentalControlRequest(apVersion, apIpAddress, authToken, isEnabled, utc, plans).
                                subscribeOn(Schedulers.newThread()).onErrorResumeNext(Observable.empty()).
                                onExceptionResumeNext(Observable.empty()).observeOn(AndroidSchedulers.mainThread()).retryWhen(
                                new RetryWithDelay(2, 2000)).
                                subscribe(new Subscriber<UpdateParentalControlResponse>() {

                                    @Override
                                    public void onCompleted() {
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "updateParentalControlProgress");
                                    }

                                    // Failures of the update only hide the progress dialog; no
                                    // message is shown and the in-progress flag stays set.
                                    @Override
                                    public void onError(Throwable e) {
                                        // hide processing dialog
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "updateParentalControlProgress");
                                    }

                                    @Override
                                    public void onNext(UpdateParentalControlResponse response) {
                                        // hide processing dialog
                                        BaseUiUtilities.hideProgressDialog(ParentalControlActivity.this, "updateParentalControlProgress");

                                        if (response != null) {
                                            try {
                                                if (response.getError() != null) {
                                                    // if error is available for this jsonRpc call, then we throw a cstm exception to handle
                                                    // controled error
                                                    throw new JsonRpcException.ServiceRequestFailedException(response.getError().getCode(), response.getError().getMessage());
                                                } else {
                                                    // set the flag
                                                    parentalControlUpdateInProgress = false;
                                                    UpdateParentalControlResult result = response.getResult();

                                                    if (result != null) {

                                                        // The analytics label comes from the switch's
                                                        // current state, not the value that was sent.
                                                        boolean enableDisable = parentalControlSwitch.isChecked();
                                                        if (enableDisable) {
                                                            GoogleAnalyticsHelper.sendEvent(ParentalControlActivity.this, this.getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.PARENTAL_CONTROL_APPLIED_SUCCESSFUL, parentalControlSwitch.isChecked() ? "Parental control enabled " : "Parental control disabled");
                                                        } else
                                                            GoogleAnalyticsHelper.sendEvent(ParentalControlActivity.this, this.getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.PARENTAL_CONTROL_APPLIED_SUCCESSFUL, "Parental Control disabled");

                                                    }
                                                }

                                            } catch (Exception exp) {

                                                if (exp instanceof JsonRpcException.ServiceRequestFailedException) {


                                                    JsonRpcException.ServiceRequestFailedException e = (JsonRpcException.ServiceRequestFailedException) exp;

                                                    if (ApiUtilities.isloginFailed(e) || ApiUtilities.isTokenFailed(e)) {
                                                        // this means credentials are invalid. Either user entered wrong password,
                                                        // first time user has logged in ever and has not set a password or somehow
                                                        // his auth token is bad. Get credentials from use one more time.
                                                        getModel().triggerCredentialsInvalid(apIpAddress, ApiUtilities.isloginFailed(e));
                                                        getBus().post(new LoginResponseReceivedEvent(apIpAddress, null, false, true));

                                                    } else {
                                                        BaseUiUtilities.showErrorMessageDialog(ParentalControlActivity.this, "updateParentalControlErrorDialog", e, true);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                });
                    } else {
                        // get current activity from application
                        ApiActivity<?> activity = getModel().app.getForegroundActivity();
                        // check current activity is null or not
                        if (activity != null) {
                            if (activity.getClass() != LoginActivity.class) {

                                onAction(getModel().actionModel.getLoginActivityAction(apIpAddress));
                            }
                        } else {
                            // no foreground activity, start login
                            onAction(getModel().actionModel.getLoginActivityAction(apIpAddress));
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // realse resources
        if (subscription != null) {
            // Bus events are dropped while paused; onResume subscribes again and re-reads state.
            subscription.unsubscribe();
        }

        // hide dialog
        try {
            // Both progress dialogs are hidden in case a request is still running when the screen
            // leaves; failures here are ignored.
            BaseUiUtilities.hideProgressDialog(this, "updateParentalControlProgress");
            BaseUiUtilities.hideProgressDialog(this, "parentalControlProgress");

        } catch (Exception e) {

        }
    }

    /**
     * load client devices to list view
     */
    private void loadControlledDeviceList() {
        // load client devices from model
        HashMap<String, Client> controlledClientsList = getModel().getClientMap();

        if (controlledClientsList != null) {
            // set up an array adapter. We pass context, layout to be used and list of items
            if (controlledClientsList.size() > 0) {
                // The adapter receives the last get result so each row can reflect its plans.
                List<Client> tmpClientList = new ArrayList<Client>(getModel().getClientMap().values());
                if (tmpClientList != null) {
                    adapter = new DeviceListArrayAdapter<AccessPointDevice>(this, R.layout.listview_parental_control_controlled_deviceslist_item, tmpClientList, null, getParentalControlResult);
                    controlledDevicesListView.setAdapter(adapter);

                    // show client count if parental control is checked
                    if (tmpClientList.size() > 0 && parentalControlSwitch.isChecked()) {
                        controlledDevicesLabel.setText(getString(R.string.parental_control_controlled_devices) + " " + tmpClientList.size() + " " + getString(R.string.parental_control_devices));
                    } else {
                        controlledDevicesLabel.setText(getString(R.string.parental_control_controlled_devices) + " 0 " + getString(R.string.parental_control_devices));
                    }
                } else {
                    controlledDevicesLabel.setText(getString(R.string.parental_control_controlled_devices) + " 0 " + getString(R.string.parental_control_devices));
                }


            }


        }
    }


    private void updateUiForParentalControlResult() {

        // The switch and list visibility follow is_enabled; loadControlledDeviceList runs after
        // the switch is set, so its label uses the switch state from this result.
        if (getParentalControlResult != null) {
            // check for parental control status
            if (getParentalControlResult.is_enabled()) {
                parentalControlSwitch.setChecked(true);
                controlledDevicesListView.setVisibility(View.VISIBLE);

            } else {
                parentalControlSwitch.setChecked(false);
                controlledDevicesListView.setVisibility(View.GONE);
            }
            // load controlled device
            loadControlledDeviceList();

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Entity entity = (Entity) controlledDevicesListView.getItemAtPosition(position);

        // Every list item is treated as a Client; the detail screen gets the current plans as
        // well.
        onAction(getModel().actionModel.getParentalControlClientDetailActivityAction((Client) entity, getParentalControlResult));


    }


    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        super.onMessageDialogFragmentResult(tag, result);
        // Only the service error dialog closes the screen; other dialogs just dismiss.
        if (tag.equals("serviceError")) {
            finish();
        }
    }


}
