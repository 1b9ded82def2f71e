/*
 * Collects an email address, posts it to the remote API as a "getURL" command and acts on the code
 * in the reply. onClick checks the field with fieldsValid, builds the body with
 * prepareRemoteUrlRequestParameters (which also rebuilds remoteUrlRequestBody), sends it through
 * the model and shows a progress dialog that both reply listeners hide by the same tag. Each reply
 * entry sets url and code, and each url that passes the isNull check is stored in preferences.
 * Code 100 marks the user as "installer", saves the user and shows a success dialog. Dismissing
 * that dialog starts the setup solution pack action. remoteUrlRequestBody is kept across
 * recreation in the saved-state bundle and refills the email field on resume.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseFragment;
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

public class CreateAccountFragment extends BaseFragment<CreateAccountFragment>
        implements View.OnClickListener, MessageDialogFragment.Listener, ActivationManager.FragmentCallback {

    Button cancelButton;
    Button continueButton;
    EditText emailEditText;
    TextView emailWarning;
    private ActivationManager manager;
    /**
     * Replaced on every valid click by prepareRemoteUrlRequestParameters, saved and restored under
     * the "registeredUser" key, and updated with the returned url by saveUser before it is written
     * to Realm.
     */
    private RegisteredUser remoteUrlRequestBody;
    /**
     * Both url and code outlive a single request: an empty reply array leaves them at the previous
     * request's values, and code starts at 0, which matches none of the handled codes.
     */
    private String url;
    private int code;
    private String userType = "standart";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the user built before recreation so that onResume can put its email back
            // into the field.
            remoteUrlRequestBody = savedInstanceState.getParcelable("registeredUser");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        emailEditText = (EditText) view.findViewById(R.id.email);
        emailWarning = (TextView) view.findViewById(R.id.emailWarning);
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        if (manager != null)
        {
            manager.onFragmentResumed(this);
        }

        super.onResume();

        // Static flag shared with the setup activity; this screen clears it each time it resumes,
        // while ModemInfoFragment sets a similar flag on UserActivationActivity.
        SetupSolutionPackActivity.block = false;

        if (remoteUrlRequestBody != null)
        {
            // The body may come from the saved bundle or from an earlier click, so the typed email
            // reappears after recreation.
            emailEditText.setText(remoteUrlRequestBody.getEmail());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (manager != null)
        {
            manager.onFragmentSaveInstanceState(this);
        }

        super.onSaveInstanceState(outState);

        // Stored under the same key that onCreate reads back.
        outState.putParcelable("registeredUser", remoteUrlRequestBody);
    }

    private void hideWarningTexts() {
        emailWarning.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Because of the short-circuit, fieldsValid runs only for the continue button, and it sets
        // its own warning texts when it fails.
        if (v == continueButton && fieldsValid())
        {
            hideWarningTexts();

            // Also replaces remoteUrlRequestBody with a new user for the current email, which
            // saveUser later completes.
            Map requestParameters = prepareRemoteUrlRequestParameters();

            // Sends a JSON object body and expects a JSON array in reply; a reply of any other
            // shape goes to the error listener.
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(
                    Request.Method.POST,
                    "https://mobileapp.example/api/",
                    new JSONObject(requestParameters),
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            // The user has left this step, and its screen is gone with it.
                            if (!isAdded()) {
                                return;
                            }
                            try
                            {
                                // The dialog is hidden before parsing, so it is gone on every path
                                // through this listener, including the catch.
                                BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "remoteUrlProgress");

                                if (response != null)
                                {
                                    // Each entry overwrites url and code, so the last entry
                                    // decides the branch. For example, entries with codes 101 and
                                    // then 100 lead to the code 100 branch, and saveRemoteUrl is
                                    // called once for each usable url.
                                    for (int i = 0; i < response.length(); i++)
                                    {
                                        JSONObject currentObject = (response.getJSONObject(i));
                                        if (currentObject != null)
                                        {
                                            url = currentObject.get("url").toString();
                                            // The cast needs an integer value. A code sent as the
                                            // string "100", or a missing "url" or "code" key,
                                            // throws, and the catch below shows the failure
                                            // dialog.
                                            code = ((int) currentObject.get("code"));
                                            if (!ValidationUtilities.isNull(url))
                                            {
                                                saveRemoteUrl(url);
                                            }
                                        }
                                    }
                                    // A code outside 100, 101, 102, 103 and 901 shows no dialog;
                                    // only the progress dialog is hidden.
                                    if (code == 100 )
                                    {
                                        userType = "installer";
                                        // userType is set just before the call because saveUser
                                        // persists the field, not a parameter.
                                        saveUser(url);

                                        // This tag is the one onMessageDialogFragmentResult
                                        // matches to move on, and the message ends with the
                                        // returned url.
                                        MessageDialogFragment.show(getHostFragmentManager(),
                                                "RemoteUrlSuccessDialogFragment",
                                                0,
                                                null,
                                                getResources().getString(R.string.remote_url_dialog_success) + url,
                                                null,
                                                null,
                                                getResources().getString(R.string.base_ok));
                                    }
                                    else if (code == 101)
                                    {
                                        MessageDialogFragment.show(getHostFragmentManager(),
                                                "RemoteUrl101DialogFragment",
                                                0,
                                                getResources().getString(R.string.remote_url_dialog_fail_title),
                                                getResources().getString(R.string.remote_url_dialog_fail_information_101),
                                                null,
                                                null,
                                                getResources().getString(R.string.base_ok));
                                    }

                                    else if (code == 102)
                                    {
                                        MessageDialogFragment.show(getHostFragmentManager(),
                                                "RemoteUrl102DialogFragment",
                                                0,
                                                getResources().getString(R.string.remote_url_dialog_fail_title),
                                                getResources().getString(R.string.remote_url_dialog_fail_information_102),
                                                null,
                                                null,
                                                getResources().getString(R.string.base_ok));
                                    }
                                    else if (code == 901 || code == 103)
                                    {
                                        // Codes 901 and 103 reuse the 101 message text but use
                                        // their own dialog tag.
                                        MessageDialogFragment.show(getHostFragmentManager(),
                                                "RemoteUrl901DialogFragment",
                                                0,
                                                getResources().getString(R.string.remote_url_dialog_fail_title),
                                                getResources().getString(R.string.remote_url_dialog_fail_information_101),
                                                null,
                                                null,
                                                getResources().getString(R.string.base_ok));
                                    }

                                }
                            }
                            catch (Exception e)
                            {
                                // Catches parsing, casting and saving failures alike and shows the
                                // activation failure texts under a separate tag.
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
                    },
                    new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (!isAdded()) {
                                    return;
                                }
                                BaseUiUtilities.hideProgressDialog(CreateAccountFragment.this, "remoteUrlProgress");
                                // Shows the Volley error's message, or a general error string when
                                // no error object is given.
                                Toast toast = Toast.makeText(getActivity(), error == null ? getString(R.string.error_general) : error.getMessage(), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                    }
            );
            getModel().sendSecureHttpRequest(jsObjRequest);

            // The progress dialog is shown after the request is handed to the model; both
            // listeners hide it using this same tag.
            BaseUiUtilities.showProgressDialog(this, "remoteUrlProgress");
        }
    }


    /**
     * A failed save is passed on to the reply's catch, which shows the failure dialog instead of
     * the success dialog.
     */
    private void saveUser(String url) {
        try
        {
            saveUserType(userType);
            remoteUrlRequestBody.setUrl(url);
            // A null remoteUrlRequestBody fails at setUrl above and is reported in the same way as
            // a failed Realm save.
            RealmManager.saveUserToRealm(remoteUrlRequestBody, "");
        }
        catch (Exception e)
        {
            throw new IllegalStateException("The user was not saved", e);
        }
    }

    private void saveUserType(String userType)
    {
        getModel().userPreferences.saveUserType(userType);
    }

    private void saveRemoteUrl(String url)
    {
        getModel().userPreferences.saveRemoteUrl(url);
    }

    /**
     * Builds the map
     * {"apiVersion":"1.0","commands":[{"name":"getURL","version":"1.0","parameters":{"email":...}}]},
     * which the JSONObject constructor turns into the nested request body. As a side effect it
     * replaces remoteUrlRequestBody, passing the current url field, which is null before the first
     * reply and the previous reply's url afterwards.
     */
    public Map prepareRemoteUrlRequestParameters() {
        Map remoteUrlRequestParms = new HashMap<String, String>();
        ArrayList<Map> command = new ArrayList<>();

        Map commandobj = new HashMap<String, String>();

        commandobj.put("name","getURL");
        commandobj.put("version", "1.0");

        Map parameters = new HashMap<String, String>();

        parameters.put("email", emailEditText.getText().toString());

        commandobj.put("parameters", parameters);

        command.add(commandobj);

        remoteUrlRequestParms.put("apiVersion", "1.0");
        remoteUrlRequestParms.put("commands", command);
        remoteUrlRequestBody = new RegisteredUser(
                emailEditText.getText().toString(),
                null,
                null,
                getResources().getConfiguration().locale,
                url);

        return remoteUrlRequestParms;
    }

    /**
     * Clears the warning first so that a corrected entry removes an old message. An empty entry
     * shows the required message, a non-empty entry that fails the format check shows the invalid
     * message, and only an entry that passes both checks returns true.
     */
    private boolean fieldsValid() {
        boolean fieldsInvalid = false;

        emailWarning.setVisibility(View.GONE);

        if (ValidationUtilities.isNullOrEmpty(emailEditText.getText().toString()))
        {
            emailWarning.setText(getString(R.string.email_address_required));
            emailWarning.setVisibility(View.VISIBLE);
            fieldsInvalid = true;
        }
        else if (!ValidationUtilities.isEmailValid(emailEditText.getText().toString()))
        {
            emailWarning.setText(getString(R.string.email_is_not_valid));
            emailWarning.setVisibility(View.VISIBLE);
            fieldsInvalid = true;
        }

        return !fieldsInvalid;
    }

    public RegisteredUser getRemoteUrlRequestBody() {
        return remoteUrlRequestBody;
    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        // Tags from the remote URL failure dialogs match no branch, so dismissing them leaves the
        // user on this screen to try again.
        if (tag.equals("ActivationDialogFragment"))
        {
            manager.finishCurrentStep();
        }
        else if (tag.equals("ActivationDialogErrorFragment")) {

        }
        else if (tag.equals("RemoteUrlSuccessDialogFragment")) {
            onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
        }
    }

    /**
     * Lets other code supply the user that onResume shows and that onSaveInstanceState keeps.
     */
    public void setRemoteUrlRequestBody(RegisteredUser statusResponse) {
        this.remoteUrlRequestBody = statusResponse;
    }

    @Override
    public void setActivationManager(ActivationManager manager) {
        this.manager = manager;
    }
}
