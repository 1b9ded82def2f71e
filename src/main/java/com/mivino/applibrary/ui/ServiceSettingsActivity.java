/*
 * Shows and changes the gateway device's data-sharing consent through one checkbox. On creation it
 * fetches the device stats and puts is_dc_enabled into the checkbox. Checking the box sends a
 * consent update at once. Unchecking first shows a confirmation dialog and sends the withdrawal
 * only on its negative result. Both requests need an auth token for the current gateway IP;
 * without one, the login screen is opened instead. After a login, reported either by a
 * LoginSuccessfulEvent on the bus or by the login activity's result,
 * serviceSttingsUpdateInProgress decides whether the pending consent update is resent or the stats
 * are reloaded.
 */
package com.mivino.applibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.GetStatsResponse;
import com.mivino.applibrary.api.entities.GetStatsResult;
import com.mivino.applibrary.api.entities.UpdateStatsResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ServiceSettingsActivity extends BaseActivity<ServiceSettingsActivity> implements CompoundButton.OnCheckedChangeListener {
    private CheckBox shareDataCheckBox;
    private TextView privacy;
    private LinearLayout containerLayout;
    /**
     * Set at the start of every consent update and cleared only when the device accepts it. It is
     * also cleared just before the post-login resend, which sets it again. A login that completes
     * while it is set therefore resends whatever the checkbox shows then, not the value first
     * requested.
     */
    private boolean serviceSttingsUpdateInProgress;
    /**
     * Held only between onResume and onPause, so login events on the bus are handled only while
     * this screen is in the foreground.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_settings);
        privacy = (TextView) findViewById(R.id.privacy);
        shareDataCheckBox = (CheckBox) findViewById(R.id.shareDataCheckBox);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        shareDataCheckBox.setOnCheckedChangeListener(this);
        privacy.setOnClickListener(this);
        // The stats request runs on every creation. containerLayout is made visible only by a
        // successful response and hidden when the response carries an error.
        sendGetStatsRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An error on the bus stream is replaced by an empty stream, which ends this subscription
        // quietly instead of reaching the subscriber. onBackpressureLatest keeps only the newest
        // event when events arrive faster than they are handled.
        subscription= getModel().getBus().toObserverable().onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).onBackpressureLatest().
                subscribe(
                        new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (o instanceof LoginSuccessfulEvent) {
                                    if (!getModel().isFirstLoginRequestSent()) {
                                        // The flag is cleared before the call, and
                                        // sendConsentRequest sets it again at once, so a second
                                        // failed attempt still leaves an update pending.
                                        if (serviceSttingsUpdateInProgress) {
                                            serviceSttingsUpdateInProgress = false;
                                            sendConsentRequest(shareDataCheckBox.isChecked());
                                        }else{
                                            sendGetStatsRequest();
                                        }
                                    }

                                }
                            }
                        }
                );
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == privacy) {
            // Picks the policy page from the default locale's language code: "es" and "de" get
            // their own URLs, and every other language gets the English one. For example, a device
            // set to fr-FR opens PRIVACY_POLICY_URL_EN.
            if(Locale.getDefault().getLanguage().toLowerCase().equals("es"))
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_ES));
            else if(Locale.getDefault().getLanguage().toLowerCase().equals("de"))
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_DE));
            else
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_EN));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == shareDataCheckBox) {
            // Checking sends consent straight away. Unchecking only opens the dialog tagged
            // consentDisagreeDialog, and the box stays unchecked until
            // onMessageDialogFragmentResult handles the answer.
            if(isChecked)
                sendConsentRequest(true);
            else
                MessageDialogFragment.show(getHostFragmentManager(), "consentDisagreeDialog", 0, getString(R.string.attension), getString(R.string.data_share_dialog), getString(R.string.no), null, getString(R.string.yes));

        }
    }
    private void updateUiElements(GetStatsResult info) {
        // The listener is detached while the device state is shown, so setChecked neither opens
        // the disagree dialog nor sends a consent request.
        shareDataCheckBox.setOnCheckedChangeListener(null);
        shareDataCheckBox.setChecked(info.is_dc_enabled());
        shareDataCheckBox.setOnCheckedChangeListener(this);
        containerLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Does nothing when no gateway IP is known. Without a token, it starts the login activity
     * unless LoginActivity is already in the foreground, so a second login screen is not stacked
     * on the first. The login outcome returns through onActivityResult or a LoginSuccessfulEvent,
     * which call this method again.
     */
    private void sendGetStatsRequest() {
        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if(!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
            String authToken = getModel().getAuthToken(gateWayDeviceIp);
            if (!getModel().hasAuthToken(gateWayDeviceIp)) {
                ApiActivity<?> activeActivity = getModel().app.getForegroundActivity();
                if(activeActivity!=null){
                    if(activeActivity.getClass()!=LoginActivity.class){
                        onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                    }
                }else{
                    onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                }
            } else {
                BaseUiUtilities.showProgressDialog(ServiceSettingsActivity.this, "serviceSettingProgress");
                // Fallback version, used whenever the version lookup below throws for any reason;
                // the empty catch keeps that failure from stopping the request.
                String apVersion = "1.0.0";
                try{
                    apVersion = getModel().getApMap().get(gateWayDeviceIp).getVersion();
                }catch (Exception e){}
                // A failed request is retried twice, 2000 ms apart, before onError shows the
                // failure.
                getJsonRpcManager().sendGetStatsRequest(apVersion, gateWayDeviceIp, authToken).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(2, 2000)).subscribe(new Subscriber<GetStatsResponse>() {
                    @Override
                    public void onCompleted() {
                        BaseUiUtilities.hideProgressDialog(ServiceSettingsActivity.this, "serviceSettingProgress");
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseUiUtilities.hideProgressDialog(ServiceSettingsActivity.this, "serviceSettingProgress");
                        Toast.makeText(ServiceSettingsActivity.this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetStatsResponse getStatsResponse) {
                        BaseUiUtilities.hideProgressDialog(ServiceSettingsActivity.this, "serviceSettingProgress");
                        if (getStatsResponse != null) {
                            try {
                                // A JSON-RPC error inside a normally delivered response is turned
                                // into ServiceRequestFailedException, so the catch below can tell
                                // login or token failures from other errors.
                                if (getStatsResponse.getError() != null) {
                                    throw new JsonRpcException.ServiceRequestFailedException(getStatsResponse.getError().getCode(), getStatsResponse.getError().getMessage());
                                }
                                GetStatsResult info = getStatsResponse.getResult();
                                // A response with neither an error nor a result leaves the screen
                                // as it was.
                                if (info != null) {
                                    updateUiElements(info);
                                }
                            } catch (Exception e) {
                                containerLayout.setVisibility(View.GONE);
                                Log.d("air", "sendGetStatsRequest Exception");
                                JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                Log.d("air", "sendGetStatsRequest Exception" + exp.getMessage());
                                // A login or token failure marks the stored credentials for this
                                // IP as invalid and posts a LoginResponseReceivedEvent. Any other
                                // error is shown in the dialog tagged serviceSettingsErrorDialog.
                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                    getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
                                    getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));

                                } else {
                                    BaseUiUtilities.showErrorMessageDialog(ServiceSettingsActivity.this, "serviceSettingsErrorDialog", exp, true);
                                }
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * The positive result re-checks the box, and because the listener is attached,
     * onCheckedChanged then sends consent true again. The negative result sends the withdrawal.
     * Any other result leaves the box unchecked without sending anything.
     */
    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        if(tag.equals("consentDisagreeDialog")) {
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
                shareDataCheckBox.setChecked(true);
            }
            else if (result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED) {
                sendConsentRequest(false);
            }
        }
    }
    /**
     * Mirrors sendGetStatsRequest's token check and login fallback. The flag is set before that
     * check, so when login has to run first, the update is resent after it.
     */
    private void sendConsentRequest(final boolean consent) {
        serviceSttingsUpdateInProgress = true;
        final String ipAddr = getModel().getGateWayDeviceIp();
        if(getModel().hasAuthToken(ipAddr)){
            BaseUiUtilities.showProgressDialog(ServiceSettingsActivity.this, "activationProgress");
            // Remote URL sent along with the update. It stays empty if reading the preference
            // throws.
            String url ="";
            try{
                url = getModel().userPreferences.getRemoteUrl();
            }catch (Exception e){}
            String apVersion = "1.0.0";
            try{
                apVersion = getModel().getApMap().get(ipAddr).getVersion();
            }catch (Exception e){}
            // Passes getGateWayDeviceToken() rather than the per-IP token checked above, and uses
            // the same RetryWithDelay policy as the stats request.
            getModel().getJsonRpcModel().sendUpdateStatsRequest(apVersion, ipAddr,getModel().getGateWayDeviceToken(),consent,url).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(2, 2000)).subscribe(new Subscriber<UpdateStatsResponse>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    BaseUiUtilities.hideProgressDialog(ServiceSettingsActivity.this, "activationProgress");
                    // A failure that outlasts the retries is only reported as an analytics event,
                    // with an empty label when the message is null. The flag stays set, and the
                    // checkbox keeps the state the user chose.
                    GoogleAnalyticsHelper.sendEvent(ServiceSettingsActivity.this, getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.SERVICE_SETTINGS_CHANGED_FAIL, e.getMessage() == null ? "" : e.getMessage());
                }
                @Override
                public void onNext(UpdateStatsResponse updateStatsResponse) {
                    BaseUiUtilities.hideProgressDialog(ServiceSettingsActivity.this, "activationProgress");
                    try{
                        if (updateStatsResponse.getError() != null) {
                            throw new JsonRpcException.ServiceRequestFailedException(updateStatsResponse.getError().getCode(), updateStatsResponse.getError().getMessage());
                        }
                        // Cleared only on success, so a later login does not resend an update that
                        // already went through.
                        serviceSttingsUpdateInProgress = false;
                        GoogleAnalyticsHelper.sendEvent(ServiceSettingsActivity.this, getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.SERVICE_SETTINGS_CHANGED_SUCCESSFUL, "New status: "+(consent? " Enabled": " Disabled"));
                        // Stores true for both enabling and disabling; it records that the
                        // question was answered, not the answer.
                        getModel().userPreferences.saveConsentApproval(true);

                    }catch (Exception e){
                        // Any exception other than ServiceRequestFailedException is dropped here;
                        // the progress dialog has already been hidden above.
                        if (!(e instanceof JsonRpcException.ServiceRequestFailedException)) {
                            return;
                        }
                        JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                        if((ApiUtilities.isloginFailed(exp)||ApiUtilities.isTokenFailed(exp))){
                            getModel().triggerCredentialsInvalid(ipAddr,ApiUtilities.isloginFailed(exp));
                            getBus().post(new LoginResponseReceivedEvent(ipAddr,null,false,true));

                        }else{
                            BaseUiUtilities.showErrorMessageDialog(ServiceSettingsActivity.this, "consentErrorDialog", exp, true);
                        }
                    }
                }
            });
        }else{
            ApiActivity<?> activeActivity = getModel().app.getForegroundActivity();
            if(activeActivity!=null){
                if(activeActivity.getClass()!=LoginActivity.class){
                    onAction(getModel().actionModel.getLoginActivityAction(ipAddr));
                }
            }else{
                onAction(getModel().actionModel.getLoginActivityAction(ipAddr));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched against the request code of the login action built for the current gateway IP.
        // After RESULT_OK, a pending consent update is resent, or the stats are loaded if none is
        // pending. Any other result changes nothing.
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                if (serviceSttingsUpdateInProgress) {
                    serviceSttingsUpdateInProgress = false;
                    sendConsentRequest(shareDataCheckBox.isChecked());
                }else{
                    sendGetStatsRequest();
                }
            }
        }
    }
}
