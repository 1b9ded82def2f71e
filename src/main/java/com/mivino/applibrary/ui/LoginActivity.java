/*
 * Login screen for a gateway device whose address comes from the launching intent or, failing
 * that, from the model's gateway IP. The login button checks the input and sends a JSON-RPC login
 * request off the main thread. On success it stores the token through the model, posts a success
 * event and finishes with RESULT_OK. On a login or token error it marks the credentials invalid
 * and posts a failure event. Back presses are ignored.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.LoginResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.ValidationUtilities;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<LoginActivity> implements View.OnClickListener {
    private String currentIp;
    private Subscription subscription;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Home, up and logo are all disabled in the action bar, matching the ignored back button.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        setContentView(R.layout.activity_login);
        // A non-empty "currentIp" extra wins; a null or empty one falls back to the model's
        // gateway IP below.
        if (getIntent().getExtras() != null) {
            currentIp = getIntent().getExtras().getString("currentIp");
        }

        if (ValidationUtilities.isNullOrEmpty(currentIp)) {
            currentIp = getModel().getGateWayDeviceIp();
        }


        usernameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);

        loginButton = (Button) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
    }

    /**
     * Only the IP and user name must be non-empty; an empty password is accepted.
     */
    private boolean areCredentialsValid(String currentIp, String name, String password) {
        if (ValidationUtilities.isNullOrEmpty(currentIp) ||
                ValidationUtilities.isNullOrEmpty(name)) {

            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == loginButton) {

            String name = usernameEditText.getText().toString();
            String password = passwordEditText.getText().toString();

            if (areCredentialsValid(currentIp, name, password)) {
                sendLoginRequest(currentIp, name, password);
            } else {
                Toast.makeText(this, getString(R.string.login_credentials_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //do nothing.
    }

    public void sendLoginRequest(final String ip, final String username, final String password) {

        // Fallback version used when the IP is absent from the AP map; the null dereference
        // throws and is swallowed.
        String version = "1.0.0";
        try {
            version = getModel().getApMap().get(ip).getVersion();
        } catch (Exception e) {
        }
        // The request runs on a new thread and results are delivered on the main thread, where the
        // toasts and finish() below have to run.
        getModel()
                .getJsonRpcModel()
                .sendLoginRequest(version, ip, username, password)
                .subscribeOn(Schedulers.newThread())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport or stream failures only show a generic error toast and leave the
                // screen open.
                Log.d("air", "login onError");
                Toast.makeText(LoginActivity.this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(LoginResponse loginResponse) {

                try {
                    com.mivino.applibrary.api.entities.Error error = loginResponse.getError();

                    if (error != null) {
                        // An error in the response body is turned into an exception so it reaches
                        // the catch block instead of the success path.
                        throw new JsonRpcException.ServiceRequestFailedException(error.getCode(), error.getMessage());
                    }

                    // setResult must precede finish to reach the caller; finish only schedules
                    // closing, so the code after it still runs.
                    setResult(RESULT_OK);
                    finish();

                    getModel().triggerLogInSuccessful(
                            ip,
                            loginResponse.getResult().getToken(),
                            username,
                            password);


                    Log.d("air", "LoginResponseReceivedEvent");

                    getBus().post(new LoginResponseReceivedEvent(ip, loginResponse, true, false));

                    // The guest network is requested only when this login was for the gateway
                    // itself.
                    if (getModel().getGateWayDeviceIp().equals(ip)) {
                        getModel().sendGetGuestNetworkRequest();
                    }
                } catch (Exception exp) {


                    // Only login and token failures are reported; any other exception, including
                    // other service error codes, is dropped without feedback.
                    if (exp instanceof JsonRpcException.ServiceRequestFailedException) {
                        JsonRpcException.ServiceRequestFailedException e = (JsonRpcException.ServiceRequestFailedException) exp;

                        if (ApiUtilities.isloginFailed(e) || ApiUtilities.isTokenFailed(e)) {
                            Toast.makeText(getApplicationContext(), "Wrong Username or Password", Toast.LENGTH_SHORT).show();

                            // The second argument records whether the login check, rather than the
                            // token check, failed.
                            getModel().triggerCredentialsInvalid(ip, ApiUtilities.isloginFailed(e));

                            getBus().post(new LoginResponseReceivedEvent(ip, loginResponse, false, false));
                        }
                    }
                }
            }
        });
    }
}
