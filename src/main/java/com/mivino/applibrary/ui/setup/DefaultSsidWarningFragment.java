/*
 * Shows the last setup screen, which sends the stored ssid and password to the gateway device as a
 * JSON-RPC update-my-network request, then closes the activity and opens the main menu. When the
 * model holds no auth token for the gateway, Next sends a default login request instead. The bus
 * subscriber that lives between onResume and onPause catches the resulting LoginSuccessfulEvent
 * and calls the same request method again. Response errors are split into credential failures,
 * which invalidate the stored credentials and post a LoginResponseReceivedEvent, and all other
 * errors, which are shown in a dialog.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.UpdateMyNetworkResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DefaultSsidWarningFragment extends BaseFragment<DefaultSsidWarningFragment> implements SetupManager.FragmentCallback, View.OnClickListener {

    /**
     * Bound in onCreateView; onClick tells the buttons apart by reference, so these must be the
     * same instances that got the listener.
     */
    Button cancelButton;
    Button continueButton;

    /**
     * Injected through setSetupManager and possibly absent, so each lifecycle hook checks it
     * before forwarding.
     */
    private SetupManager manager;
    private boolean isFirst = false;
    /**
     * Passed unchanged into the update request, so setSsid and setPassword must run before Next is
     * pressed or the request carries null.
     */
    private String ssid;
    private String password;
    /**
     * Non-null only between onResume and onPause.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_network_update_warning, container, false);

        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        // Only the Next button is offered; cancel stays hidden, so this screen has no back-out
        // through its own buttons.
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is told before the superclass saves state.
        if (manager != null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // The manager hears of the resume before the base fragment's own onResume runs.
        if (manager != null) {
            manager.onFragmentResumed(this);
        }

        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "DefaultSsidWarningFragment");
        // This subscription is released in onPause and created again on each resume.
        subscription = getModel().getBus().toObserverable()
                .onErrorResumeNext(Observable.<Object>empty())
                .onExceptionResumeNext(Observable.<Object>empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    // Errors on the bus end the stream quietly as an empty completion. Under
                    // backpressure only the newest event is kept, so a burst of events yields at
                    // most the latest login event.
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            if (o instanceof LoginSuccessfulEvent) {
                                // A login success re-sends the update only when the model reports
                                // the first login request as not sent, so that case can continue
                                // the update after sendDefaultLoginRequest.
                                if (!getModel().isFirstLoginRequestSent()) {
                                    sendUpdateMyNetworkRequest();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        // The subscription is cleared as well as released, so any event posted while paused is
        // missed and the next resume starts a fresh one.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view, including the hidden cancel button, are ignored.
        if (v == continueButton) {
            sendUpdateMyNetworkRequest();
        }
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    /**
     * The activity is finished first and the main activity action is run afterwards in the same
     * call, so both happen even though the current screen is closing.
     */
    public void goToMainMenu() {
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

    /**
     * Reads gateway IP and token from the model each time, so a token stored by a login that
     * finished in between is picked up on the next call.
     */
    private void sendUpdateMyNetworkRequest() {
        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        // Fetched before the token check but used only in the branch that has a token.
        String authToken = getModel().getAuthToken(gateWayDeviceIp);
        if (getModel().hasAuthToken(gateWayDeviceIp)) {
            // Fallback used whenever the version lookup fails. For example, no ap map entry for
            // the gateway makes get return null, the getVersion call throws, the catch swallows
            // it, and "1.0.0" is sent.
            String version = "1.0.0";
            try {
                version = getModel().getApMap().get(gateWayDeviceIp).getVersion();
            } catch (Exception ex) {
                //Ignore
            }

            // The request runs on a new thread and results come back on the main thread, because
            // onNext shows a Toast and may finish the activity.
            getModel().getJsonRpcModel().sendUpdateMyNetworkRequest(version, gateWayDeviceIp, authToken, true, ssid, password, 5)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateMyNetworkResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Transport failures are dropped with no message, leaving the screen as it
                        // was so Next can be pressed again.
                        @Override
                        public void onError(Throwable e) {
                            //Ignore.
                        }

                        @Override
                        public void onNext(UpdateMyNetworkResponse updateMyNetworkResponse) {
                            try {
                                // A response error is rethrown as a ServiceRequestFailedException
                                // carrying its code and message, so the catch below can sort it
                                // into login, token or other failure.
                                if (updateMyNetworkResponse.getError() != null) {
                                    throw new JsonRpcException.ServiceRequestFailedException(updateMyNetworkResponse.getError().getCode(), updateMyNetworkResponse.getError().getMessage());
                                } else {
                                    // Success path: confirm with a short toast, then leave setup
                                    // for the main menu.
                                    Toast.makeText(getActivity(), getString(R.string.default_ssid_successfully_set), Toast.LENGTH_SHORT).show();
                                    goToMainMenu();
                                }
                            } catch (Exception ex) {
                                JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) ex;
                                // Login or token failures mark the gateway's credentials invalid,
                                // passing whether it was a login failure, and post a
                                // LoginResponseReceivedEvent for the gateway so bus listeners can
                                // react.
                                if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                    getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
                                    getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
                                } else {
                                    // Any other service error is shown in a dialog tagged
                                    // "updateMyNetworkErrorDialog".
                                    BaseUiUtilities.showErrorMessageDialog(DefaultSsidWarningFragment.this, "updateMyNetworkErrorDialog", exp, true);
                                }
                            }

                        }
                    });
        } else {
            // Without a token nothing is updated yet; the login result reaches the onResume
            // subscriber, which can call this method again.
            getModel().sendDefaultLoginRequest(gateWayDeviceIp);
        }
    }
}
