/*
 * Sends events, screen views and timings to the Google Analytics tracker held by the activity's
 * ApiApplication. Each call logs, fetches the tracker again into the shared static field, then
 * builds and sends one hit. Events lists the action names that sendEvent reports.
 */
package com.mivino.applibrary.base;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsHelper {

    //region Statics
    private static final String TAG = "GoogleAnalyticsHelper";
    /**
     * Overwritten on every call, so it only ever holds the tracker from the latest call.
     */
    private static Tracker tracker;
    //endregion
    public static void sendEvent(Activity activity, String category, Events action, String label) {
        Log.v(TAG, "Event, " + category+" - "+action+ " has been send");
        tracker = ((ApiApplication) activity.getApplication()).getTracker();
        // The screen name stays set on the tracker, so later hits, including timings that set
        // none, carry the last name set here or in sendScreenView.
        tracker.setScreenName(activity.getClass().getCanonicalName());
        // The action is sent as the enum constant's name, so renaming a constant changes the
        // reported action string.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action.name())
                .setLabel(label)
                .build());
    }

    public static void sendScreenView(Activity activity, String screenName) {
        Log.v(TAG, "ScreenView, " + screenName + " has been send");
        tracker = ((ApiApplication) activity.getApplication()).getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }

    public static void sendUserTiming(Activity activity, String timingCategory, long timingInterval, String timingName, String timingLabel) {
        Log.v(TAG, "UserTiming,  Timing Category: " + timingCategory + "Timing Interval " + timingInterval +
                "Timing Name: " + timingName + "Timing Label: " + timingLabel);
        tracker = ((ApiApplication) activity.getApplication()).getTracker();
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(timingCategory)
                .setValue(timingInterval)
                .setVariable(timingName)
                .setLabel(timingLabel)
                .build());
    }

    /**
     * Constant names are the analytics action strings, so existing names must stay as they are to
     * keep reports continuous.
     */
    public enum Events{
        SERVICE_SETTINGS_CHANGED_SUCCESSFUL, 
        SERVICE_SETTINGS_CHANGED_FAIL,
        MY_WIRELESS_SETTING_CHANGED_SUCCESSFUL,
        MY_WIRELESS_SETTING_CHANGED_FAIL,
        GUEST_ACCESS_APPLIED_SUCCESSFUL,
        GUEST_ACCESS_APPLIED_FAIL,
        ENERGY_SAVED_APPLIED_SUCCESSFUL,
        ENERGY_SAVER_APPLIED_FAIL,
        PARENTAL_CONTROL_APPLIED_SUCCESSFUL,
        PARENTAL_CONTROL_APPLIED_FAIL,
        GATEWAY_AP_ALIVE,
        GATEWAY_AP_LOST,
        CONSENT_APPROVAL_YES,
        CONSENT_APPROVAL_NO,
        ADD_MIVINO_UNIT_CLICKED,
        PLACEMENT_GUIDE_CLICKED,
        NODE_LABEL_UPDATE_FAIL,
        NODE_LABEL_UPDATE_SUCCESSFUL
    }
}
