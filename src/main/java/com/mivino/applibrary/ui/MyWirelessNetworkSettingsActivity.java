/*
 * Lets the user view and change the gateway's wireless network name and password. On creation it
 * fetches the current network through the JSON-RPC manager for the model's gateway IP and fills in
 * the name field. The apply menu item validates the fields and asks for confirmation, then sends
 * an update; the screen closes when the update returns a "success" status. Requests need an auth
 * token for that IP. Without one, the login action is started, and its result (onActivityResult)
 * or a LoginSuccessfulEvent on the bus while resumed resends either the get or the update. The
 * choice between the two is made by the shared updateWifiSettingsInProgress flag, which survives
 * recreation through the saved state.
 */
package com.mivino.applibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.GetMyNetworkResponse;
import com.mivino.applibrary.api.entities.MyNetworkResult;
import com.mivino.applibrary.api.entities.UpdateMyNetworkResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnCheckedChangeListener so the show-password box can switch both password fields
 * between hidden and visible text.
 */
public class MyWirelessNetworkSettingsActivity extends
		BaseActivity<MyWirelessNetworkSettingsActivity> implements CompoundButton.OnCheckedChangeListener {

	private EditText networkNameEditText;
	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;
	private CheckBox showPasswordCheckBox;

	/**
	 * Holds the last non-null result of the get request, written on the main thread in its onNext.
	 */
	private MyNetworkResult myNetworkResult;

	/**
	 * Holds the bus subscription between onResume and onPause; a new one replaces it on each
	 * onResume.
	 */
	private Subscription subscription;
	
	/**
	 * When true, a later login result resends the update instead of the get. Both login-result
	 * paths read this flag.
	 */
	private boolean updateWifiSettingsInProgress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_wireless_network_settings);

		// Restores the flag so a login that returns after recreation still resends a pending
		// update.
		if (savedInstanceState != null) {
			updateWifiSettingsInProgress = savedInstanceState
					.getBoolean("updateWifiSettingsInProgress");
		}

		showPasswordCheckBox = (CheckBox) findViewById(R.id.showPasswordCheckBox);

		networkNameEditText = (EditText) findViewById(R.id.networkNameEditText);
		newPasswordEditText = (EditText) findViewById(R.id.newPasswordEditText);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);	
		// The listener is registered after the field lookups because syncPasswordVisibility
		// touches both password fields.
		showPasswordCheckBox.setOnCheckedChangeListener(this);

		// Runs on every creation, including recreation; the flag restored above only decides what
		// a later login result resends.
		sendGetMyNetworkRequest();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the login action for the current gateway IP leads to a
		// resend. The request code is looked up again from the action model for the current IP, so
		// it must match the code the login was started with.
		if (requestCode == getModel().actionModel
				.getLoginActivityAction(getModel().getGateWayDeviceIp())
				.getRequestCode()
				&& resultCode == Activity.RESULT_OK) {
			// The flag is cleared before the call, but sendUpdateMyNetworkRequest sets it to true
			// again at once.
			if (updateWifiSettingsInProgress) {
				updateWifiSettingsInProgress = false;
				sendUpdateMyNetworkRequest();
			} else
				sendGetMyNetworkRequest();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("updateWifiSettingsInProgress",
				updateWifiSettingsInProgress);
	}
	
	/**
	 * Fetches the current settings. It does nothing when the gateway IP is null or empty, or when
	 * a token exists but the AP map or the device entry for that IP is missing.
	 */
	private void sendGetMyNetworkRequest() {
		final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
		if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
			if (getModel().hasAuthToken(gateWayDeviceIp)) {
				String authToken = getModel().getAuthToken(gateWayDeviceIp);
				HashMap<String, AccessPointDevice> apMap = getModel()
						.getApMap();
				if (apMap != null) {
					AccessPointDevice accessPointDevice = apMap
							.get(gateWayDeviceIp);
					if (accessPointDevice != null) {
						String version = accessPointDevice.getVersion();
						// A device with no version is queried as version 1.0.0.
						if (version == null)
							version = "1.0.0";
						Subscriber<GetMyNetworkResponse> getMyNetworkSubscriber = new Subscriber<GetMyNetworkResponse>() {
							@Override
							public void onCompleted() {
								
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(
									GetMyNetworkResponse getMyNetworkResponse) {
								// A null response is ignored. A JSON-RPC error in the response is
								// rethrown so the catch below can sort it. Login or token failures
								// mark the credentials invalid, with the boolean telling whether
								// it was the login, and post a LoginResponseReceivedEvent for this
								// IP. Other service errors show a dialog, and exceptions of any
								// other type are dropped.
								if (getMyNetworkResponse != null){
									try {
										if (getMyNetworkResponse.getError() != null)
											throw new JsonRpcException.ServiceRequestFailedException(
													getMyNetworkResponse.getError().getCode(),
													getMyNetworkResponse.getError().getMessage());
										MyNetworkResult result = getMyNetworkResponse.getResult();
										if (result != null){
											myNetworkResult = result;
											// Only the name is copied to the form; the password
											// fields keep whatever the user typed.
											updateUiElement(myNetworkResult);
										}
									} catch (Exception ex) {
										if (ex instanceof JsonRpcException.ServiceRequestFailedException){
											JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException)ex;
											if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)){
												getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
												getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
											} else
												BaseUiUtilities.showErrorMessageDialog(MyWirelessNetworkSettingsActivity.this, "getMyNetworkErrorDialog", exp, true);
										}
									}
								}
							}

						};
						// Errors from the request are replaced by an empty stream before
						// retryWhen. The form is therefore filled only when a response item
						// arrives, and a failed fetch shows the user nothing.
						this.getJsonRpcManager().sendGetMyNetworkRequest(version, gateWayDeviceIp, authToken).subscribeOn(Schedulers.newThread()).onErrorResumeNext(Observable.<GetMyNetworkResponse> empty()).onBackpressureLatest()
						.onExceptionResumeNext(Observable.<GetMyNetworkResponse> empty()).retryWhen(new RetryWithDelay(2, 2000)).observeOn(AndroidSchedulers.mainThread()).subscribe(getMyNetworkSubscriber);
					}
				}
			} else {
				// With no token, the login action is started unless LoginActivity is already in
				// the foreground, which keeps a second login screen from opening. When no
				// foreground activity is known, the login is started anyway.
				ApiActivity<?> foregroundActivity = getModel().app
						.getForegroundActivity();
				if (foregroundActivity != null) {
					if (foregroundActivity.getClass() != LoginActivity.class)
						onAction(getModel().actionModel.getLoginActivityAction(
								gateWayDeviceIp));
				} else {
					onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));

				}
			}
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The bus is observed only while resumed, because onPause unsubscribes, so events posted
		// while this screen is paused are not seen here.
		subscription = getModel().getBus().toObserverable().onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
				.onBackpressureLatest().subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						// A LoginSuccessfulEvent is ignored while
						// getModel().isFirstLoginRequestSent() returns true. Otherwise it resends
						// the pending update or the get, the same way onActivityResult does.
						if (o instanceof LoginSuccessfulEvent && !getModel().isFirstLoginRequestSent()) {
							if (updateWifiSettingsInProgress) {
								updateWifiSettingsInProgress = false;
								sendUpdateMyNetworkRequest();
							} else
								sendGetMyNetworkRequest();
						}
					}
				});

	}

	@Override
	protected void onPause(){
		super.onPause();
		if (subscription != null)
			subscription.unsubscribe();
	}
	
	private void updateUiElement(MyNetworkResult result){	
		if (result != null){			
			if (result.getName() != null)
				networkNameEditText.setText(result.getName().toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.my_wireless_network_settings_edit_menu, menu);
		return true;
	}

	/**
	 * Returns true only when apply passes validation and the confirmation dialog is shown. A
	 * failed validation returns false after isValid has shown its own error dialog.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.menu_apply) {
			if (isValid()) {
				MessageDialogFragment.show(getHostFragmentManager(),
						"applyWifiSettingsChanges", 0,
						getString(R.string.warning),
						getString(R.string.apply_changes),
						getString(R.string.yes), null, getString(R.string.no));
				handled = true;
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	@Override
	public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
		super.onMessageDialogFragmentResult(tag, result);
		// isValid runs again before sending, so a form that is invalid at this point shows its
		// error instead of being sent.
		if (tag.equals("applyWifiSettingsChanges")) {
			if (result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
				if (isValid())
					sendUpdateMyNetworkRequest();
			}
		}
	}
	
	/**
	 * Runs the checks in a fixed order, and only the first failing rule shows an error dialog.
	 * Returns true only when every rule along the taken path passes. Name rules come before
	 * password rules, except the match check, which comes first of all.
	 */
	private boolean isValid(){
		boolean valid = false;
		String networkNameEditTextText = networkNameEditText.getText().toString();
		String newPasswordEditTextText = newPasswordEditText.getText().toString();
		String confirmPasswordEditTextText = confirmPasswordEditText.getText().toString();
		// Because the match is checked first, two empty password fields pass this check and are
		// then reported as an empty password further down.
		if (!confirmPasswordEditTextText.equals(newPasswordEditTextText))
			MessageDialogFragment.show(getHostFragmentManager(),
					"error11MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.passwords_not_match),
					getString(R.string.base_ok), null, null);
		else if (ValidationUtilities.isNullOrEmpty(networkNameEditTextText)) {
			// A name of only spaces, such as "   ", is not empty here, so it fails the
			// leading/trailing space check instead.
			MessageDialogFragment.show(getHostFragmentManager(),
					"error1MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.network_name_cannot_be_empty),
					getString(R.string.base_ok), null, null);
		} else if (networkNameEditTextText.length() > 32)
			MessageDialogFragment.show(getHostFragmentManager(),
					"error2MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.network_name_length),
					getString(R.string.base_ok), null, null);
		else if (networkNameEditTextText.startsWith(" ") || networkNameEditTextText.endsWith(" "))
			MessageDialogFragment.show(getHostFragmentManager(),
					"error3MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.network_name_start_end_space),
					getString(R.string.base_ok), null, null);
		else if (!ValidationUtilities.isSpecialAscii(networkNameEditTextText))
			MessageDialogFragment
					.show(getHostFragmentManager(),
							"error4MessageDialog",
							0,
							getString(R.string.error),
							getString(R.string.network_name_ascii),
							getString(R.string.base_ok), null, null);
		else if (ValidationUtilities.isNullOrEmpty(newPasswordEditTextText))
			MessageDialogFragment.show(getHostFragmentManager(),
					"error5MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.password_cannot_be_empty),
					getString(R.string.base_ok), null, null);
		else if (newPasswordEditTextText.length() < 8)
			MessageDialogFragment.show(getHostFragmentManager(),
					"error6MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.password_length_min),
					getString(R.string.base_ok), null, null);
		else if (newPasswordEditTextText.length() > 64)
			MessageDialogFragment.show(getHostFragmentManager(),
					"error9MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.password_length_max),
					getString(R.string.base_ok), null, null);
		else if (newPasswordEditTextText.length() == 64){
			if (!ValidationUtilities.isAlphaNumericLimited(newPasswordEditTextText))
				MessageDialogFragment.show(getHostFragmentManager(),
						"error4MessageDialog", 0,
						getString(R.string.error),
						getString(R.string.password_is_alphanumeric),
						getString(R.string.base_ok), null, null);
			else
				valid = true;
		} else if (newPasswordEditTextText.startsWith(" ") || newPasswordEditTextText.endsWith(" "))
			MessageDialogFragment.show(getHostFragmentManager(),
					"error7MessageDialog", 0,
					getString(R.string.error),
					getString(R.string.password_contains_space),
					getString(R.string.base_ok), null, null);
		else if (!ValidationUtilities.isSpecialAscii(newPasswordEditTextText))
			MessageDialogFragment
					.show(getHostFragmentManager(),
							"error8MessageDialog",
							0,
							getString(R.string.error),
							getString(R.string.password_is_ascii),
							getString(R.string.base_ok), null, null);
		else 
			valid = true;
		return valid;
	}
	
	/**
	 * Sends the form's name and password as an update and shows a progress dialog until the
	 * subscriber gets onNext, onCompleted or onError. Nothing is sent and no dialog is shown when
	 * the IP is empty, there is no token, or the AP map is missing.
	 */
	private void sendUpdateMyNetworkRequest() {
		// The flag is set before any precondition is checked, so if there is no token the later
		// login result (onActivityResult or LoginSuccessfulEvent) resends the update instead of
		// the get. It is cleared in onNext, in onError, or when that resend happens; if the stream
		// ends with no item it stays true.
		updateWifiSettingsInProgress = true;
		final String gateWayDeviceIp = getModel().getGateWayDeviceIp();
		if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)
				&& getModel().hasAuthToken(gateWayDeviceIp)) {
			String authToken = getModel().getAuthToken(gateWayDeviceIp);
			HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
			if (apMap != null) {
				AccessPointDevice accessPointDevice = apMap
						.get(gateWayDeviceIp);
				if (accessPointDevice != null) {
					String version = accessPointDevice.getVersion();			
					// The dialog is shown under a fixed tag so every subscriber callback can hide
					// the same dialog; on success, both onNext and onCompleted hide it.
					BaseUiUtilities.showProgressDialog(this,
							"sendUpdateMyNetworkRequestProgress");
					Subscriber<UpdateMyNetworkResponse> updateMyNetworkSubscriber = new Subscriber<UpdateMyNetworkResponse>() {
						@Override
						public void onCompleted() {
							BaseUiUtilities.hideProgressDialog(
									MyWirelessNetworkSettingsActivity.this,
									"sendUpdateMyNetworkRequestProgress");
						}

						@Override
						public void onError(Throwable e) {
							BaseUiUtilities.hideProgressDialog(
									MyWirelessNetworkSettingsActivity.this,
									"sendUpdateMyNetworkRequestProgress");
							// Clearing the flag here means a later login result sends a get, not
							// this update again.
							updateWifiSettingsInProgress = false;
							Toast toast = Toast
									.makeText(
											MyWirelessNetworkSettingsActivity.this,
											MyWirelessNetworkSettingsActivity.this
													.getString(R.string.error_general),
											Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							
							// The analytics label is the exception message, or an empty string
							// when the exception has none.
							GoogleAnalyticsHelper
							.sendEvent(
									MyWirelessNetworkSettingsActivity.this,
									this.getClass().getCanonicalName(),
									GoogleAnalyticsHelper.Events.MY_WIRELESS_SETTING_CHANGED_FAIL,
									e.getMessage() == null? "":e.getMessage() );
							
						}

						@Override
						public void onNext(
								UpdateMyNetworkResponse updateMyNetworkResponse) {
							BaseUiUtilities.hideProgressDialog(
									MyWirelessNetworkSettingsActivity.this,
									"sendUpdateMyNetworkRequestProgress");
							
							// The flag is cleared as soon as any response item arrives, before the
							// response is examined.
							updateWifiSettingsInProgress = false;
							
							if (updateMyNetworkResponse != null){
								try {
									if (updateMyNetworkResponse.getError() != null)
										throw new JsonRpcException.ServiceRequestFailedException(
												updateMyNetworkResponse.getError().getCode(),
												updateMyNetworkResponse.getError().getMessage());
									if (updateMyNetworkResponse.getResult() != null 
											&& updateMyNetworkResponse.getResult().getStatus() != null){
										// Any status other than the exact string "success" shows
										// the general error and keeps the screen open. A null
										// result or a null status shows nothing at all.
										if (!updateMyNetworkResponse.getResult().getStatus().equals("success")){
											Toast toast = Toast
													.makeText(
															MyWirelessNetworkSettingsActivity.this,
															MyWirelessNetworkSettingsActivity.this
																	.getString(R.string.error_general),
													Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
										}else{
											
											GoogleAnalyticsHelper
											.sendEvent(
													MyWirelessNetworkSettingsActivity.this,
											this.getClass().getCanonicalName(),
											GoogleAnalyticsHelper.Events.MY_WIRELESS_SETTING_CHANGED_SUCCESSFUL,
											"" );

											Toast toast = Toast.makeText(MyWirelessNetworkSettingsActivity.this, MyWirelessNetworkSettingsActivity.this.getString(R.string.success_general),
											Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
											// The screen closes only after a confirmed successful
											// update.
											finish();
										}
									}
								} catch (Exception ex) {
									if (ex instanceof JsonRpcException.ServiceRequestFailedException){
										JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException)ex;
										// Handled the same way as in the get request's catch
										// block. The flag is already false at this point, so a
										// later login result resends a get rather than this
										// update.
										if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)){
											getModel().triggerCredentialsInvalid(gateWayDeviceIp, ApiUtilities.isloginFailed(exp));
											getBus().post(new LoginResponseReceivedEvent(gateWayDeviceIp, null, false, true));
										} else
											BaseUiUtilities.showErrorMessageDialog(MyWirelessNetworkSettingsActivity.this, "updateMyNetworkErrorDialog", exp, true);
									}
														
								}
							}
						}
					};
					// The password sent is the confirm field's text; isValid has already required
					// it to equal the new password field. Request errors are retried by retryWhen
					// and then reach onError below, which hides the progress dialog and shows a
					// general error.
					getJsonRpcManager().sendUpdateMyNetworkRequest(version, gateWayDeviceIp, authToken, true,
							networkNameEditText.getText().toString(), confirmPasswordEditText.getText().toString(), 5).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
							.onBackpressureLatest()
							.retryWhen(new RetryWithDelay(2, 2000)).subscribe(updateMyNetworkSubscriber);
				} else {
					// Reached when the AP map has no entry for the gateway IP. The login action is
					// then started with the same foreground check as the get request.
					ApiActivity<?> foregroundActivity = getModel().app
							.getForegroundActivity();
					if (foregroundActivity != null) {
						if (foregroundActivity.getClass() != LoginActivity.class)
							onAction(getModel().actionModel.getLoginActivityAction(
									gateWayDeviceIp));
					} else {
						onAction(getModel().actionModel.getLoginActivityAction(gateWayDeviceIp));
					}
				}
			}
		} 
	}

	/**
	 * Saves both fields' selections, switches their input type, then restores the selections, so
	 * the user's cursor or selected text is kept across the type change.
	 */
	void syncPasswordVisibility(boolean checked){
		int newPasswordEditTextSelectionStart = newPasswordEditText.getSelectionStart();
		int newPasswordEditTextSelectionEnd = newPasswordEditText.getSelectionEnd();
		
		int confirmPasswordEditTextSelectionStart = confirmPasswordEditText.getSelectionStart();
		int confirmPasswordEditTextSelectionEnd = confirmPasswordEditText.getSelectionEnd();
		
		// Unchecked uses the password variation, which masks the text; checked uses the
		// visible-password variation, so both fields always change together.
		if (!checked) {
			newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			newPasswordEditText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			confirmPasswordEditText
			.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	
		newPasswordEditText.setSelection(newPasswordEditTextSelectionStart,
				newPasswordEditTextSelectionEnd);
		
		confirmPasswordEditText.setSelection(confirmPasswordEditTextSelectionStart,
				confirmPasswordEditTextSelectionEnd);
	}		
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any other compound button is ignored.
		if (buttonView == showPasswordCheckBox)
			syncPasswordVisibility(isChecked);
	}
	

}
