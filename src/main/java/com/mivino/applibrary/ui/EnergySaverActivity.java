/*
 * Shows and edits the energy-saving schedule of the current gateway device over JSON-RPC. A fetch
 * fills the on/off switch, the every-day checkbox, the weekday buttons and the start and end hour
 * buttons from the first plan in the result, and keeps that result as the template for later
 * edits. When the user applies and confirms, gatherPlan turns the screen state into a single plan.
 * That plan may split a range that crosses midnight and may convert hours to UTC. An update
 * request sends it, and a new fetch follows. If no auth token is stored, the login screen opens,
 * and energySaverUpdateInProgress decides whether a later successful login replays the pending
 * update or only fetches again.
 */
package com.mivino.applibrary.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.EnergySavingResultPlan;
import com.mivino.applibrary.api.entities.EnergySavingResultPlanDay;
import com.mivino.applibrary.api.entities.GetEnergySavingResponse;
import com.mivino.applibrary.api.entities.GetEnergySavingResult;
import com.mivino.applibrary.api.entities.UpdateEnergySavingResponse;
import com.mivino.applibrary.api.entities.UpdateEnergySavingResult;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.CustomTimePickerDialog;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the change listener for both the energy saver switch and the every-day checkbox, and
 * handles clicks for the weekday and time buttons through onClick. Calls to setChecked elsewhere
 * in the class therefore run onCheckedChanged whenever they change the widget's state.
 */
public class EnergySaverActivity extends BaseActivity<EnergySaverActivity> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Ids passed to showDialog by onClick. onCreateDialog uses the id to choose the start or end
     * picker and its listener.
     */
    static final int START_TIME_DIALOG_ID = 9999;
    static final int END_TIME_DIALOG_ID = 8888;
    private Button startTimeButton;
    private Button endTimeButton;
    /**
     * Whole hours from 0 to 23. They come from the pickers or are parsed from the first two
     * characters of a time button's text. gatherPlan formats them into plan entries, and the apply
     * menu refuses to continue when the two are equal while the switch is on.
     */
    private int startHour;
    private int endHour;
    /**
     * Minutes are only used to seed the pickers. The buttons and the plan always show and send
     * ":00".
     */
    private int startMinute;
    private int endMinute;
    private LinearLayout hiddenLayout;
    /**
     * The day flags are what gatherPlan reads, not the buttons' pressed state. Any code that
     * changes a day button's colour or pressed state must set the matching flag as well, or the
     * sent plan will not match the screen.
     */
    private boolean mondayPressed = false;
    private Switch energySaverSwitch;
    private Button mondayButton;
    private Button tuesdayButton;
    private Button wednesdayButton;
    private Button thursdayButton;
    private Button fridayButton;
    private Button saturdayButton;
    private Button sundayButton;
    private boolean tuesdayPressed = false;
    private boolean wednesdayPressed = false;
    private boolean thursdayPressed = false;
    private boolean fridayPressed = false;
    private boolean saturdayPressed = false;
    private boolean sundayPressed = false;
    private CheckBox everyDayCheckBox;
    private LinearLayout daysButtonLayout;
    private LinearLayout infoLayout;
    private LinearLayout planLayout;
    /**
     * Set when an update starts. It stays set if the update stops for lack of a token or an auth
     * failure. The login paths (the bus listener and onActivityResult) read it to choose between
     * resending the update and a plain fetch, and clear it before doing so.
     */
    private boolean energySaverUpdateInProgress = false;
    private TextView informationTextView;
    private TextView information2TextView;
    private LinearLayout endScreenInfoLayout;
    private TextView information3TextView;
    /**
     * Bus subscription made in onResume and cancelled in onPause, so login events only reach this
     * screen while it is in the foreground.
     */
    private Subscription subscription;
    private LinearLayout everyDayLayout;
    private TextView applyOnTextView;
    private TextView orTextView;
    /**
     * Last result returned by a successful fetch, or null before the first one. The time and day
     * loaders read it, and gatherPlan copies from it whatever the user did not change, such as the
     * weekday lists of an every-day plan.
     */
    private GetEnergySavingResult getEnergySavingResult = null;

    /**
     * The button shows only the hour with ":00"; the minutes are stored but not shown. For
     * example, picking 07:45 sets startHour to 7 and startMinute to 45, and the button reads
     * "07:00".
     */
    private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String startDate = String.format("%02d:00", hourOfDay);
            startHour = hourOfDay;
            startMinute = minute;
            startTimeButton.setText(startDate);
        }
    };
    /**
     * Same as the start listener, but for the end hour. Picking 18:30 sets endHour to 18 and shows
     * "18:00".
     */
    private TimePickerDialog.OnTimeSetListener endTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String endDate = String.format("%02d:00", hourOfDay);
            endHour = hourOfDay;
            endMinute = minute;
            endTimeButton.setText(endDate);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_saver);

        applyOnTextView = (TextView)findViewById(R.id.applyOnTextView);
        orTextView = (TextView)findViewById(R.id.orTextView);
        information2TextView = (TextView)findViewById(R.id.information2TextView);
        information3TextView = (TextView)findViewById(R.id.information3TextView);
        everyDayLayout = (LinearLayout)findViewById(R.id.everyDayLayout);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        endScreenInfoLayout = (LinearLayout) findViewById(R.id.endScreenInfoLayout);
        energySaverSwitch = (Switch) findViewById(R.id.energySaverSwitch);
        informationTextView = (TextView) findViewById(R.id.informationTextView);
        // Registering the listener here means the setChecked calls made later by
        // updateUiForEnergySavingResult run onCheckedChanged too.
        energySaverSwitch.setOnCheckedChangeListener(this);
        startTimeButton = (Button) findViewById(R.id.startTimeButton);
        endTimeButton = (Button)findViewById(R.id.endTimeButton);
        everyDayCheckBox = (CheckBox) findViewById(R.id.everyDayCheckBox);
        hiddenLayout = (LinearLayout) findViewById(R.id.hiddenLayout);
        planLayout = (LinearLayout) findViewById(R.id.planLayout);
        mondayButton = (Button) findViewById(R.id.mondayButton);
        tuesdayButton = (Button) findViewById(R.id.tuesdayButton);
        wednesdayButton = (Button)findViewById(R.id.wednesdayButton);
        thursdayButton = (Button)findViewById(R.id.thursdayButton);
        fridayButton = (Button)findViewById(R.id.fridayButton);
        saturdayButton = (Button)findViewById(R.id.saturdayButton);
        sundayButton = (Button)findViewById(R.id.sundayButton);
        // BaseActivity is used as the click listener type, so every click reaches the onClick
        // override below. That override calls super.onClick first.
        mondayButton.setOnClickListener(this);
        tuesdayButton.setOnClickListener(this);
        wednesdayButton.setOnClickListener(this);
        thursdayButton.setOnClickListener(this);
        fridayButton.setOnClickListener(this);
        saturdayButton.setOnClickListener(this);
        sundayButton.setOnClickListener(this);
        daysButtonLayout = (LinearLayout)findViewById(R.id.daysButtonLayout);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        everyDayCheckBox.setOnCheckedChangeListener(this);
        // Placeholders until the fetch returns. They also keep getIntegerValueOfString working on
        // the button text before any data arrives.
        startTimeButton.setText("00:00");
        endTimeButton.setText("00:00");
        // The fetch runs asynchronously, so the next line still sees the switch in its initial
        // state. The layouts are brought up to date again when the result sets the switch.
        sendGetEnergySaverRequest();
        updateEnergySaverSwitchUiElements();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subscription is null only if onPause runs before any onResume.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Both progress dialogs are hidden by tag, so no spinner is left showing when the screen
        // returns. Any exception from hiding is ignored so that onPause always completes.
        try {
            BaseUiUtilities.hideProgressDialog(this, "energySaverProgress");
            BaseUiUtilities.hideProgressDialog(this, "updateenergySaverProgress");

        } catch (Exception err) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On an error the bus stream ends quietly instead of calling an error handler.
        // onBackpressureLatest keeps only the newest event if events arrive faster than they are
        // handled.
        subscription = getModel().getBus().toObserverable()
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Only a LoginSuccessfulEvent is acted on, and only while the model says
                        // the first login request has not been sent. Other events are ignored.
                        if (event instanceof LoginSuccessfulEvent && !getModel().isFirstLoginRequestSent()) {
                            // The flag is cleared before resending because
                            // sendUpdateEnergySaverRequest sets it again. The plan is rebuilt from
                            // the current screen state and does not come from a stored copy. The
                            // utc argument is true whenever the fetched result carries any utc
                            // value, and null otherwise.
                            if (energySaverUpdateInProgress) {
                                energySaverUpdateInProgress = false;
                                sendUpdateEnergySaverRequest(gatherPlan(), getEnergySavingResult.getUtc() != null ? true : null);
                            } else {
                                sendGetEnergySaverRequest();
                            }

                        }

                    }
                });
    }

    /**
     * Fetches the schedule for the current gateway and passes the result to
     * updateUiForEnergySavingResult. Returns without any visible effect when the gateway IP is
     * null or empty, the AP map is null, or the map has no device for that IP.
     */
    void sendGetEnergySaverRequest() {
        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
            HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {
                AccessPointDevice accessPointDevice = apMap.get(gateWayDeviceIp);
                if (accessPointDevice != null) {
                    String version = accessPointDevice.getVersion();
                    // Without a stored token the request is not sent, and the login screen is
                    // opened instead.
                    if (getModel().hasAuthToken(gateWayDeviceIp)) {
                        String authToken = getModel().getAuthToken(gateWayDeviceIp);
                        BaseUiUtilities.showProgressDialog(this, "energySaverProgress");
                        // A failed request is retried twice, 2000 ms apart, before onError shows
                        // the failure.
                        getJsonRpcManager().sendGetEnergySavingRequest(version, gateWayDeviceIp, authToken)
                                .subscribeOn(Schedulers.newThread())
                                .onBackpressureDrop()
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(new RetryWithDelay(2, 2000))
                                .subscribe(new Subscriber<GetEnergySavingResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "energySaverProgress");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "energySaverProgress");
                                        Toast.makeText(EnergySaverActivity.this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(GetEnergySavingResponse getEnergySavingResponse) {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "energySaverProgress");
                                        // A null response changes nothing on screen. The progress
                                        // dialog has already been hidden above.
                                        if (getEnergySavingResponse != null) {
                                            try {
                                                // A JSON-RPC error object in the body is turned into
                                                // an exception, so the catch below handles it the
                                                // same way as other failures.
                                                if (getEnergySavingResponse.getError() != null) {
                                                    throw new JsonRpcException.ServiceRequestFailedException(getEnergySavingResponse.getError().getCode(), getEnergySavingResponse.getError().getMessage());
                                                }

                                                GetEnergySavingResult result = getEnergySavingResponse.getResult();
                                                // The stored result is replaced only by a non-null
                                                // result. A response with neither error nor result
                                                // leaves the earlier data on screen.
                                                if (result != null) {
                                                    getEnergySavingResult = result;
                                                    updateUiForEnergySavingResult(getEnergySavingResult);
                                                }
                                            } catch (Exception exp) {
                                                JsonRpcException.ServiceRequestFailedException solidException = (JsonRpcException.ServiceRequestFailedException) exp;
                                                // For login or token failures the model marks the
                                                // credentials invalid and a
                                                // LoginResponseReceivedEvent is posted. Any other
                                                // service error opens an error dialog tagged
                                                // "getEnergySaverErrorDialog".
                                                if (ApiUtilities.isloginFailed(solidException) || ApiUtilities.isTokenFailed(solidException)) {

                                                    getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(solidException));
                                                    getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
                                                } else {
                                                    BaseUiUtilities.showErrorMessageDialog(EnergySaverActivity.this, "getEnergySaverErrorDialog", solidException, true);
                                                }
                                            }
                                        }
                                    }
                                });
                    } else {
                        // There is no authentication token. We must request them from user.
                        ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                        // Skips opening the login screen when LoginActivity is already in the
                        // foreground, so two login screens are not stacked. With no foreground
                        // activity known, the login screen is always opened.
                        if (foregroundActivity != null) {
                            if (foregroundActivity.getClass() != LoginActivity.class) {
                                onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                            }
                        } else {
                            onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the first two characters as an int, so "07:00" gives 7 and "23:59" gives 23. A string
     * shorter than two characters throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public int getIntegerValueOfString(String val) {
        String intHourValue = val.substring(0, 2);
        int hourValue = Integer.parseInt(intHourValue);
        return hourValue;
    }

    /**
     * Resets every weekday to unselected: grey text, not pressed, flag false. Callers use it
     * before loading day marks, because updateDayAndTimeValues only sets days and never clears
     * them.
     */
    private void unSelectAllDays() {
        mondayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        mondayButton.setPressed(false);
        mondayPressed = false;
        tuesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        tuesdayButton.setPressed(false);
        tuesdayPressed = false;
        wednesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        wednesdayButton.setPressed(false);
        wednesdayPressed = false;
        thursdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        thursdayButton.setPressed(false);
        thursdayPressed = false;
        fridayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        fridayButton.setPressed(false);
        fridayPressed = false;
        saturdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        saturdayButton.setPressed(false);
        saturdayPressed = false;
        sundayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        sundayButton.setPressed(false);
        sundayPressed = false;
    }

    /**
     * Fills the time buttons, startHour and endHour, and for individual plans the weekday marks,
     * from the first plan in the given result. Pass everyDayClicked as true to read weekday data
     * even from an every-day plan. A null result, a null or empty plan list, or an every-day plan
     * with no daily entries leaves both buttons at 00:00.
     */
    private void updateDayAndTimeValues(GetEnergySavingResult getEnergySaving, boolean everyDayClicked) {
        if (getEnergySaving != null) {
            List<EnergySavingResultPlan> plan = getEnergySaving.getPlan();
            if (plan != null && plan.size() > 0) {
                // The weekday branch runs for any plan whose repeat is not "everyday". It also
                // runs when the caller forces it, which happens when the user unchecks the
                // every-day box.
                if (!plan.get(0).getRepeat().equals("everyday") || everyDayClicked) {
                    EnergySaverHelper energySaverHelper = new EnergySaverHelper(getEnergySaving);
                    energySaverHelper.processPlan();
                    if (energySaverHelper.isMonEnabled()) {
                        mondayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                        mondayButton.setPressed(true);
                        mondayPressed = true;
                    }
                    if (energySaverHelper.isTueEnabled()) {
                        tuesdayPressed = true;
                        tuesdayButton.setPressed(true);
                        tuesdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (energySaverHelper.isWedEnabled()) {
                        wednesdayPressed = true;
                        wednesdayButton.setPressed(true);
                        wednesdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (energySaverHelper.isThuEnabled()) {
                        thursdayPressed = true;
                        thursdayButton.setPressed(true);
                        thursdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (energySaverHelper.isFriEnabled()) {
                        fridayPressed = true;
                        fridayButton.setPressed(true);
                        fridayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (energySaverHelper.isSatEnabled()) {
                        saturdayPressed = true;
                        saturdayButton.setPressed(true);
                        saturdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (energySaverHelper.isSunEnabled()) {
                        sundayPressed = true;
                        sundayButton.setPressed(true);
                        sundayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    // The helper gives one start and end pair, which is shown as the time for all
                    // marked days. The values are converted to local time only when the result's
                    // utc flag is true.
                    String start = energySaverHelper.getTimeValues().getStart();
                    String end = energySaverHelper.getTimeValues().getEnd();
                    if (getEnergySaving.getUtc() != null && getEnergySaving.getUtc()) {
                        start = getModel().convertUtcToLocalTime(start, false);
                        end = getModel().convertUtcToLocalTime(end, false);
                    }
                    startTimeButton.setText(start);
                    endTimeButton.setText(end);
                    // The hours are parsed again from the button text, so they match what the user
                    // sees after the UTC conversion.
                    startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                    endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                } else {
                    // Several daily entries usually mean a range that gatherPlan split at midnight
                    // into start to 00:00 and 00:00 to end.
                    if (plan.get(0).getDaily().size() > 1) {
                        EnergySavingResultPlanDay endTimeVal = null;
                        boolean midnightData = false;
                        boolean midnightStartData = false;
                        EnergySavingResultPlanDay startTimeVal = null;
                        // When several entries match, the last matching entry wins for each of
                        // endTimeVal and startTimeVal.
                        for (int i = 0; i < plan.get(0).getDaily().size(); i++) {
                            if (plan.get(0).getDaily().get(i).getEnd().equals("00:00")) {
                                midnightData = true;
                                endTimeVal = plan.get(0).getDaily().get(i);
                            }
                            if (plan.get(0).getDaily().get(i).getStart().equals("00:00")) {
                                midnightStartData = true;
                                startTimeVal = plan.get(0).getDaily().get(i);
                            }
                        }
                        // Joins the split range back together. The start comes from the entry that
                        // ends at midnight, and the end comes from the entry that starts at
                        // midnight. For example, 22:00–00:00 and 00:00–06:00 show as 22:00 to
                        // 06:00.
                        if (midnightData && midnightStartData) {
                            if (getEnergySaving.getUtc() != null && getEnergySaving.getUtc()) {
                                startTimeButton.setText(getModel().convertUtcToLocalTime(endTimeVal.getStart(), false));
                                startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                                endTimeButton.setText(getModel().convertUtcToLocalTime(startTimeVal.getEnd(), false));
                                endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                            } else {

                                startTimeButton.setText(endTimeVal.getStart());
                                startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                                endTimeButton.setText(startTimeVal.getEnd());
                                endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                            }

                        } else {
                            // Without a matching midnight pair, the entry with the longest hour
                            // span, end minus start, is shown. For example, 01:00–03:00 (span 2)
                            // and 08:00–12:00 (span 4) show as 08:00 to 12:00.
                            int timePeriod = 0;
                            EnergySavingResultPlanDay dayInfo = null;
                            for (int i = 0; i < plan.get(0).getDaily().size(); i++) {
                                int timePeriodofIteration = getIntegerValueOfString(plan.get(0).getDaily().get(i).getEnd()) - getIntegerValueOfString(plan.get(0).getDaily().get(i).getStart());
                                // The comparison is strict, so when two entries have the same span
                                // the earlier one is kept.
                                if (timePeriodofIteration > timePeriod) {
                                    timePeriod = timePeriodofIteration;
                                    dayInfo = plan.get(0).getDaily().get(i);
                                }
                            }
                            String start = dayInfo.getStart();
                            String end = dayInfo.getEnd();
                            if (getEnergySaving.getUtc() != null && getEnergySaving.getUtc()) {
                                startTimeButton.setText(getModel().convertUtcToLocalTime(start, false));
                                endTimeButton.setText(getModel().convertUtcToLocalTime(end, false));
                                startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                                endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                            } else {

                                startTimeButton.setText(start);
                                endTimeButton.setText(end);
                                startHour = getIntegerValueOfString(start);
                                endHour = getIntegerValueOfString(end);
                            }
                        }
                    } else {
                        // A single daily entry is shown as it is, converted from UTC when the flag
                        // is true.
                        if (plan.get(0).getDaily().size() > 0) {
                            String start = plan.get(0).getDaily().get(0).getStart();
                            String end = plan.get(0).getDaily().get(0).getEnd();
                            if (getEnergySaving.getUtc() != null && getEnergySaving.getUtc()) {
                                startTimeButton.setText(getModel().convertUtcToLocalTime(start, false));
                                endTimeButton.setText(getModel().convertUtcToLocalTime(end, false));
                                startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                                endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                            } else {
                                startTimeButton.setText(start);
                                endTimeButton.setText(end);
                                startHour = getIntegerValueOfString(start);
                                endHour = getIntegerValueOfString(end);
                            }

                        } else {
                            // An every-day plan with an empty daily list shows midnight to
                            // midnight.
                            startTimeButton.setText("00:00");
                            endTimeButton.setText("00:00");
                            startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                            endHour = getIntegerValueOfString(endTimeButton.getText().toString());
                        }
                    }
                }
            } else {
                // A result with no plan entries shows the same midnight defaults.
                startTimeButton.setText("00:00");
                endTimeButton.setText("00:00");
                startHour = getIntegerValueOfString(startTimeButton.getText().toString());
                endHour = getIntegerValueOfString(endTimeButton.getText().toString());
            }
        } else {
            startTimeButton.setText("00:00");
            endTimeButton.setText("00:00");
            startHour = getIntegerValueOfString(startTimeButton.getText().toString());
            endHour = getIntegerValueOfString(endTimeButton.getText().toString());
        }
    }

    /**
     * Continues after the login screen returns for the current gateway. Results other than
     * RESULT_OK, and other request codes, do nothing here beyond the base class handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode()) {
            if (resultCode == RESULT_OK) {
                // Same replay rule as the bus listener. A pending update is rebuilt from the
                // screen and resent, and otherwise the schedule is fetched again.
                if (energySaverUpdateInProgress) {
                    energySaverUpdateInProgress = false;
                    sendUpdateEnergySaverRequest(gatherPlan(), getEnergySavingResult.getUtc() != null ? true : null);
                } else {
                    sendGetEnergySaverRequest();
                }
            }
        }
    }

    /**
     * Applies a fetched result to the whole screen. An enabled first plan sets the checkbox from
     * its repeat value, reloads days and times, then turns the switch on. A disabled plan turns
     * the switch off and clears the days. An empty plan list changes nothing.
     */
    private void updateUiForEnergySavingResult(GetEnergySavingResult getEnergySaving) {
        if (getEnergySaving != null) {
            List<EnergySavingResultPlan> plan = getEnergySaving.getPlan();
            if (plan != null && plan.size() > 0) {
                if (plan.get(0).is_enabled()) {
                    if (plan.get(0).getRepeat().equals("everyday")) {
                        // setChecked runs onCheckedChanged when the state changes. Checking hides
                        // the day row and clears the days, and unchecking shows the row and loads
                        // day marks. unSelectAllDays then clears those marks before the final
                        // load, so only the reload below decides which days are marked.
                        everyDayCheckBox.setChecked(true);
                        unSelectAllDays();
                        updateDayAndTimeValues(getEnergySaving, false);
                    } else {
                        everyDayCheckBox.setChecked(false);
                        unSelectAllDays();
                        updateDayAndTimeValues(getEnergySaving, false);
                    }
                    // Turning the switch on here also runs onCheckedChanged, which updates the
                    // layouts and loads the stored plan again through
                    // updateUiForEnergySaverSwitch.
                    energySaverSwitch.setChecked(true);
                } else {
                    energySaverSwitch.setChecked(false);
                    unSelectAllDays();
                }
            }
        } else {
            energySaverSwitch.setChecked(false);
            unSelectAllDays();
        }
    }

    /**
     * Loads the stored plan into the controls when the switch is toggled. Unlike
     * updateUiForEnergySavingResult, it does not check is_enabled, so switching on a disabled
     * schedule still shows its saved days and hours. It never changes the switch except when the
     * result is null.
     */
    private void updateUiForEnergySaverSwitch(GetEnergySavingResult getEnergySaving) {
        if (getEnergySaving != null) {
            List<EnergySavingResultPlan> plan = getEnergySaving.getPlan();
            if (plan != null && plan.size() > 0) {
                if (plan.get(0).getRepeat().equals("everyday")) {
                    everyDayCheckBox.setChecked(true);
                    unSelectAllDays();
                    updateDayAndTimeValues(getEnergySaving, false);
                } else {
                    everyDayCheckBox.setChecked(false);
                    unSelectAllDays();
                    updateDayAndTimeValues(getEnergySaving, false);
                }
            }
        } else {
            energySaverSwitch.setChecked(false);
            unSelectAllDays();
        }
    }

    /**
     * Sends the given plan as an update, then on success shows a toast and fetches again so the
     * screen shows what the device stored. It has the same gateway, device and token preconditions
     * as the fetch, and opens the login screen when no token is stored. The constant 5 is passed
     * to the request manager as it is.
     */
    void sendUpdateEnergySaverRequest(List<EnergySavingResultPlan> energySavingResultPlan, Boolean utc) {
        // Set before the preconditions are checked. If the method goes on to open the login
        // screen, the flag stays set so that a successful login resends this update.
        energySaverUpdateInProgress = true;
        final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
        if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
            HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
            if (apMap != null) {
                AccessPointDevice accessPointDevice = apMap.get(gateWayDeviceIp);
                if (accessPointDevice != null) {
                    String version = accessPointDevice.getVersion();
                    if (getModel().hasAuthToken(gateWayDeviceIp)) {
                        String authToken = getModel().getAuthToken(gateWayDeviceIp);
                        BaseUiUtilities.showProgressDialog(this, "updateenergySaverProgress");
                        // Same retry chain as the fetch, but with no backpressure operator.
                        getJsonRpcManager().sendUpdateEnergySavingRequest(version, gateWayDeviceIp, authToken, utc, energySavingResultPlan, 5)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(new RetryWithDelay(2, 2000))
                                .subscribe(new Subscriber<UpdateEnergySavingResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "updateenergySaverProgress");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "updateenergySaverProgress");
                                        // A transport failure, after the retries run out, clears
                                        // the pending flag, so a later login only fetches.
                                        energySaverUpdateInProgress = false;
                                        GoogleAnalyticsHelper.sendEvent(EnergySaverActivity.this, getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.ENERGY_SAVER_APPLIED_FAIL, e.getMessage() == null ? "" : e.getMessage());
                                        Toast.makeText(EnergySaverActivity.this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(UpdateEnergySavingResponse updateEnergySavingResponse) {
                                        BaseUiUtilities.hideProgressDialog(EnergySaverActivity.this, "updateenergySaverProgress");
                                        if (updateEnergySavingResponse != null) {
                                            try {
                                                if (updateEnergySavingResponse.getError() != null) {
                                                    throw new JsonRpcException.ServiceRequestFailedException(updateEnergySavingResponse.getError().getCode(), updateEnergySavingResponse.getError().getMessage());
                                                }
                                                // Cleared only after the error check passes. An auth
                                                // failure throws before this line and leaves the
                                                // flag set, so the update is replayed after login.
                                                energySaverUpdateInProgress = false;
                                                UpdateEnergySavingResult result = updateEnergySavingResponse.getResult();
                                                if (result != null) {
                                                    if (energySaverSwitch.isChecked()) {
                                                        // The analytics label joins the switch state and the
                                                        // checkbox state, for example "Energy saver enabled
                                                        // Repeat Plan" or "Energy saver enabled  Individual
                                                        // Plan".
                                                        GoogleAnalyticsHelper.sendEvent(EnergySaverActivity.this, getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.ENERGY_SAVED_APPLIED_SUCCESSFUL, new StringBuilder().append(energySaverSwitch.isChecked() ? "Energy saver enabled " : "Energy saver disabled").append(everyDayCheckBox.isChecked() ? " Repeat Plan" : " Individual Plan").toString());

                                                    } else {
                                                        GoogleAnalyticsHelper.sendEvent(EnergySaverActivity.this, getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.ENERGY_SAVED_APPLIED_SUCCESSFUL, "Energy saver disabled");
                                                    }

                                                    Toast toast = Toast.makeText(EnergySaverActivity.this, getString(R.string.changes_applied), Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                    // The fetch replaces the stored result, so the next
                                                    // edit starts from what the device reports.
                                                    sendGetEnergySaverRequest();
                                                    updateEnergySaverSwitchUiElements();
                                                }
                                            } catch (Exception exp) {
                                                // Exceptions that are not service failures are
                                                // ignored here. The progress dialog is already
                                                // hidden, and the pending flag was already cleared
                                                // above.
                                                if (exp instanceof JsonRpcException.ServiceRequestFailedException) {
                                                    JsonRpcException.ServiceRequestFailedException solidException = (JsonRpcException.ServiceRequestFailedException) exp;
                                                    if (ApiUtilities.isloginFailed(solidException) || ApiUtilities.isTokenFailed(solidException)) {
                                                        getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(solidException));
                                                        getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
                                                    } else {
                                                        BaseUiUtilities.showErrorMessageDialog(EnergySaverActivity.this, "updateEnergySaverErrorDialog", solidException, true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                    } else {
                        // There is no authentication token. We must request them from user.
                        ApiActivity<?> foregroundActivity = getModel().app.getForegroundActivity();
                        if (foregroundActivity != null) {
                            if (foregroundActivity.getClass() != LoginActivity.class) {
                                onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                            }
                        } else {
                            onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Adds the apply action that onOptionsItemSelected handles through R.id.menu_apply.
        inflater.inflate(R.menu.energy_saver_apply_menu, menu);
        return true;
    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        super.onMessageDialogFragmentResult(tag, result);
        // Handles the confirmation dialog shown by onOptionsItemSelected. Other tags are left to
        // the base class, and a negative answer sends nothing.
        if (tag.equals("applyEnergySaverChanges")) {
            if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
                List<EnergySavingResultPlan> plan = gatherPlan();
                // The utc argument is true when the fetched result carries any utc value and null
                // when it has none. The same test in gatherPlan decides whether the hours are
                // converted.
                sendUpdateEnergySaverRequest(plan, getEnergySavingResult.getUtc() != null ? true : null);
            }
        }
    }

    /**
     * Returns the device's standard UTC offset in whole hours. Daylight saving is ignored
     * (getRawOffset), and the value truncates toward zero. For example, +5:30 gives 5, and -3:30
     * gives -3. gatherPlan compares it with the start hour.
     */
    private long getTimeZoneValue() {
        // Get a Calendar instance
        Calendar mCalendar = Calendar.getInstance();
        // Get the Calendar's time zone
        TimeZone mTimeZone = mCalendar.getTimeZone();
        // Get the device's current time zone offset from its GMT time
        int mGMTOffset = mTimeZone.getRawOffset();
        // Convert the offset to hours
        return TimeUnit.HOURS.convert(mGMTOffset, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the one-element plan list sent by the update request from the switch, the checkbox,
     * the day flags and the two hours. Parts the user did not edit are copied from the last
     * fetched result. An empty result plan list, or a result with no plan at all, gives empty
     * lists.
     */
    private List<EnergySavingResultPlan> gatherPlan() {
        List<EnergySavingResultPlan> plan = new ArrayList<EnergySavingResultPlan>();
        List<EnergySavingResultPlanDay> monList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> tueList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> wedList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> thuList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> friList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> satList = new ArrayList<EnergySavingResultPlanDay>();
        List<EnergySavingResultPlanDay> sunList = new ArrayList<EnergySavingResultPlanDay>();


        EnergySavingResultPlan energySavingResultPlan;

        if (energySaverSwitch.isChecked()) {
            // Minutes are dropped here as well, so hour 7 becomes "07:00" whatever minute was
            // picked.
            String start = String.format("%02d:00", startHour);
            String end = String.format("%02d:00", endHour);


            // Conversion to UTC happens whenever the fetched result has a utc value, even one set
            // to false. All later comparisons, including the midnight split, use the converted
            // strings.
            if (getEnergySavingResult.getUtc() != null) {
                start = getModel().convertLocalTimeToUTCTime(start, false);
                end = getModel().convertLocalTimeToUTCTime(end, false);


            }
            boolean midnightData = false;
            // A start hour later than the end hour means the range crosses midnight. For example,
            // 22:00 to 06:00 is split, while 08:00 to 17:00 is not. Equal hours are not split; the
            // apply menu blocks them while the switch is on.
            if (getIntegerValueOfString(start) > getIntegerValueOfString(end)) {
                midnightData = true;

            }
            // Three candidate entries: the first half of a split, the second half, and the whole
            // range. Each branch below adds only the ones it needs, and the same object may be
            // added to more than one day list.
            EnergySavingResultPlanDay energySavingResultPlanDay1 = new EnergySavingResultPlanDay(start, "00:00");
            EnergySavingResultPlanDay energySavingResultPlanDay2 = new EnergySavingResultPlanDay("00:00", end);
            EnergySavingResultPlanDay energySavingResultPlanDay3 = new EnergySavingResultPlanDay(start, end);
            List<EnergySavingResultPlanDay> daily = new ArrayList<EnergySavingResultPlanDay>();
            // An every-day plan sends the range, or its two halves, in daily. The weekday lists
            // are copied unchanged from the fetched plan when one exists.
            if (everyDayCheckBox.isChecked()) {
                if (midnightData) {
                    daily.add(energySavingResultPlanDay1);
                    daily.add(energySavingResultPlanDay2);
                } else {
                    daily.add(energySavingResultPlanDay3);

                }

                if (getEnergySavingResult != null && getEnergySavingResult.getPlan().size() > 0) {
                    energySavingResultPlan = new EnergySavingResultPlan(true, "everyday", daily, getEnergySavingResult.getPlan().get(0).getMon(), getEnergySavingResult.getPlan().get(0).getTue(), getEnergySavingResult.getPlan().get(0).getWed(), getEnergySavingResult.getPlan().get(0).getThu(), getEnergySavingResult.getPlan().get(0).getFri(), getEnergySavingResult.getPlan().get(0).getSat(), getEnergySavingResult.getPlan().get(0).getSun());
                } else {
                    energySavingResultPlan = new EnergySavingResultPlan(true, "everyday", daily, monList, tueList, wedList, thuList, friList, satList, sunList);
                }
            } else {
                // In an individual plan each selected day gets its own entries, and the shared
                // daily list is not rebuilt.
                if (mondayPressed) {
                    if (midnightData) {
                        // Converting to UTC can move the first half of a split range onto another
                        // day. When the start hour is below the raw offset, the [start to 00:00]
                        // half goes on the previous weekday and [00:00 to end] on the selected
                        // day. Otherwise the halves go on the selected day and the next weekday.
                        // The same pattern repeats for every weekday below. Sunday wraps to
                        // Monday, and Monday wraps back to Sunday.
                        if (getEnergySavingResult.getUtc() != null) {
                            // getTimeZoneValue is compared with the local startHour, not the
                            // converted start. For example, with a +3 offset and a local start of
                            // 02:00, 2 is below 3, so the first half goes on Sunday.
                            if (startHour < getTimeZoneValue()) {
                                sunList.add(energySavingResultPlanDay1);
                                monList.add(energySavingResultPlanDay2);
                            } else {
                                monList.add(energySavingResultPlanDay1);
                                tueList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            // Without UTC conversion no day shift can happen, so the halves always
                            // go on the selected day and the next one.
                            monList.add(energySavingResultPlanDay1);
                            tueList.add(energySavingResultPlanDay2);
                        }

                    } else {
                        // A range that does not cross midnight stays whole on the selected day.
                        monList.add(energySavingResultPlanDay3);
                    }
                }
                if (tuesdayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                monList.add(energySavingResultPlanDay1);
                                tueList.add(energySavingResultPlanDay2);
                            } else {
                                tueList.add(energySavingResultPlanDay1);
                                wedList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            tueList.add(energySavingResultPlanDay1);
                            wedList.add(energySavingResultPlanDay2);
                        }


                    } else {
                        tueList.add(energySavingResultPlanDay3);
                    }
                }
                if (wednesdayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                tueList.add(energySavingResultPlanDay1);
                                wedList.add(energySavingResultPlanDay2);
                            } else {
                                wedList.add(energySavingResultPlanDay1);
                                thuList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            wedList.add(energySavingResultPlanDay1);
                            thuList.add(energySavingResultPlanDay2);
                        }

                    } else {
                        wedList.add(energySavingResultPlanDay3);
                    }
                }
                if (thursdayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                wedList.add(energySavingResultPlanDay1);
                                thuList.add(energySavingResultPlanDay2);
                            } else {
                                thuList.add(energySavingResultPlanDay1);
                                friList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            thuList.add(energySavingResultPlanDay1);
                            friList.add(energySavingResultPlanDay2);
                        }

                    } else {
                        thuList.add(energySavingResultPlanDay3);
                    }
                }
                if (fridayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                thuList.add(energySavingResultPlanDay1);
                                friList.add(energySavingResultPlanDay2);
                            } else {
                                friList.add(energySavingResultPlanDay1);
                                satList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            friList.add(energySavingResultPlanDay1);
                            satList.add(energySavingResultPlanDay2);
                        }


                    } else {
                        friList.add(energySavingResultPlanDay3);
                    }
                }
                if (saturdayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                friList.add(energySavingResultPlanDay1);
                                satList.add(energySavingResultPlanDay2);
                            } else {
                                satList.add(energySavingResultPlanDay1);
                                sunList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            satList.add(energySavingResultPlanDay1);
                            sunList.add(energySavingResultPlanDay2);
                        }


                    } else {
                        satList.add(energySavingResultPlanDay3);
                    }
                }
                if (sundayPressed) {
                    if (midnightData) {
                        if (getEnergySavingResult.getUtc() != null) {
                            if (startHour < getTimeZoneValue()) {
                                satList.add(energySavingResultPlanDay1);
                                sunList.add(energySavingResultPlanDay2);
                            } else {
                                sunList.add(energySavingResultPlanDay1);
                                monList.add(energySavingResultPlanDay2);
                            }
                        } else {
                            sunList.add(energySavingResultPlanDay1);
                            monList.add(energySavingResultPlanDay2);
                        }
                    } else {
                        sunList.add(energySavingResultPlanDay3);
                    }
                }
                // daily is still empty at this point, because only the every-day branch fills it.
                // The fetched plan's daily list is sent when there is one.
                if (getEnergySavingResult != null && getEnergySavingResult.getPlan().size() > 0) {
                    energySavingResultPlan = new EnergySavingResultPlan(true, "none", getEnergySavingResult.getPlan().get(0).getDaily(), monList, tueList, wedList, thuList, friList, satList, sunList);
                } else {
                    energySavingResultPlan = new EnergySavingResultPlan(true, "none", daily, monList, tueList, wedList, thuList, friList, satList, sunList);
                }

            }


        } else {
            // Turning the schedule off sends enabled as false but keeps the fetched repeat, daily
            // and weekday lists, so the stored schedule is there again when the switch is turned
            // back on.
            if (getEnergySavingResult != null && getEnergySavingResult.getPlan().size() > 0) {
                energySavingResultPlan = new EnergySavingResultPlan(false, getEnergySavingResult.getPlan().get(0).getRepeat(), getEnergySavingResult.getPlan().get(0).getDaily(), getEnergySavingResult.getPlan().get(0).getMon(), getEnergySavingResult.getPlan().get(0).getTue(), getEnergySavingResult.getPlan().get(0).getWed(), getEnergySavingResult.getPlan().get(0).getThu(), getEnergySavingResult.getPlan().get(0).getFri(), getEnergySavingResult.getPlan().get(0).getSat(), getEnergySavingResult.getPlan().get(0).getSun());
            } else {
                List<EnergySavingResultPlanDay> daily = new ArrayList<EnergySavingResultPlanDay>();
                energySavingResultPlan = new EnergySavingResultPlan(false, "none", daily, monList, tueList, wedList, thuList, friList, satList, sunList);
            }
        }
        // The list always holds exactly one plan, whatever the branch.
        plan.add(energySavingResultPlan);
        return plan;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        if (item.getItemId() == R.id.menu_apply) {
            // With the switch on, equal start and end hours only show a warning, and processed
            // stays false. With the switch off, the hours are not checked, because gatherPlan does
            // not use them.
            if(energySaverSwitch.isChecked() && startHour == endHour){
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.warning));
                alertDialog.setMessage(getString(R.string.energy_saver_same_hour_warning));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.base_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }else{

                // The information text is updated and the extra notice is shown before the
                // confirmation dialog opens. The update itself starts only from
                // onMessageDialogFragmentResult.
                information2TextView.setText(getString(R.string.energy_saver_info));
                information3TextView.setVisibility(View.VISIBLE);
                MessageDialogFragment.show(getHostFragmentManager(), "applyEnergySaverChanges", 0, getString(R.string.apply_changes), getString(R.string.energy_saver_warning), getString(R.string.yes), null, getString(R.string.no));
                processed = true;
            }

        } else {
            // Any other menu item hides the extra notice and is passed to the base class, which
            // decides the return value.
            information3TextView.setVisibility(View.GONE);
            processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch only changes which layouts are visible and reloads the stored plan. Nothing
        // is sent until the user applies.
        if (buttonView == energySaverSwitch) {
            updateEnergySaverSwitchUiElements();
            updateUiForEnergySaverSwitch(getEnergySavingResult);
        } else if (buttonView == everyDayCheckBox) {
            // Checking the box hides the weekday row and clears every day and its flag, so an
            // every-day plan never carries leftover day selections into gatherPlan.
            if (everyDayCheckBox.isChecked()) {
                daysButtonLayout.setVisibility(View.GONE);
                applyOnTextView.setVisibility(View.GONE);
                orTextView.setVisibility(View.GONE);
                mondayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                mondayButton.setPressed(false);
                mondayPressed = false;
                tuesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                tuesdayButton.setPressed(false);
                tuesdayPressed = false;
                wednesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                wednesdayButton.setPressed(false);
                wednesdayPressed = false;
                thursdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                thursdayButton.setPressed(false);
                thursdayPressed = false;
                fridayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                fridayButton.setPressed(false);
                fridayPressed = false;
                saturdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                saturdayButton.setPressed(false);
                saturdayPressed = false;
                sundayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                sundayButton.setPressed(false);
                sundayPressed = false;

            } else {
                // Unchecking the box shows the weekday row again and forces day marks to load from
                // the stored plan, even when that plan is an every-day plan.
                daysButtonLayout.setVisibility(View.VISIBLE);
                applyOnTextView.setVisibility(View.VISIBLE);
                orTextView.setVisibility(View.VISIBLE);
                updateDayAndTimeValues(getEnergySavingResult, true);

            }
        }
    }

    private void updateEnergySaverSwitchUiElements() {
        // The hidden layout with the schedule controls is shown only while the switch is on. The
        // info layouts swap with it.
        if (energySaverSwitch.isChecked()) {
            infoLayout.setVisibility(View.GONE);
            endScreenInfoLayout.setVisibility(View.VISIBLE);
            hiddenLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            endScreenInfoLayout.setVisibility(View.GONE);
            hiddenLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the weekday toggles and time buttons
        // are handled here.
        super.onClick(v);
        if (v == mondayButton) {
            if (mondayPressed) {
                mondayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                mondayPressed = false;
                mondayButton.setPressed(false);
            } else {
                // Selecting a day unchecks the every-day box. If the box was checked, that runs
                // onCheckedChanged, which shows the day row and loads the stored day marks before
                // this day is marked. Deselecting a day never changes the box.
                everyDayCheckBox.setChecked(false);
                mondayButton.setTextColor(getResources().getColor(R.color.colorAccent));
                mondayPressed = true;
                mondayButton.setPressed(true);
            }

        } else if (v == tuesdayButton) {
            if (tuesdayPressed) {

                tuesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                tuesdayPressed = false;
                tuesdayButton.setPressed(false);
            } else {
                everyDayCheckBox.setChecked(false);
                tuesdayPressed = true;
                tuesdayButton.setPressed(true);
                tuesdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == wednesdayButton) {
            if (wednesdayPressed) {
                wednesdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                wednesdayPressed = false;
                wednesdayButton.setPressed(false);

            } else {
                everyDayCheckBox.setChecked(false);
                wednesdayPressed = true;
                wednesdayButton.setPressed(true);
                wednesdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == thursdayButton) {
            // The text colour is reset before the toggle, and the select branch sets the accent
            // colour again. The end state matches the Monday to Wednesday branches.
            thursdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
            if (thursdayPressed) {
                thursdayPressed = false;
                thursdayButton.setPressed(false);
            } else {
                everyDayCheckBox.setChecked(false);
                thursdayPressed = true;
                thursdayButton.setPressed(true);
                thursdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == fridayButton) {
            fridayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));
            if (fridayPressed) {
                fridayPressed = false;
                fridayButton.setPressed(false);
            } else {
                everyDayCheckBox.setChecked(false);
                fridayPressed = true;
                fridayButton.setPressed(true);

                fridayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == saturdayButton) {
            saturdayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));

            if (saturdayPressed) {
                saturdayPressed = false;
                saturdayButton.setPressed(false);
            } else {
                everyDayCheckBox.setChecked(false);
                saturdayPressed = true;
                saturdayButton.setPressed(true);
                saturdayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == sundayButton) {
            sundayButton.setTextColor(getResources().getColor(R.color.baseSemiTransparentBlack));

            if (sundayPressed) {
                sundayPressed = false;
                sundayButton.setPressed(false);
            } else {
                everyDayCheckBox.setChecked(false);
                sundayPressed = true;
                sundayButton.setPressed(true);
                sundayButton.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (v == startTimeButton) {
            // The picker opens on the current startHour and startMinute, which onCreateDialog
            // reads.
            showDialog(START_TIME_DIALOG_ID);
        } else if (v == endTimeButton) {
            showDialog(END_TIME_DIALOG_ID);
        }
    }

    /**
     * Activity calls this only the first time each id is shown and keeps the dialog for later
     * calls. The start and end pickers therefore open with the hours and minutes held when each
     * was first created. An unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        CustomTimePickerDialog timePickerDialog = null;
        switch (id) {
            case START_TIME_DIALOG_ID:
                timePickerDialog = new CustomTimePickerDialog(this, startTimeSetListener, startHour, startMinute, true);

                break;
            case END_TIME_DIALOG_ID:
                timePickerDialog = new CustomTimePickerDialog(this, endTimeSetListener, endHour, endMinute, true);
                break;
        }
        return timePickerDialog;
    }
}
