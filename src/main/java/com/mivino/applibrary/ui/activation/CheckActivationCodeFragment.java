/*
 * Shows an activation step in which the user types a code that is compared with an expected code
 * held by the fragment, and lets them request a new code by mail. The host injects the expected
 * code, the user data and the ActivationManager through setters before the screen is used. A
 * matching code is persisted with the user to Realm and shared preferences, and then the manager
 * finishes the step. The resend path posts a nested command map and shows a progress dialog. On
 * success, the server's "key" becomes the new expected code. Network callbacks return early once
 * the fragment is no longer added.
 */
package com.mivino.applibrary.ui.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.database.RegisteredUser;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.android.volley.NoConnectionError;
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
 * This fragment asks the user to enter the activation code and compares it
 * with the expected one. It can also request a new activation code by mail.
 */
public class CheckActivationCodeFragment extends BaseFragment<CheckActivationCodeFragment> implements
ActivationManager.FragmentCallback, View.OnClickListener {
	

	/**
	 * These views are bound in onCreateView, and onClick compares the clicked view against them by
	 * identity.
	 */
	Button cancelButton;
	Button continueButton;
	TextView sendActivationCodeTextView;
	EditText activationCodeEditText;
	/**
	 * The expected code is set by setActivationCode or replaced by the server response, then
	 * matched by exact, case-sensitive string equality with no trimming.
	 */
	private String activationCode;
	private TextView privacyPolicy;
	/**
	 * prepareRequestParameters and saveUser both read this, so it must be set before either click
	 * path runs.
	 */
	private RegisteredUser params;
	private ActivationManager activationManager;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_check_activation_code, container, false);
		cancelButton = (Button) view.findViewById( R.id.cancelButton);
		continueButton = (Button) view.findViewById( R.id.continueButton);
		activationCodeEditText = (EditText) view.findViewById( R.id.activationCode);
		sendActivationCodeTextView = (TextView) view.findViewById( R.id.sendActivationCodeTextView);
		privacyPolicy = (TextView) view.findViewById(R.id.privacyPolicy);
		// Only the next button stays visible; GONE also removes the cancel button's space from the
		// layout.
		continueButton.setText(getString(R.string.next));
		cancelButton.setVisibility(View.GONE);

		// LinkMovementMethod lets links inside the privacy text respond to taps.
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		sendActivationCodeTextView.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		return view;


    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setActivationRequestBody(RegisteredUser params) {
		this.params = params;
	}

	@Override
	public void onResume() {
		// The manager may not be injected yet, so lifecycle forwarding is skipped until it is.
		if (activationManager != null) {
			activationManager.onFragmentResumed(this);
		}


		super.onResume();
		GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "CheckActivationCodeFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (activationManager != null) {
			activationManager.onFragmentSaveInstanceState(this);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		if (v == continueButton) {
			// Empty input gets a prompt toast rather than the mismatch warning.
			if (activationCodeEditText.getText().toString().equals("")) {
				Toast.makeText(getActivity(), getString(R.string.activation), Toast.LENGTH_SHORT).show();
			}
			else if (activationCode.equals(activationCodeEditText.getText().toString()))
			{
				// The user and code are saved before the manager is told the step is finished.
				saveUser();
				activationManager.finishCurrentStep();
			}
			else {
				Toast.makeText(getActivity(), getString(R.string.activation_warning), Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == sendActivationCodeTextView) {
			// Example body:
			// {"apiVersion":"1.0","commands":[{"name":"sendMail","version":"1.0","parameters":{email,
			// name, surname, lang}}]}.
			final Map jsonObj = prepareRequestParameters();

			JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, "https://api.vendor.example/api/", new JSONObject(jsonObj), new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(final JSONArray response)     {
					// The user has left this step, and its screen is gone with it.
					if (!isAdded()) {
						return;
					}
					if (response != null) {
						try {
							// Only the first array element is read; an empty array makes this
							// throw, which leads to the failure dialog below.
							final JSONObject jsonObject = response.getJSONObject(0);
							if (jsonObject != null) {
									BaseUiUtilities.hideProgressDialog(CheckActivationCodeFragment.this, "activationProgress");
									// The server key replaces the expected code, so the user must
									// then enter the newly mailed code, which is saved right away.
									activationCode = jsonObject.get("key").toString();
									saveUser();
									MessageDialogFragment.show(getHostFragmentManager(), "ActivationDialogFragment", 0, getResources().getString(R.string.activation_dialog_success_title), getResources().getString(R.string.activation_dialog_success_information), null, null, getResources().getString(R.string.base_ok));
							}
						} catch (Exception e) {
							// Any parsing failure, including a missing "key" field, closes the
							// progress dialog and shows the failure dialog.
							BaseUiUtilities.hideProgressDialog(CheckActivationCodeFragment.this, "activationProgress");
							MessageDialogFragment.show(getHostFragmentManager(), "ActivationDialogErrorFragment", 0, getResources().getString(R.string.activation_dialog_fail_title), getResources().getString(R.string.activation_dialog_fail_information), null, getResources().getString(R.string.base_ok), null);
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (!isAdded()) {
						return;
					}
					BaseUiUtilities.hideProgressDialog(CheckActivationCodeFragment.this, "activationProgress");
					// A missing connection gets its own message, and every other Volley error
					// shows the generic failure text.
					if (error instanceof NoConnectionError) {
						MessageDialogFragment.show(getHostFragmentManager(), "ActivationDialogErrorFragment", 0, getResources().getString(R.string.activation_dialog_fail_title), getResources().getString(R.string.no_connection_error_message), null, getResources().getString(R.string.base_ok), null);
					}
					else {
						MessageDialogFragment.show(getHostFragmentManager(), "ActivationDialogErrorFragment", 0, getResources().getString(R.string.error), getResources().getString(R.string.activation_dialog_fail_information), null, getResources().getString(R.string.base_ok), null);
					}
				}
			});
			// The progress dialog is shown under the tag "activationProgress", which is the tag
			// each callback uses to hide it.
			getModel().sendSecureHttpRequest(jsonObjectRequest);
			BaseUiUtilities.showProgressDialog(this, "activationProgress");
		}
		else if (v == privacyPolicy) {
			Toast.makeText( getActivity(), "click", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Raw maps are used so that new JSONObject(map) can turn the nested maps and list into JSON
	 * objects and arrays.
	 */
	public Map prepareRequestParameters(){
		Map jsonObj = new HashMap();
		ArrayList commands = new ArrayList();
		Map command = new HashMap();
		command.put("name","sendMail");
		command.put("version","1.0");

		Map parameters = new HashMap();
		parameters.put("email", params.getEmail());
		parameters.put("name", params.getName());
		parameters.put("surname", params.getSurname());
		parameters.put("lang", params.getLocale());
		command.put("parameters",parameters);
		commands.add(command);

		jsonObj.put("apiVersion", "1.0");
		jsonObj.put("commands", commands);
		return jsonObj;
	}

	private void saveUser() {

		// The code is written to both Realm and the "activationCode" preference; apply() commits
		// the preference asynchronously.
		RealmManager.saveUserToRealm(params, activationCode);

		SharedPreferences preferences = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
		preferences.edit().putString("activationCode", activationCode).apply();

	}

	@Override
	public void setActivationManager(ActivationManager activationManager) {
		this.activationManager=activationManager;
	}
}
