/*
 * Runs one setup step that names a newly found access point and then moves the setup flow on. The
 * screen shows the serial number and reported name of the first AP in gateway order. The user can
 * keep that name, pick a preset, or type a custom label, and the label is sent to the AP as a
 * JSON-RPC update-system request; when no auth token is held, a default login is sent instead.
 * While the fragment is resumed it listens on the model's event bus, where a login success resends
 * the pending label and a new-AP event rebuilds the ordered list. After a successful update, a
 * progress toast with ticks appears, the label is stored, and the flow goes to the next AP, a
 * lost-AP step, consent, a default-SSID step or the main menu. The fragment shares the Model's
 * discovered and undiscovered sets, AP map, tokens, serial map and system-response map with the
 * rest of setup.
 */
package com.mivino.applibrary.ui.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.GetStatsResponse;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.UpdateSystemResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Step changes are driven by the SetupManager given through setSetupManager. In
 * continueSetupProcess and navigateToRelatedStep, calls to the manager are guarded against null
 * and fall back to another route.
 */
public class NewDeviceDiscoverFragment extends BaseFragment<NewDeviceDiscoverFragment> implements SetupManager.FragmentCallback, View.OnClickListener, View.OnFocusChangeListener, MessageDialogFragment.Listener {

    /**
     * Bound to the cancelButton view but labelled "skip"; a click runs continueSetupProcess
     * without sending a label.
     */
    Button skipButton;
    Button continueButton;

    private LinearLayout baseLinearLayout;
    private RadioGroup optionsRadioGroup;
    private RadioButton otherRadio;
    private RadioButton deviceLabelRadio;
    private EditText deviceLabelEditText;
    private TextView deviceSerialNoTextView;

    /**
     * Set true only on a fresh creation, then written to the saved state and cleared in
     * onSaveInstanceState.
     */
    private boolean firstRun;

    /**
     * Stays null until setSetupManager is called.
     */
    private SetupManager manager;

    /**
     * Ordered list of the undiscovered APs, written by the bus callback and by
     * setOrderedListApList. updateUi reads entry 0 as the AP on screen, and continueSetupProcess
     * reads the size to decide whether more APs remain. It is volatile so a reference written on
     * one thread is seen by a later read on another.
     */
    private volatile List<String> orderedUnDiscoveredListByGatewayAp;

    /**
     * The AP this screen labels. It is set by setDiscoveredApIp or, when empty, taken from the
     * first entry of the ordered undiscovered set.
     */
    private String currentIpAddress;

    /**
     * The label from the last sendUpdateSystemRequest call, kept so a later login success can
     * resend it and the success timer can store it.
     */
    private String labelToSet;

    public NewDeviceDiscoverFragment() {

    }

    /**
     * Created in onResume and released in onPause, so the fragment only handles bus events while
     * it is resumed.
     */
    private Subscription subscription;

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_device_discover, container, false);

        baseLinearLayout = (LinearLayout) view.findViewById(R.id.baseLinearLayout);
        skipButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        optionsRadioGroup = (RadioGroup) view.findViewById(R.id.optionsRadioGroup);

        otherRadio = (RadioButton) view.findViewById(R.id.otherRadio);
        deviceLabelRadio = (RadioButton) view.findViewById(R.id.deviceLabelRadio);

        deviceSerialNoTextView = (TextView) view.findViewById(R.id.deviceSerialNoTextView);

        deviceLabelEditText = (EditText) view.findViewById(R.id.deviceLabelEditText);
        // Gives focus changes on the text field to onFocusChange, which selects the "other" radio
        // button.
        deviceLabelEditText.setOnFocusChangeListener(this);

        continueButton.setText(getString(R.string.next));

        continueButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        skipButton.setText(getResources().getString(R.string.skip));


        // Only a fresh creation, with no saved state, sets firstRun to true here.
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("firstRun");
        } else {
            firstRun = true;
        }

        return view;
    }


    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResume() {
        // The manager is told about the resume before super.onResume runs.
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();


        // Errors and exceptions on the bus stream are swapped for an empty stream, so a failure
        // ends the subscription quietly. onBackpressureLatest keeps only the newest event when
        // events arrive faster than they are handled. Any event type other than the two below is
        // ignored.
        subscription = getModel().getBus().toObserverable().onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).onBackpressureLatest().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof LoginSuccessfulEvent) {
                    if (!getModel().isFirstLoginRequestSent()) {
                        if (ValidationUtilities.isNullOrEmpty(currentIpAddress)) {

                            // Example: if the undiscovered set holds A, B and C and the gateway
                            // ordering puts B first, currentIpAddress becomes B.
                            List<String> orderedList = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                            if (!orderedList.isEmpty()) {
                                currentIpAddress = orderedList.get(0);
                            }
                        }
                        // Only reached when no first login request is pending. An empty current IP
                        // falls back to the first entry of the undiscovered set after it is
                        // ordered by getOrderedListByGatewayAp, so the retried update goes to the
                        // same AP a click would have picked. An empty set leaves no AP, so
                        // nothing is sent.
                        if (!ValidationUtilities.isNullOrEmpty(currentIpAddress)) {
                            sendUpdateSystemRequest(currentIpAddress, labelToSet);
                        }
                    }

                } else if (o instanceof NewApFoundEvent) {
                    // A new AP rebuilds the whole ordered list from the current undiscovered set
                    // and swaps in the new reference, so a reader sees either the old list or the
                    // new one.
                    List<String> orderedUndiscoveredList = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(getModel().getUnDiscoveredApSet()));
                    orderedUnDiscoveredListByGatewayAp = orderedUndiscoveredList;
                }
            }
        });


        // Sets the static block flag on SetupSolutionPackActivity to true on every resume; nothing
        // in this class sets it back.
        SetupSolutionPackActivity.block = true;

    }

    /**
     * Lets the caller provide the ordered list before prepareDiscoveredApForUi runs; updateUi does
     * nothing while the list is null.
     */
    public void setOrderedListApList(List<String> orderedUnDiscoveredListByGatewayAp) {
        this.orderedUnDiscoveredListByGatewayAp = orderedUnDiscoveredListByGatewayAp;
    }


    /**
     * The AP lists are updated before the UI. The UI reads the stored ordered list, not the
     * undiscovered set that updateApLists just changed.
     */
    public void prepareDiscoveredApForUi() {
        updateApLists();
        updateUi();
    }

    /**
     * Moves the current AP from the undiscovered set to the discovered set and marks it discovered
     * in the AP map and in Realm; it does nothing when there is no current IP. The size of the
     * discovered set is used later for the toast ticks and for the comparison with the mesh count.
     */
    private void updateApLists() {
        if (!ValidationUtilities.isNullOrEmpty(currentIpAddress)) {
            getModel().getDiscoveredApSet().add(currentIpAddress);

            LinkedHashSet<String> unDiscoveredApSet = getModel().getUnDiscoveredApSet();
            if (unDiscoveredApSet != null) {
                unDiscoveredApSet.remove(currentIpAddress);
            }
            updateDiscovered(currentIpAddress, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is notified, then state is saved, and only then is firstRun cleared, so the
        // bundle keeps the value from before the save.
        if (manager != null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
        outState.putBoolean("firstRun", firstRun);
        firstRun = false;
    }


    /**
     * Nothing happens while the ordered list is null. A size above one is taken to mean another AP
     * is left besides the one shown at index 0.
     */
    private void continueSetupProcess() {
        if (orderedUnDiscoveredListByGatewayAp != null) {
            if (orderedUnDiscoveredListByGatewayAp.size() > 1) {
                //Continue for next ap setup
                if (manager != null) {
                    manager.replaceWithNextStep();
                }
            } else {
                //No more aps to set up
                int meshTypeCount = getModel().getMeshTypeCount();
                // Example: with a mesh count of 3 and 3 discovered APs, the flow goes on through
                // navigateToRelatedStep. With 2 discovered APs it goes to the lost-AP step, unless
                // the "dontAsk" preference is true or there is no manager.
                int currentMeshTyoe = getModel().getDiscoveredApSet().size();

                if (meshTypeCount == currentMeshTyoe) {
                    navigateToRelatedStep();
                } else {
                    // Reads the "dontAsk" flag from the private "my_preferences" file; it defaults
                    // to false, so the lost-AP step is shown unless the flag was stored as true.
                    SharedPreferences prefs = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                    boolean dontAsk = prefs.getBoolean("dontAsk", false);

                    if (dontAsk) {
                        navigateToRelatedStep();
                    } else {
                        //Some aps are still missing
                        if (manager != null) {
                            manager.replaceCurrentStep("step_lost_ap");
                        } else {
                            navigateToRelatedStep();
                        }
                    }
                }
            }
        }


    }

    /**
     * Builds one row per mesh-type count, each with a number image, a node icon and a tick. The
     * tick is shown only for row indexes below the discovered-set size. Example: with a mesh count
     * of 3 and 2 discovered APs, rows 1 and 2 are ticked and row 3 is not. After a delay the
     * method continues the setup.
     */
    private void showSuccessToastMessage(final boolean updateSystem) {

        // Inflates the progress layout with the activity's toastLayout view as its root, then
        // fills the toastLayout found in the inflated view.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_setup_progress, ((ViewGroup) getActivity().findViewById(R.id.toastLayout)));

        LinearLayout toastLayout = (LinearLayout) layout.findViewById(R.id.toastLayout);

        int meshTypeCount = getModel().getMeshTypeCount();
        int discoveredApIndex = getModel().getDiscoveredApSet().size();


        for (int i = 0; i < meshTypeCount; i++) {
            LinearLayout horizontalLayout = new LinearLayout(getActivity());

            LinearLayout.LayoutParams horizontalLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizontalLayoutParams.gravity = Gravity.CENTER;
            horizontalLayout.setLayoutParams(horizontalLayoutParams);

            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView number = new ImageView(getActivity());
            LinearLayout.LayoutParams imgParams =
                    new LinearLayout.LayoutParams(Utilities.dpToPixels(getActivity(),30), Utilities.dpToPixels(getActivity(), 30));
            imgParams.setMargins(Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4));


            number.setLayoutParams(imgParams);

            // Number images exist only for rows 1 to 8; a ninth or later row still adds its
            // ImageView, but with no picture.
            switch (i + 1) {
                case 1:
                    number.setImageResource(R.drawable.number1);
                    break;
                case 2:
                    number.setImageResource(R.drawable.number2);
                    break;
                case 3:
                    number.setImageResource(R.drawable.number3);
                    break;
                case 4:
                    number.setImageResource(R.drawable.number4);
                    break;
                case 5:
                    number.setImageResource(R.drawable.number5);
                    break;
                case 6:
                    number.setImageResource(R.drawable.number6);
                    break;
                case 7:
                    number.setImageResource(R.drawable.number7);
                    break;
                case 8:
                    number.setImageResource(R.drawable.number8);
                    break;
            }
            horizontalLayout.addView(number);


            ImageView node = new ImageView(getActivity());
            LinearLayout.LayoutParams nodeParams =
                    new LinearLayout.LayoutParams(Utilities.dpToPixels(getActivity(),30), Utilities.dpToPixels(getActivity(), 30));
            nodeParams.setMargins(Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4));

            node.setLayoutParams(nodeParams);
            node.setImageResource(R.drawable.node_icon);

            horizontalLayout.addView(node);

            ImageView tick = new ImageView(getActivity());

            LinearLayout.LayoutParams tickParams = new LinearLayout.LayoutParams(Utilities.dpToPixels(getActivity(), 30), Utilities.dpToPixels(getActivity(), 30));

            tickParams.setMargins(Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4), Utilities.dpToPixels(getActivity(), 4));

            tick.setLayoutParams(tickParams);
            tick.setImageResource(R.drawable.success_tick);
            horizontalLayout.addView(tick);

            // INVISIBLE rather than GONE, so an unticked row keeps the same width and stays
            // aligned with the ticked rows.
            tick.setVisibility(View.INVISIBLE);
            if (i < discoveredApIndex) {
                tick.setVisibility(View.VISIBLE);

            }

            toastLayout.addView(horizontalLayout);
        }


        Toast toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);

        // FILL gravity with zero offsets stretches the toast view over the screen.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setView(layout);
        toast.show();

        // CountDownTimer schedules its callbacks through a Handler, so it is created inside a post
        // to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only onFinish does anything, so the timer acts as a 2450 ms pause after the
                // toast appears, before the flow continues.
                new CountDownTimer(2450, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // Only the update-success path passes true. The label is then stored using
                        // currentIpAddress and labelToSet as they stand when the timer finishes.
                        if (updateSystem) {
                            updateLabel(currentIpAddress, labelToSet);
                            continueSetupProcess();

                        } else {
                            continueSetupProcess();
                        }
                    }
                }.start();
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Continue only acts while the radio group is enabled. The checked button is matched by
        // its position: the first child keeps the reported name, the last child uses the typed
        // label, and any other child uses its own text as a preset label.
        if (v == continueButton) {
            if (optionsRadioGroup.isEnabled()) {
                int checkedRadioButtonId = optionsRadioGroup.getCheckedRadioButtonId();

                // Keeping the reported name sends no request and stores no label; after the toast
                // and pause, only continueSetupProcess runs.
                if (checkedRadioButtonId == optionsRadioGroup.getChildAt(0).getId()) {
                    //Default name
                    showSuccessToastMessage(false);
                } else if (checkedRadioButtonId == optionsRadioGroup.getChildAt(optionsRadioGroup.getChildCount() - 1).getId()) {
                    //Enter custom name
                    String labelText = deviceLabelEditText.getText().toString();
                    // An empty custom label shows a centred toast and stops there, with no request
                    // and no step change.
                    if (ValidationUtilities.isNullOrEmpty(labelText)) {

                        Toast toast = Toast.makeText(getActivity(), getString(R.string.label_cannot_be_empty), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // With no AP chosen yet, the first AP in gateway order from the
                        // undiscovered set is taken. If the set is null or empty, currentIpAddress
                        // stays as it was.
                        if (ValidationUtilities.isNullOrEmpty(currentIpAddress)) {
                            LinkedHashSet<String> unDiscoveredApSet = getModel().getUnDiscoveredApSet();
                            if (unDiscoveredApSet != null && unDiscoveredApSet.size() > 0) {

                                // The first AP in gateway order, as the bus handler and this screen
                                // take it.
                                currentIpAddress = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(unDiscoveredApSet)).get(0);
                            }
                        }

                        // With no AP to label, the flow goes through navigateToRelatedStep, which
                        // checks consent and the default-SSID setting before the main menu.
                        if (currentIpAddress != null) {
                            sendUpdateSystemRequest(currentIpAddress, labelText);
                        } else {
                            navigateToRelatedStep();
                        }

                    }
                } else {
                    //Preset label from the selected radio button
                    View radioButton = optionsRadioGroup.findViewById(checkedRadioButtonId);
                    // If no button is checked, the id is -1, findViewById returns null,
                    // indexOfChild gives -1, and getChildAt(-1) returns null, so the null check
                    // below skips the whole branch.
                    int radioId = optionsRadioGroup.indexOfChild(radioButton);

                    RadioButton btn = (RadioButton) optionsRadioGroup.getChildAt(radioId);

                    if (btn != null) {
                        String selection = (String) btn.getText();
                        if (ValidationUtilities.isNullOrEmpty(currentIpAddress)) {
                            LinkedHashSet<String> unDiscoveredApSet = getModel().getUnDiscoveredApSet();
                            if (unDiscoveredApSet != null && unDiscoveredApSet.size() > 0) {

                                currentIpAddress = getModel().getOrderedListByGatewayAp(Lists.newLinkedList(unDiscoveredApSet)).get(0);
                            }

                        }

                        // Without an AP, this preset path goes straight to the main menu, while
                        // the custom-label path goes through navigateToRelatedStep.
                        if (currentIpAddress != null) {
                            sendUpdateSystemRequest(currentIpAddress, selection);
                        } else {
                            goToMainMenu();
                        }

                    }


                }

            }

        } else if (v == skipButton) { //skip
            // Skipping sends no label and leaves the discovered and undiscovered sets as they are
            // before continuing.
            continueSetupProcess();
        }
    }

    /**
     * The label is stored before anything else, so the bus handler in onResume can resend it after
     * a login. With a token, the request also needs an AP-map entry and a version; if either is
     * missing, nothing is sent. Without a token, only the login is sent, and its success event
     * leads back here.
     */
    private void sendUpdateSystemRequest(final String currentIpAddress, final String label) {

        labelToSet = label;

        if (getModel().hasAuthToken(currentIpAddress)) {


            HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {
                AccessPointDevice accessPointDevice = apMap.get(currentIpAddress);

                if (accessPointDevice != null) {
                    String version = accessPointDevice.getVersion();


                    if (version != null) {
                        // The request runs on a new thread and is observed on the main thread, so
                        // onNext can show toasts and inflate views. A failed request ends with no
                        // value, so the screen stays as it is.
                        getModel().getJsonRpcModel()
                                .sendUpdateSystemRequest(version, currentIpAddress, getModel().getAuthToken(currentIpAddress), label)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(Observable.empty())
                                .onExceptionResumeNext(Observable.empty())
                                .retryWhen(new RetryWithDelay(2, 2000)).subscribe(new Subscriber<UpdateSystemResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(UpdateSystemResponse updateSystemResponse) {
                                try {
                                    // An error inside the response is thrown as
                                    // ServiceRequestFailedException and caught just below, so one
                                    // handler deals with every error the device reports.
                                    if (updateSystemResponse.getError() != null) {
                                        throw new JsonRpcException.ServiceRequestFailedException(updateSystemResponse.getError().getCode(), updateSystemResponse.getError().getMessage());
                                    } else {
                                        //SUCCESS TOAST
                                        showSuccessToastMessage(true);
                                    }

                                } catch (Exception e) {
                                    JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;


                                    // For a login or token failure, the credentials are marked
                                    // invalid, with a flag that says whether it was a login
                                    // failure, and a LoginResponseReceivedEvent is posted on the
                                    // bus. Any other error shows the device's message in a centred
                                    // toast.
                                    if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
                                        getModel().triggerCredentialsInvalid(currentIpAddress, ApiUtilities.isloginFailed(exp));
                                        getBus().post(new LoginResponseReceivedEvent(currentIpAddress, null, false, true));
                                    } else {
                                        Toast toast = Toast.makeText(getActivity(), exp.errorMessage, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }

                                }
                            }
                        });
                    }


                }


            }


        } else {
            //Send login request
            getModel().sendDefaultLoginRequest(currentIpAddress);
        }
    }

    /**
     * Lets the caller choose the AP to label. A null or empty value makes a click or a login
     * success pick the first AP in the ordered undiscovered set.
     */
    public void setDiscoveredApIp(String ip) {
        this.currentIpAddress = ip;
    }


    /**
     * Runs only once the ordered list is set. It shows the layout and hides the progress dialog
     * with the tag below. Entry 0 of the list is the AP on screen, and its IP is mapped to a
     * serial number and then to the system response.
     */
    private void updateUi() {
        if (orderedUnDiscoveredListByGatewayAp != null) {
            baseLinearLayout.setVisibility(View.VISIBLE);
            BaseUiUtilities.hideProgressDialog(getBaseActivity(), "NewDeviceDisvocerProgress");

            Map<String, GetSystemResponse> systemResponseMap = getModel().getSystemResponseMap();
            if (systemResponseMap != null && systemResponseMap.size() > 0) {

                String discoveredIp = orderedUnDiscoveredListByGatewayAp.get(0);
                String serial = getModel().getSerialNumberMap().get(discoveredIp);

                // System responses are keyed by serial number, not by IP, so the IP is turned into
                // a serial first.
                GetSystemResponse getSystemResponse = systemResponseMap.get(serial);

                if (getSystemResponse != null) {
                    // The device's reported name becomes the text of the label radio button, which
                    // is checked so that Continue keeps that name unless the user picks another
                    // option.
                    deviceLabelRadio.setText(getSystemResponse.getResult().getName());
                    deviceLabelRadio.setChecked(true);
                }
            }

            if (getModel().getSerialNumberMap() != null && getModel().getSerialNumberMap().size() > 0 ) {
                String discoveredIp = orderedUnDiscoveredListByGatewayAp.get(0);

                String serialNum = getModel().getSerialNumberMap().get(discoveredIp);
                // The foundAp format string gets the serial number of the AP on screen; a missing
                // map entry yields null.
                deviceSerialNoTextView.setText(String.format(getResources().getString(R.string.foundAp), serialNum));
                deviceSerialNoTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Unsubscribing here stops bus events while the fragment is paused; onResume subscribes
        // again.
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change on the text field, whether gaining or losing focus, checks the "other"
        // radio button.
        if (v == deviceLabelEditText) {
            otherRadio.setChecked(true);
        }
    }

    private void checkIfConsentExist() {

        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        String version = "1.0.0";

        try {
            version = getModel().getApMap().get(gateWayDeviceIp).getVersion();
        } catch (Exception e) {

        }


        getModel().getJsonRpcModel().sendGetStatsRequest(version, gateWayDeviceIp, getModel().getAuthToken(gateWayDeviceIp))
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
                        if (getStatsResponse.getResult() != null) {


                        }

                    }
                });
    }


    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        // Each of the three dialog tags handles its result the same way: positive jumps to the
        // third placement step and negative goes through navigateToRelatedStep. Other results and
        // other tags are ignored.
        if (tag.equals("thirdDeviceInThreeNodeDialog")) {
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
                manager.jumpToStep("step_placement_step3");
            } else if (result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED) {
                navigateToRelatedStep();
            }
        } else if (tag.equals("secondDeviceInThreeNodeDialog")) {
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
                manager.jumpToStep("step_placement_step3");
            } else if (result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED) {
                navigateToRelatedStep();
            }
        } else if (tag.equals("secondInTwoNodeDialog")) {
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
                manager.jumpToStep("step_placement_step3");
            } else if (result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED) {
                navigateToRelatedStep();
            }
        }
    }

    /**
     * Does nothing when there is no gateway IP. Consent is checked first: if it is not approved
     * and a manager exists, the flow jumps to the consent start. If the manager is null, the flow
     * falls through to the main menu.
     */
    public void navigateToRelatedStep() {

        String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if (gateWayDeviceIp != null) {

            if (!getModel().userPreferences.getConsentApproval()) {
                if (manager != null) {
                    manager.jumpToStep("start_consent");
                    return;
                }
            } else {

                try {
                    HashMap<String, String> serialNumberMap = getModel().getSerialNumberMap();
                    if (serialNumberMap != null) {
                        String serial = serialNumberMap.get(gateWayDeviceIp);
                        GetSystemResponse getSystemResponse = getModel().getSystemResponseMap().get(serial);

                        // If the gateway's system response reports a default placeholder, the flow
                        // goes to the default-SSID step when a manager exists. A missing serial or
                        // response throws, and the catch below sends the flow to the main menu.
                        if (getSystemResponse.getResult().is_default_placeholder()) {
                            if (manager != null) {
                                manager.jumpToStep("step_default_ssid_setting");
                                return;
                            }
                        }
                    }

                } catch (Exception e) {
                    // The catch goes to the main menu and returns, so the call below is not
                    // reached a second time.
                    goToMainMenu();
                    return;
                }
            }

            goToMainMenu();
        }


    }

    /**
     * The activity is finished first, and then the main-activity action is fired through onAction.
     */
    public void goToMainMenu() {

        getActivity().finish();

        onAction(getModel().actionModel.getMainActivityAction());

    }


    /**
     * Synchronized on the fragment, together with updateLabel, so the two updates to the same AP
     * entry never overlap. The flag is set in memory and then written to Realm by serial number.
     * Any exception is caught and dropped, so a failed Realm write still leaves the in-memory flag
     * set.
     */
    public synchronized void updateDiscovered(String ip, boolean discovered) {
        try {
            HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {
                AccessPointDevice accessPointDevice = apMap.get(ip);
                if (accessPointDevice != null) {
                    accessPointDevice.setDiscovered(discovered);

                    RealmManager.updateDeviceDiscoveryStatus(accessPointDevice.getSerialNumber(), discovered);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Needs the model, the AP map and an entry for the IP, or it does nothing. It marks the device
     * as labelled, sets its name, and writes the label to Realm by serial number.
     */
    public synchronized void updateLabel(String ip, String label) {

        Model model = getModel();
        if (model != null) {
            HashMap<String, AccessPointDevice> apMap = model.getApMap();
            if (apMap != null) {
                AccessPointDevice accessPointDevice = apMap.get(ip);
                if (accessPointDevice != null) {
                    accessPointDevice.setLabeled(true);
                    accessPointDevice.setName(label);
                    RealmManager.updateDeviceLabel(accessPointDevice.getSerialNumber(), label);
                }

            }
        }
    }
}
