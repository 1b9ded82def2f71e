/*
 * Collects a user's first name, surname and email for activation and runs a two-stage server
 * exchange. Tapping continue validates the three fields, posts a getURL command with the email,
 * saves each returned url, and switches on the reply's last code: 100 saves the user and opens
 * solution-pack setup, 103 posts a sendMail command, 102 warns once and posts sendMail on the next
 * 102, and 101 or 901 show a failure dialog. The sendMail reply's key becomes the activation code,
 * and dismissing its success dialog asks the ActivationManager to finish this step. The entered
 * user is kept as a RegisteredUser that survives recreation and refills the fields on resume.
 */
package com.mivino.applibrary.ui.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.database.RegisteredUser;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, dialog-result listener and activation step; the manager must be
 * injected through setActivationManager before a success dialog result arrives.
 */
public class CreateAccountFragment extends BaseFragment<CreateAccountFragment> implements View.OnClickListener,
        MessageDialogFragment.Listener, ActivationManager.FragmentCallback {

    EditText nameEditText, surnameEditText, emailEditText;
    TextView nameWarning, surnameWarning, emailWarning;
    Button continueButton, cancelButton;
    /**
     * Snapshot of the entered user, rebuilt by each request builder from the current field text.
     * It is saved and restored through the instance state, written back into the fields in
     * onResume, and saved to Realm on code 100.
     */
    private RegisteredUser activationRequestBody;
    /**
     * url is the last url read from a getURL reply; activationCode is the key from a sendMail
     * reply and stays null until one arrives.
     */
    private String url, activationCode;
    /**
     * Code of the last element in the getURL reply array; an empty array leaves the previous
     * value, initially 0, which falls into the default branch.
     */
    private int code;
    /**
     * Set after the first 102 reply so that the next 102 posts sendMail at once; kept in the
     * instance state so a recreated screen remembers it.
     */
    private boolean passOnSecondTrial = false;
    /**
     * Written to user preferences after a getURL reply is handled, unless a repeated 102 returns
     * early or parsing fails; only code 100 changes it, to installer.
     */
    private String userType = "standart";
    private ActivationManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment has a saved state; both values come back under the same keys
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            activationRequestBody = savedInstanceState.getParcelable("registeredUser");
            passOnSecondTrial = savedInstanceState.getBoolean("passOnSecondTrial");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        nameEditText = (EditText) view.findViewById(R.id.name);
        surnameEditText = (EditText) view.findViewById(R.id.surname);
        emailEditText = (EditText) view.findViewById(R.id.email);

        nameWarning = (TextView) view.findViewById(R.id.nameWarning);
        surnameWarning = (TextView) view.findViewById(R.id.surnameWarning);
        emailWarning = (TextView) view.findViewById(R.id.emailWarning);

        // The screen has no cancel path, so only continue is shown and wired.
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);



        return view;
    }

    @Override
    public void onResume() {
        // Tells the manager which step is current before the base fragment resumes; the field
        // stays null until setActivationManager runs.
        if (manager != null)
            manager.onFragmentResumed(this);

        super.onResume();

        // Clears the static block flag on SetupSolutionPackActivity each time this step is shown.
        SetupSolutionPackActivity.block = false;

        // Refills the inputs from the saved or injected user so values survive recreation, since
        // onCreateView has made fresh, empty views by now.
        if (activationRequestBody != null) {

            nameEditText.setText(activationRequestBody.getName());
            surnameEditText.setText(activationRequestBody.getSurname());
            emailEditText.setText(activationRequestBody.getEmail());

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the manager record state for this step before the bundle is written.
        if(manager != null)
            manager.onFragmentSaveInstanceState(this);

        super.onSaveInstanceState(outState);

        outState.putParcelable("registeredUser", activationRequestBody);
        outState.putBoolean("passOnSecondTrial", passOnSecondTrial);

    }

    private void hideWarningTexts(){
        /**
         * Hides warning texts
         */
        nameWarning.setVisibility(View.GONE);
        surnameWarning.setVisibility(View.GONE);
        emailWarning.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Only continue has this listener; nothing is sent while any field is invalid, and
        // fieldsValid has already shown the matching warnings.
        if (v == continueButton) {

            if (fieldsValid()) {

                hideWarningTexts();

                Map remoteUrlRequestMap = prepareRemoteUrlRequestParameters();
                // Volley posts the body as JSON and expects a JSON array back; both callbacks hide
                // the progress dialog by the remoteUrlProgress tag.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, Configuration.ACTIVATION_URL, new JSONObject(remoteUrlRequestMap), new
                        Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                // The user has left this step, and its screen is gone with it.
                                if (!isAdded()) {
                                    return;
                                }

                                try {

                                    BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "remoteUrlProgress");

                                    if (response != null) {

                                        // Each element overwrites url and code, and each url not
                                        // rejected by ValidationUtilities.isNull is saved, so code
                                        // ends with the last element's value; e.g. [{url:a,
                                        // code:101},{url:b, code:100}] saves a, then b, and takes
                                        // branch 100.
                                        for (int i = 0; i < response.length(); i++) {

                                            JSONObject jsonObject = response.getJSONObject(i);

                                            if (jsonObject != null) {

                                                // A missing key makes get throw JSONException, which
                                                // lands in the catch below.
                                                url   = jsonObject.get("url").toString();
                                                // The cast unboxes only an Integer; a code sent as a
                                                // string or a long throws ClassCastException, which
                                                // the catch turns into the failure dialog.
                                                code  = (int) jsonObject.get("code");

                                                if (!ValidationUtilities.isNull(url))
                                                    saveRemoteUrl(url);

                                            }

                                        }

                                        switch (code) {


                                            // Installer path: the user and activation code are
                                            // stored before leaving for setup, and userType is
                                            // then saved as installer after the switch.
                                            case 100:

                                                userType = "installer";

                                                // saveUser rethrows any storage failure, which skips
                                                // navigation and shows the failure dialog from the
                                                // catch.
                                                saveUser();

                                                onAction(getModel().actionModel.getSetupSolutionPackActivityAction());

                                                break;

                                            case 101:

                                                MessageDialogFragment.show(getHostFragmentManager(),
                                                        "RemoteUrl101DialogFragment",
                                                        0,
                                                        getResources().getString(R.string.remote_url_dialog_fail_title),
                                                        getResources().getString(R.string.remote_url_dialog_fail_information_101),
                                                        null,
                                                        null,
                                                        getResources().getString(R.string.base_ok));

                                                break;

                                            case 102:

                                                // Second 102: goes straight to sendMail and returns,
                                                // so saveUserType below is skipped for this reply.
                                                if (passOnSecondTrial) {
                                                    sendActivationRequest();
                                                    return;
                                                }

                                                MessageDialogFragment.show(getHostFragmentManager(),
                                                        "RemoteUrl102DialogFragment",
                                                        0,
                                                        getResources().getString(R.string.remote_url_dialog_fail_title),
                                                        getResources().getString(R.string.remote_url_dialog_fail_information_102),
                                                        null,
                                                        null,
                                                        getResources().getString(R.string.base_ok));


                                                // Set after the dialog so only the next 102 reply
                                                // takes the branch above.
                                                passOnSecondTrial = true;

                                                break;

                                            case 901:

                                                // Uses the same failure title and the 101
                                                // information text, under its own tag.
                                                MessageDialogFragment.show(getHostFragmentManager(),
                                                        "RemoteUrl901DialogFragment",
                                                        0,
                                                        getResources().getString(R.string.remote_url_dialog_fail_title),
                                                        getResources().getString(R.string.remote_url_dialog_fail_information_101),
                                                        null,
                                                        null,
                                                        getResources().getString(R.string.base_ok));

                                                break;

                                            case 103:

                                                // Posts sendMail with the current field values; this
                                                // reply still saves the unchanged userType after the
                                                // switch.
                                                sendActivationRequest();

                                                break;

                                            // Any other code, including the 0 left by an empty
                                            // array, only saves userType.
                                            default:
                                                break;

                                        }

                                        saveUserType(userType);

                                    }

                                } catch (Exception ex) {
                                    // Hidden here too because the try may fail before reaching the
                                    // hide call; this also catches the rethrown saveUser failure.
                                    BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "remoteUrlProgress");
                                    MessageDialogFragment.show(getHostFragmentManager(),
                                            "RemoteUrlDialogFragment",
                                            0,
                                            getResources().getString(R.string.activation_dialog_fail_title),
                                            getResources().getString(R.string.activation_dialog_fail_information),
                                            null,
                                            null,
                                            getResources().getString(R.string.base_ok));

                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "remoteUrlProgress");
                        // Shows the Volley error message, or the general error text when no error
                        // object is given.
                        Toast.makeText(getActivity(), error == null ? getString(R.string.error_general) : error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

                // The request is queued before the progress dialog is shown; Volley delivers
                // replies on the main thread, so the callbacks cannot run before this click
                // handler finishes.
                getModel().sendSecureHttpRequest(jsonArrayRequest);
                BaseUiUtilities.showProgressDialog(this, "remoteUrlProgress");

            }

        }

    }

    /**
     * Stores the user in Realm and the activation code in preferences. When no code has been
     * received yet, the literal "1212" is stored instead. A failure is passed on to the reply's
     * catch, which shows the failure dialog instead of going on to setup.
     */
    private void saveUser() {

        try {

            // activationCode is still null here when code 100 arrives without an earlier sendMail
            // reply.
            RealmManager.saveUserToRealm(activationRequestBody, activationCode);

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);

            if (activationCode != null)
                sharedPreferences.edit().putString("activationCode", activationCode).apply();
            else
                sharedPreferences.edit().putString("activationCode", "1212").apply();

        } catch (Exception e) {
            throw new IllegalStateException("The user was not saved", e);
        }
    }

    private void saveUserType(String userType) {

        getModel().userPreferences.saveUserType(userType);

    }

    private void  saveRemoteUrl(String remoteUrl) {

        getModel().userPreferences.saveRemoteUrl(remoteUrl);

    }

    /**
     * Posts a sendMail command built from the current fields and shows the activation progress
     * dialog; the reply's key becomes the activation code and a success dialog follows, whose
     * result finishes the step in onMessageDialogFragmentResult.
     */
    private void sendActivationRequest() {

        Map map = prepareActivationCodeRequestParameters();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, Configuration.ACTIVATION_URL, new JSONObject(map), new
                Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        if (!isAdded()) {
                            return;
                        }

                        if (response != null) {

                            try {

                                JSONObject jsonObject = null;

                                // Only the first element is read; an empty array throws
                                // JSONException and ends in the failure dialog.
                                jsonObject = response.getJSONObject(0);

                                if (jsonObject != null) {

                                    BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "activationProgress");

                                    // Kept for saveUser and getActivationCode.
                                    activationCode = jsonObject.get("key").toString();

                                    // This tag is the one onMessageDialogFragmentResult uses to
                                    // finish the current step.
                                    MessageDialogFragment.show(getHostFragmentManager(),
                                            "ActivationDialogFragment",
                                            0,
                                            getResources().getString(R.string.activation_dialog_success_title),
                                            getResources().getString(R.string.activation_dialog_success_information),
                                            null,
                                            null,
                                            getResources().getString(R.string.base_ok));

                                }

                            } catch (Exception ex) {

                                BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "activationProgress");
                                MessageDialogFragment.show(getHostFragmentManager(),
                                        "ActivationDialogErrorFragment",
                                        0,
                                        getResources().getString(R.string.activation_dialog_fail_title),
                                        getResources().getString(R.string.activation_dialog_fail_information),
                                        null,
                                        null,
                                        getResources().getString(R.string.base_ok));


                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "activationProgress");
                BaseUiUtilities.showErrorMessageDialog(CreateAccountFragment.this, "activationErrorDialog", error, true);


            }
        });

        getModel().sendSecureHttpRequest(jsonArrayRequest);
        BaseUiUtilities.showProgressDialog(this, "activationProgress");

    }


    /**
     * Builds {apiVersion: 1.0, commands: [{name: getURL, version: 1.0, parameters: {email}}]} and,
     * as a side effect, replaces activationRequestBody with the current field values and locale,
     * so the saved state matches what was sent.
     */
    public Map prepareRemoteUrlRequestParameters() {

        Map postBody = new HashMap();
        ArrayList<Map> commands = new ArrayList<>();
        Map commandObject = new HashMap();

        commandObject.put("name", "getURL");
        commandObject.put("version", "1.0");


        Map parameters = new HashMap();

        parameters.put("email", emailEditText.getText().toString());

        commandObject.put("parameters", parameters);
        commands.add(commandObject);

        postBody.put("apiVersion", "1.0");
        postBody.put("commands", commands);

        activationRequestBody = new RegisteredUser(emailEditText.getText().toString(),
                nameEditText.getText().toString(),
                surnameEditText.getText().toString(),
                getResources().getConfiguration().locale,
                null);

        return postBody;

    }

    /**
     * Same envelope as prepareRemoteUrlRequestParameters, with a sendMail command whose parameters
     * carry email, name, surname and the current locale under lang; it also rebuilds
     * activationRequestBody from the fields.
     */
    public Map prepareActivationCodeRequestParameters() {

        Map postBody = new HashMap();
        ArrayList<Map> commands = new ArrayList<>();
        Map commandObject = new HashMap();

        commandObject.put("name", "sendMail");
        commandObject.put("version", "1.0");

        Map parameters = new HashMap();

        parameters.put("email", emailEditText.getText().toString());
        parameters.put("name", nameEditText.getText().toString());
        parameters.put("surname", surnameEditText.getText().toString());
        parameters.put("lang", getResources().getConfiguration().locale);

        commandObject.put("parameters", parameters);
        commands.add(commandObject);

        postBody.put("apiVersion", "1.0");
        postBody.put("commands", commands);

        activationRequestBody = new RegisteredUser(emailEditText.getText().toString(),
                nameEditText.getText().toString(),
                surnameEditText.getText().toString(),
                getResources().getConfiguration().locale,
                null);

        return postBody;

    }

    /**
     * Checks every field even after a failure so all warnings appear at once; returns true only
     * when no check set anyIssue.
     */
    private boolean fieldsValid() {

        boolean valid = false;
        boolean anyIssue = false;

        nameWarning.setVisibility(View.GONE);
        surnameWarning.setVisibility(View.GONE);
        emailWarning.setVisibility(View.GONE);

        // An empty name shows the required message; otherwise the name must pass
        // isValidForAdditionalLanguages.
        if (ValidationUtilities.isNullOrEmpty(nameEditText.getText().toString())) {

            nameWarning.setText(getString(R.string.first_name_required));
            nameWarning.setVisibility(View.VISIBLE);

            anyIssue = true;

        } else {

            if (!ValidationUtilities.isValidForAdditionalLanguages(nameEditText.getText().toString())) {

                nameWarning.setText(getString(R.string.name_not_valid));
                nameWarning.setVisibility(View.VISIBLE);
                anyIssue = true;

            }

        }


        if (ValidationUtilities.isNullOrEmpty(surnameEditText.getText().toString())) {

            surnameWarning.setText(getString(R.string.last_name_required));
            surnameWarning.setVisibility(View.VISIBLE);

            anyIssue = true;

        } else {

            if (!ValidationUtilities.isValidForAdditionalLanguages(surnameEditText.getText().toString())) {

                surnameWarning.setText(getString(R.string.last_name__not_valid));
                surnameWarning.setVisibility(View.VISIBLE);
                anyIssue = true;

            }

        }

        // Email uses isEmailValid rather than the name check.
        if (ValidationUtilities.isNullOrEmpty(emailEditText.getText().toString())) {

            emailWarning.setText(getString(R.string.email_address_required));
            emailWarning.setVisibility(View.VISIBLE);

            anyIssue = true;

        } else {

            if (!ValidationUtilities.isEmailValid(emailEditText.getText().toString())) {

                emailWarning.setText(getString(R.string.email_is_not_valid));
                emailWarning.setVisibility(View.VISIBLE);

                anyIssue = true;

            }

        }


        if (!anyIssue)
            valid = true;

        return valid;

    }

    public String getActivationCode() {

        return activationCode;

    }

    /**
     * Returns the same user snapshot that setRemoteUrlRequestBody replaces and the request
     * builders rebuild.
     */
    public RegisteredUser getRemoteUrlRequestBody() {

        return activationRequestBody;

    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {

        // Only the sendMail success dialog advances the flow; the error dialog and any other tag
        // leave the user on this screen to try again.
        if (tag.equals("ActivationDialogFragment"))  {

            manager.finishCurrentStep();

        } else if (tag.equals("ActivationDialogErrorFragment")) {

        }

    }

    /**
     * Setting a user before the fragment resumes makes onResume copy it into the fields.
     */
    public void setRemoteUrlRequestBody(RegisteredUser registeredUser) {

        activationRequestBody = registeredUser;

    }

    /**
     * Stores the manager used for step callbacks and for finishing this step.
     */
    @Override
    public void setActivationManager(ActivationManager manager) {

        this.manager = manager;

    }
}
