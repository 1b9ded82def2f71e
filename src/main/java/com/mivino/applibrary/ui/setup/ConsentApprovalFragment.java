/*
 * Asks a yes/no data-consent question during setup and reports the answer to the gateway device.
 * It does this with an update-stats JSON-RPC call that carries the approval flag and the remote
 * URL. Choosing no first opens a confirmation dialog, whose result either reselects yes or sends
 * the refusal. If the gateway has no auth token, a default login is sent instead, and the bus
 * subscription held while resumed resends the request on LoginSuccessfulEvent. On success the
 * consent preference is saved, and navigateToRelatedStep either finishes the setup step or opens
 * the main menu.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.UpdateStatsResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConsentApprovalFragment extends BaseFragment<ConsentApprovalFragment> implements SetupManager.FragmentCallback, View.OnClickListener, MessageDialogFragment.Listener {



    RadioButton consentNo;
    RadioButton consentYes;
    /**
     * This event-bus subscription is live only between onResume and onPause.
     */
    Subscription bus;

    Button skipButton;
    Button continueButton;
    private SetupManager manager;
    private RadioGroup radioGroup;
    /**
     * Holds the last answer chosen or sent. It is written to the instance state, so a resend
     * triggered by the bus after recreation uses the same answer.
     */
    private boolean consentStatus = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consent_approval, container, false);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);


        if(savedInstanceState != null) {
            // Restores the answer saved by onSaveInstanceState and defaults to false.
            consentStatus = savedInstanceState.getBoolean("consentStatus", false);
        }


        skipButton = (Button) view.findViewById((R.id.cancelButton));
        continueButton = (Button) view.findViewById(R.id.continueButton);
        consentYes = (RadioButton)view.findViewById(R.id.consentYes);
        consentNo = (RadioButton)view.findViewById(R.id.consentNo);
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        skipButton.setVisibility(View.GONE);

        return view;

    }

    public void setSetupManager(SetupManager setupManager) {
        manager = setupManager;
    }

    @Override
    public void onResume() {
        // Notifies the setup manager before super.onResume, but only when setSetupManager has
        // supplied one.
        if(manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();

        // Bus errors end the stream quietly instead of propagating. onBackpressureLatest keeps
        // only the newest event when events arrive faster than they are handled.
        bus = getModel().getBus().toObserverable()
            .onErrorResumeNext(Observable.<Object>empty())
            .onExceptionResumeNext(Observable.<Object>empty())
            .onBackpressureLatest()
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Resends the consent request after a successful login, but only while the
                    // model reports the first login request as not yet sent.
                    if (o instanceof LoginSuccessfulEvent && (getModel().isFirstLoginRequestSent() == false)) {
                        sendConsentRequest(consentStatus, getRemoteUrl());
                    }
                }
            });
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "ConsentApprovalFragment");
    }

    @Override
    public void onPause() {
        // Unsubscribing here stops login events from firing requests while the fragment is paused.
        if (bus != null) {
            bus.unsubscribe();
            bus = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            // getCheckedRadioButtonId returns -1 when no option is checked, so nothing is sent
            // until the user picks one.
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getActivity(), "Lütfen seçiminizi yapınız", Toast.LENGTH_SHORT).show();
            } else {
                if (radioGroup.getCheckedRadioButtonId() == R.id.consentYes) {
                    consentStatus = true;
                    sendConsentRequest(consentStatus, getRemoteUrl());
                    GoogleAnalyticsHelper.sendEvent(getBaseActivity(), "ConsentApprovalFragment", GoogleAnalyticsHelper.Events.CONSENT_APPROVAL_YES, "");
                } else {
                    GoogleAnalyticsHelper.sendEvent(getBaseActivity(), "ConsentApprovalFragment", GoogleAnalyticsHelper.Events.CONSENT_APPROVAL_NO, "");
                    // A no answer is not sent yet. The dialog result comes back through
                    // onMessageDialogFragmentResult under this tag.
                    MessageDialogFragment.show(getHostFragmentManager(),
                            "consentConfirmationDialogFragment",
                            0,
                            getString(R.string.attension),
                            getString(R.string.data_share_dialog),
                            getString(R.string.no),
                            null,
                            getString(R.string.yes));

                }
            }
        }
    }

    /**
     * Requires an auth token for the gateway IP. Without one it only starts the default login, and
     * the bus subscription in onResume calls this method again after LoginSuccessfulEvent.
     */
    private void sendConsentRequest(final boolean isApproved, final String remoteUrl) {

        final String gateWayIp = getModel().getGateWayDeviceIp();
        if (getModel().hasAuthToken(gateWayIp)) {
            // This fallback version is sent whenever the access-point lookup below throws.
            String deviceVersion = "1.0.0";

            try {
                deviceVersion = getModel().getApMap().get(gateWayIp).getVersion();
            } catch (Exception e) {
            }
            // The progress dialog is shown under the tag "activationProgress", and every callback
            // hides it by that tag.
            BaseUiUtilities.showProgressDialog(this, "activationProgress");

            // The call runs on a new thread and delivers results on the main thread. retry(2)
            // resubscribes up to twice on error, giving at most three attempts before onError.
            getModel().getJsonRpcModel().sendUpdateStatsRequest(deviceVersion, gateWayIp, getModel().getGateWayDeviceToken(), isApproved, remoteUrl)
                    .subscribeOn(Schedulers.newThread())
                    .retry(2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateStatsResponse>() {
                        @Override
                        public void onCompleted() {
                            BaseUiUtilities.hideProgressDialog(ConsentApprovalFragment.this, "activationProgress");
                        }

                        @Override
                        public void onError(Throwable e) {
                            BaseUiUtilities.hideProgressDialog(ConsentApprovalFragment.this, "activationProgress");
                            Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(UpdateStatsResponse updateStatsResponse) {
                            BaseUiUtilities.hideProgressDialog(ConsentApprovalFragment.this, "activationProgress");
                            try {

                                // An error object in the response is raised as
                                // ServiceRequestFailedException, so the catch block below can sort
                                // it by kind.
                                if (updateStatsResponse.getError() != null) {
                                    throw new JsonRpcException.ServiceRequestFailedException(updateStatsResponse.getError().getCode(), updateStatsResponse.getError().getMessage());
                                }

                                if(getModel() != null) {
                                    getModel().userPreferences.saveConsentApproval(true);
                                }

                                navigateToRelatedStep();

                            } catch (Exception e) {
                                if (e instanceof JsonRpcException.ServiceRequestFailedException) {
                                    JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
                                    // A login or token failure marks the gateway credentials
                                    // invalid, passing whether the login itself failed, and posts
                                    // a LoginResponseReceivedEvent. Any other service failure is
                                    // shown in an error dialog.
                                    if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                        getModel().triggerCredentialsInvalid(gateWayIp, ApiUtilities.isloginFailed(exp));
                                        getBus().post(new LoginResponseReceivedEvent(gateWayIp, null, false, true));
                                    } else {
                                        BaseUiUtilities.showErrorMessageDialog(ConsentApprovalFragment.this, "consentApprovalDialog", exp, true);
                                    }
                                }

                            }
                        }
                    });
        } else {
            getModel().sendDefaultLoginRequest(gateWayIp);
        }
    }

    /**
     * Finishes the host activity, then runs the main-activity action from the action model.
     */
    public void goToMainMenu(){
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

    /**
     * Follows the gateway IP to a serial number, then to the cached GetSystemResponse. If the
     * system is a default placeholder, the setup manager finishes the current step, or the main
     * menu opens when no manager is set. Otherwise the main menu opens. With no gateway IP or no
     * cached response, nothing happens.
     */
    public void navigateToRelatedStep() {
        String gateWayIp = getModel().getGateWayDeviceIp();
        if(gateWayIp != null) {
            String serialNumber = getModel().getSerialNumberMap().get(gateWayIp);
            GetSystemResponse systemResponse = getModel().getSystemResponseMap().get(serialNumber);
            if(systemResponse != null) {
                if(systemResponse.getResult().is_default_placeholder() == true){

                    if(manager != null){
                        manager.finishCurrentStep();
                    } else {
                        goToMainMenu();
                    }

                } else {
                    goToMainMenu();
                }
            }
        }

    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        // A positive result only checks the yes option, so the user must press continue again to
        // send approval. A negative result sends the refusal with consentStatus false.
        if(tag.equals("consentConfirmationDialogFragment")){
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED){
                consentYes.setChecked(true);
            }else if (result ==MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED){
                consentStatus = false;
                sendConsentRequest(consentStatus, getRemoteUrl());
            }
        }
    }

    /**
     * Falls back to an empty string if reading the preference throws.
     */
    private String getRemoteUrl(){
        String remoteUrl = "";
        try {
            remoteUrl = getModel().userPreferences.getRemoteUrl();
        }
        catch (Exception e){

        }
        return remoteUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets a bus-triggered resend after recreation reuse the last answer.
        outState.putBoolean("consentStatus", consentStatus);
    }

}
