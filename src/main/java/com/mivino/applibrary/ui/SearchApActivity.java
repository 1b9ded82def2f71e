/*
 * Waits up to 30 seconds for the gateway ap to be reported alive, showing the remaining time as a
 * shrinking progress bar and an mm:ss countdown. An alive GatewayApStatusChangedEvent from the bus
 * cancels the countdown and opens the setup solution pack screen; if the countdown finishes first,
 * the no-ap-found action runs instead. onPause pauses the countdown and drops the bus
 * subscription, and onResume restores both.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.GatewayApStatusChangedEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.util.CountDownTimer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Screen that waits for the gateway ap to come alive
 */
public class SearchApActivity extends BaseActivity<SearchApActivity> {

    // subscription for interested events
    private Subscription subscription = null;


    private TextView tvTimeCount;
    /**
     * Created later by a runnable posted in initializeTimer, so it can still be null during the
     * first onResume; every use checks for null.
     */
    CountDownTimer countDownTimer = null;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_ap);
        tvTimeCount = (TextView) findViewById(R.id.tvTimeCount);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);

        initializeTimer();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (countDownTimer!=null){

            countDownTimer.resume();
        }


        // subscribe to events
        subscription = getBus().toObserverable().
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            // Runs on the main thread because of observeOn, so it may touch views and start
            // activities; every event except an alive GatewayApStatusChangedEvent is ignored.
            public void call(Object o) {
                if (o instanceof GatewayApStatusChangedEvent) {
                    GatewayApStatusChangedEvent e = (GatewayApStatusChangedEvent) o;
                    if (e.isGatewayApAlive()){
                        if (countDownTimer!=null) {
                            // Cancelled before navigating so onFinish cannot also fire the no-ap
                            // action.
                            countDownTimer.cancel();

                        }
                        GoogleAnalyticsHelper.sendEvent(SearchApActivity.this, SearchApActivity.this.getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.GATEWAY_AP_ALIVE, "");
                        onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
                    }
                }
            }
        });

    }


    public void goToMainMenu() {

        // finish runs first so this screen is not left on the back stack under the main menu.
        finish();
        onAction(getModel().actionModel.getMainActivityAction());

    }

    @Override
    public void onBackPressed() {

        //do nothing. back navigation is disabled on this screen

    }

    @Override
    protected void onPause() {
        super.onPause();


        // release resources
        if (subscription != null) {
            // Stops alive events from starting the setup screen while paused; onResume subscribes
            // again.
            subscription.unsubscribe();
        }

        if (countDownTimer!=null){
            countDownTimer.pause();
        }


    }

    private void initializeTimer() {
        // Matches the timer's 30 seconds, so each one-second tick moves the bar one step.
        progressBar.setMax(30);
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {

                        countDownTimer = new CountDownTimer(30000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                // Example: 29400 ms left floors to 29 seconds, giving progress 29
                                // and text 00:29.
                                progressBar.setProgress((int) Math.floor(millisUntilFinished / 1000.0));
                               tvTimeCount.setText(String.format("%02d",((int) Math.floor(millisUntilFinished / 1000.0)) / 60)
                                                + ":" + String.format("%02d", ((int) Math.floor(millisUntilFinished / 1000.0)) % 60));
                            }

                            public void onFinish() {
                                onAction(getModel().actionModel.getNoApFoundAction());
                            }
                        };
                        countDownTimer.start();
                    }
                });

    }



}
