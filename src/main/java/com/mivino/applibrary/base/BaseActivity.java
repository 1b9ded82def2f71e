package com.mivino.applibrary.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mivino.applibrary.api.JsonRpcModel;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.ui.LoginActivity;
import com.mivino.applibrary.util.MessageDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Base of the application's screens. While it is resumed it turns login results on the bus into
 * what the screens wait for: a successful login becomes a {@link LoginSuccessfulEvent}, a failed one
 * opens the login screen for the access point that refused.
 *
 * @param <S> the type of this activity.
 */
public abstract class BaseActivity<S extends BaseActivity<S>> extends ApiActivity<S>
        implements BaseUi<S>, View.OnClickListener, MessageDialogFragment.Listener {

    private Subscription loginSubscription;
    /**
     * Set once a failed login opened the login screen, so further failures before this screen is
     * resumed again do not open another one on top of it.
     */
    private boolean loginActivityRequested;

    @Override
    protected void onResume() {
        // Reset before super.onResume, which notifies the model, so a login screen requested
        // during that call is still opened once.
        loginActivityRequested = false;
        super.onResume();
        // Subscribed only while resumed, so only the foreground screen turns a login result into
        // an action.
        loginSubscription = getBus().toObserverable()
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LoginResponseReceivedEvent) {
                            onLoginResponseReceived((LoginResponseReceivedEvent) event);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Null-checked and cleared so a second pause does not unsubscribe twice.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        super.onPause();
    }

    private void onLoginResponseReceived(LoginResponseReceivedEvent event) {
        if (event.isSuccessful()) {
            // Screens wait for this event rather than the raw response, so they react only once a
            // resumed screen has seen it.
            getBus().post(new LoginSuccessfulEvent());
        } else {
            // The login screen reports its own failures and stays open; it is never stacked.
            openLoginActivity(event.getIp());
        }
    }

    private void openLoginActivity(String ip) {
        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // The launch screen moves on by itself; the screen after it asks for the login.
            getModel().showLogin = true;
            // Kept on the model so the next screen's onApplicationStatusChanged asks for the login
            // at this address.
            getModel().ipForLogin = ip;
        } else if (getClass() != LoginActivity.class && !loginActivityRequested) {
            loginActivityRequested = true;
            onAction(getModel().actionModel.getLoginActivityAction(ip));
        }
    }

    //region BaseUi
    @Override
    public Model getModel() {
        return ((ApiApplication) getApplication()).getModel();
    }

    @Override
    public BaseActivity<?> getBaseActivity() {
        return this;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onAction(UiAction action) {
        action.perform(this);
    }
    //endregion

    public JsonRpcModel getJsonRpcManager() {
        return getModel().getJsonRpcModel();
    }

    public BusProvider getBus() {
        return getModel().getBus();
    }

    /**
     * Subclasses that listen to their own views override this; the base reacts to no view.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Subclasses that show message dialogs override this; the base needs no answer from them.
     */
    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
    }

    /**
     * Called after the phone changed networks and the model's state was cleared.
     */
    public void onWifiStateChanged(boolean connected) {
    }

    /**
     * Called by the model when connectivity changed while this screen is in the foreground.
     */
    public void updateConnectionStatus(boolean isConnected) {
    }

    /**
     * Called when this screen came to the foreground. A login that failed while no screen was in
     * the foreground is asked for now.
     */
    public void onApplicationStatusChanged() {
        Model model = getModel();
        // The login screen never reopens itself from a stored request; the request stays stored
        // until another screen resumes.
        if (model.showLogin && getClass() != LoginActivity.class) {
            String ip = model.ipForLogin;
            // Cleared before opening, so the stored request is asked for at most once.
            model.showLogin = false;
            model.ipForLogin = "";
            // On a launcher screen this stores the request again instead of showing the login
            // screen.
            openLoginActivity(ip);
        }
    }

    /**
     * Called by the login dialog with the credentials the user entered.
     */
    public void onLogInDialogOk(String ip, String username, String password) {
        getModel().sendLoginRequest(ip, username, password);
    }
}
