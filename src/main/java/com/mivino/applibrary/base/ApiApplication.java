package com.mivino.applibrary.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mivino.applibrary.R;
import com.mivino.applibrary.WifiStateReceiver;

import javax.annotation.CheckForNull;

import io.realm.Realm;

/**
 * The application: it creates the {@link Model}, listens for connectivity changes, starts the
 * SSDP search for access points and knows which {@link ApiActivity} is in the foreground.
 */
public class ApiApplication extends Application {

    private Model model;
    private ApiActivity<?> foregroundActivity;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm is set up before the model is created.
        Realm.init(this);
        model = new Model(this);
        // Registered on the application, so connectivity changes arrive whichever screen is shown.
        registerReceiver(new WifiStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        model.ssdpTracker.startTimer(true, false);
    }

    public Model getModel() {
        return model;
    }

    /**
     * @return the activity that is resumed now, or null when none is (the app is in the
     * background or between two screens).
     */
    @CheckForNull
    public ApiActivity<?> getForegroundActivity() {
        return foregroundActivity;
    }

    void onActivityResumed(ApiActivity<?> activity) {
        foregroundActivity = activity;
    }

    void onActivityPaused(ApiActivity<?> activity) {
        // Only the same activity clears the field: when the next screen resumes before this one
        // pauses, the next one stays foreground.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
    }

    public synchronized Tracker getTracker() {
        // Created on first use; synchronized so two threads never build two trackers.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }
}
