/*
 * Shows and edits a gateway's guest network settings: on creation it fetches the current guest
 * network over JSON-RPC and fills the switch, name field and the list of online guest clients from
 * the result. The apply menu item runs isValid, asks for confirmation, and then
 * sendUpdateGuestNetworkRequest sends the switch state with the typed name and password, finishing
 * the activity when the gateway reports success. When there is no auth token, or the gateway
 * rejects the token, the user is sent to login. The guestNetworkUpdateInProgress flag then decides
 * whether a returning login, through onActivityResult or a bus LoginSuccessfulEvent, resends the
 * update or refetches. The bus subscription lives only between onResume and onPause.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.api.entities.GetGuestNetworkResponse;
import com.mivino.applibrary.api.entities.GuestNetworkResult;
import com.mivino.applibrary.api.entities.UpdateGuestNetworkResponse;
import com.mivino.applibrary.api.events.DeviceListChangedEvent;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.DeviceListArrayAdapter;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.base.RetryWithDelay;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuestAccessActivity extends BaseActivity<GuestAccessActivity> implements
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, MessageDialogFragment.Listener {

	private CheckBox showPasswordCheckBox;
	private TextView informationTextView;
	private TextView warningTextView;
	private TextView connectedUsersLabel;
	private TextView connectedUsersTextView;
	private EditText guestNetworkNameEditText;
	private EditText passwordEditText;
	private EditText confirmPasswordEditText;
	private ListView clientListListView;
	private Switch guestAccessSwitch;
	private View seperator;
	private LinearLayout layoutContainer;
	/**
	 * Last guest network read from the gateway (or restored from saved state); supplies the name
	 * and password when the switch is off and the name shown when the switch is turned on.
	 */
	private GuestNetworkResult guestNetworkResult;
	/**
	 * Enabled state as last loaded from the gateway, compared against the switch to decide the
	 * warning text and whether turning the switch off still counts as a valid change.
	 */
	private boolean guestAccessOnAtFirst;
	/**
	 * Name and password taken from the fields when an update starts; kept in the saved state
	 * bundle across recreation.
	 */
	private String guestNetworkUpdatedName = "";
	private String guestNetworkUpdatedPassword = "";
	/**
	 * Set when an update starts and cleared when a response or error arrives, so a login that
	 * interrupts an update resends the update instead of refetching.
	 */
	private boolean guestNetworkUpdateInProgress;
	public DeviceListArrayAdapter<AccessPointDevice> adapter = null;
	private Subscription subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Reset before anything else so a recreated activity starts by fetching, not by resending
		// an update.
		guestNetworkUpdateInProgress = false;
		setContentView(R.layout.activity_guest_access);
		// Restores the values written in onSaveInstanceState under the same keys; the fetch below
		// replaces guestNetworkResult again when it succeeds.
		if (savedInstanceState != null) {
			guestNetworkUpdatedPassword = savedInstanceState.getString("guestNetworkUpdatedPassword");
			guestNetworkUpdatedName = savedInstanceState.getString("guestNetworkUpdatedName");
			guestNetworkResult = savedInstanceState.getParcelable("guestNetworkResult");
		}
		showPasswordCheckBox = (CheckBox) findViewById(R.id.showPasswordCheckBox);
		seperator = (View) findViewById(R.id.seperator);
		warningTextView = (TextView) findViewById(R.id.warningTextView);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		clientListListView = (ListView) findViewById(R.id.clientListListView);
		connectedUsersLabel = (TextView) findViewById(R.id.connectedUsersLabel);
		informationTextView = (TextView) findViewById(R.id.informationTextView);
		connectedUsersTextView = (TextView) findViewById(R.id.connectedUsersTextView);
		passwordEditText = (EditText) findViewById(R.id.passwordEditText);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);
		guestNetworkNameEditText = (EditText) findViewById(R.id.guestNetworkNameEditText);
		guestAccessSwitch = (Switch) findViewById(R.id.guestAccessSwitch);
		// Both the checkbox and the switch share one listener, which tells them apart by comparing
		// the view in onCheckedChanged.
		showPasswordCheckBox.setOnCheckedChangeListener(this);
		guestAccessSwitch.setOnCheckedChangeListener(this);
		clientListListView.setOnItemClickListener(this);

		// Starts in the disabled layout until the fetch result arrives and updateUiElements sets
		// the real state.
		guestAccessSwitch.setChecked(false);
		layoutContainer.setVisibility(View.GONE);
		seperator.setVisibility(View.VISIBLE);
		informationTextView.setVisibility(View.VISIBLE);
		sendGetGuestNetworkRequest();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Errors and exceptions on the bus stream are swapped for an empty stream so they end it
		// quietly, and onBackpressureLatest keeps only the newest event if handling falls behind.
		subscription = getModel().getBus().toObserverable().onErrorResumeNext(Observable.<Object> empty())
				.onExceptionResumeNext(Observable.<java.lang.Object> empty()).onBackpressureLatest()
				.subscribe(new Action1<Object>() {

					@Override
					public void call(Object t) {
						// A device list change redraws the guest client list from the model's
						// current client map.
						if (t instanceof DeviceListChangedEvent) {
							loadConnectedClientList();
						} else if (t instanceof LoginSuccessfulEvent) {
							// After a login this retries whatever the token was missing for: the
							// pending update if one was interrupted, otherwise the initial fetch.
							// The flag is cleared first because sendUpdateGuestNetworkRequest sets
							// it again.
							if (!getModel().isFirstLoginRequestSent()) {
								if (guestNetworkUpdateInProgress) {
									guestNetworkUpdateInProgress = false;
									sendUpdateGuestNetworkRequest();
								} else {
									sendGetGuestNetworkRequest();
								}
							}
						}

					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Dropping the subscription here stops bus events from reaching a paused activity;
		// onResume subscribes again.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		// Both dialog tags must match the ones used when the dialogs were shown; any exception
		// thrown while hiding them is ignored so pausing always completes.
		try{
			BaseUiUtilities.hideProgressDialog(this, "getGuestNetworkProgress");
			BaseUiUtilities.hideProgressDialog(this, "updateGuestNetworkProgressProgress");
		}catch(Exception e){
			
		}
	}

	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read back in onCreate.
		outState.putString("guestNetworkUpdatedName", guestNetworkUpdatedName);
		outState.putString("guestNetworkUpdatedPassword", guestNetworkUpdatedPassword);
		outState.putParcelable("guestNetworkResult", guestNetworkResult);
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The warning is visible exactly when the switch differs from the loaded state: loaded on
		// and switch off shows it, loaded off and switch on shows it, and matching states hide it.
		if (buttonView == guestAccessSwitch) {
			if (isChecked) {
				informationTextView.setVisibility(View.GONE);

				// Turning the switch on refills the name field from the loaded result so the user
				// edits the current name.
				if (guestNetworkResult != null) {
					if (guestNetworkResult.getName() != null) {
						guestNetworkNameEditText.setText(guestNetworkResult.getName());
					}
				}
				if (guestAccessOnAtFirst) {
					warningTextView.setVisibility(View.GONE);
				} else {
					warningTextView.setVisibility(View.VISIBLE);
				}

				layoutContainer.setVisibility(View.VISIBLE);
			} else {

				// When the switch goes off, the warning replaces the information text only if
				// guest access was on at load, meaning the user is about to disable it.
				if (guestAccessOnAtFirst) {
					informationTextView.setVisibility(View.GONE);
					warningTextView.setVisibility(View.VISIBLE);
				} else {
					informationTextView.setVisibility(View.VISIBLE);
					warningTextView.setVisibility(View.GONE);
				}
				layoutContainer.setVisibility(View.GONE);

			}

		} else if (buttonView == showPasswordCheckBox) {
			// Any other sender is the show-password checkbox, which toggles both password fields
			// together.
			syncPasswordVisibility(isChecked);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login activity's result is handled here; a successful login resumes the pending
		// update or refetches, the same way as the LoginSuccessfulEvent branch in onResume.
		if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp())
				.getRequestCode()) {
			if (resultCode == RESULT_OK) {
				if (guestNetworkUpdateInProgress) {
					guestNetworkUpdateInProgress = false;
					sendUpdateGuestNetworkRequest();
				} else {
					sendGetGuestNetworkRequest();
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Applying does not send anything yet; a valid form only opens the confirmation dialog,
		// and the request goes out from onMessageDialogFragmentResult. An invalid form returns
		// false after isValid has shown its error.
		if (item.getItemId() == R.id.guest_menu_apply) {
			if (isValid()) {
				MessageDialogFragment.show(getHostFragmentManager(), "applyGuestAccessChanges", 0,
						getString(R.string.warning), getString(R.string.apply_changes), getString(R.string.yes), null,
						getString(R.string.no));
				handled = true;
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.guest_network_apply_menu, menu);
		return true;
	}

	@Override
	public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
		super.onMessageDialogFragmentResult(tag, result);

		// Only the positive button of the apply confirmation sends the update; any other dialog
		// result or tag is ignored here.
		if (tag.equals("applyGuestAccessChanges") && result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED) {
			sendUpdateGuestNetworkRequest();
		}

	}

	/**
	 * Moves the screen into the loaded state. Password fields are always cleared, since the stored
	 * password is not put back into them.
	 */
	private void updateUiElements(GuestNetworkResult guestNetworkResult) {
		warningTextView.setVisibility(View.GONE);
		if (guestNetworkResult.is_enabled()) {
			guestAccessSwitch.setChecked(true);
			seperator.setVisibility(View.GONE);
			informationTextView.setVisibility(View.GONE);
			if (guestNetworkResult.getName() != null) {
				guestNetworkNameEditText.setText(guestNetworkResult.getName());
			}

			passwordEditText.setText("");
			confirmPasswordEditText.setText("");

			// This count comes from the gateway's client_total; loadConnectedClientList below
			// replaces it with the count of online guest clients when the model has any clients.
			// For example, client_total 3 with only 2 online guest clients ends with the label
			// showing (2).
			if (guestNetworkResult.getClient_total() > 0) {
				connectedUsersLabel.setText(this.getString(R.string.connected_users_label) + "("
						+ guestNetworkResult.getClient_total() + "):");
				connectedUsersTextView.setVisibility(View.GONE);
			} else {
				connectedUsersTextView.setVisibility(View.VISIBLE);
				connectedUsersLabel.setText(getString(R.string.connected_users_zero));
				clientListListView.setVisibility(View.GONE);
			}
			loadConnectedClientList();
			layoutContainer.setVisibility(View.VISIBLE);
		} else {
			guestAccessSwitch.setChecked(false);
			layoutContainer.setVisibility(View.GONE);
			seperator.setVisibility(View.VISIBLE);
			informationTextView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Online means getLeftTime returns a value from 0 up to but not including 15. For example, 14
	 * gives true, while 15 or -1 gives false.
	 */
	private boolean isOnline(Date lastSeenDate) {
		long leftTime = getModel().getLeftTime(lastSeenDate);
		if (leftTime >= 0 && leftTime < 15) {
			return true;
		} else {
			return false;
		}
	}

	// Keeps clients on the guest BSS that are currently online
	Predicate<Client> predicate = new Predicate<Client>() {
		@Override
		public boolean apply(@Nullable Client client) {
			return client.getStaDevice().getBss().equals("G") && isOnline(client.getLastSeenDate());
		}
	};

	/**
	 * Collections2.filter returns a live filtered view, which Lists.newArrayList copies into a
	 * separate list. The input order is kept as is, and nothing is sorted.
	 */
	public List<Client> getFilteredClientList(List<Client> unOrderedList) {
		List<Client> sortedList = Lists.newArrayList(Collections2.filter(unOrderedList, predicate));
		return sortedList;
	}

	/**
	 * Does nothing when the client map is null or empty, leaving the label and list as they were.
	 * Otherwise it builds a new adapter on every call from the filtered clients.
	 */
	private void loadConnectedClientList() {
		HashMap<String, Client> clientMap = getModel().getClientMap();
		if (clientMap != null && clientMap.size() > 0) {

			List<Client> clientList = new ArrayList<Client>(getModel().getClientMap().values());

			if (clientList != null) {

				List<Client> orderedListByGatewayAp = getFilteredClientList(clientList);
				adapter = new DeviceListArrayAdapter<AccessPointDevice>(this,
						R.layout.listview_guest_clientlist_item, orderedListByGatewayAp);
				clientListListView.setAdapter(adapter);
				// An empty filtered list keeps the visible list but swaps the count label for the
				// zero text.
				if (orderedListByGatewayAp.size() > 0) {
					connectedUsersLabel.setText(this.getString(R.string.connected_users_label) + "("
							+ orderedListByGatewayAp.size() + "):");
					connectedUsersTextView.setVisibility(View.GONE);
				} else {
					connectedUsersTextView.setVisibility(View.VISIBLE);
					connectedUsersLabel.setText(getString(R.string.connected_users_zero));
				}
			}
			clientListListView.setVisibility(View.VISIBLE);

		}

	}

	void sendGetGuestNetworkRequest() {

		// An empty gateway address stops the fetch entirely, with no dialog and no login prompt.
		String gateWayDeviceIp = getModel().getGateWayDeviceIp();
		if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
			HashMap<String, AccessPointDevice> apMap = getModel().getApMap();

			// Falls back to this default version if the map is null or has no entry for the
			// gateway, because any exception from the lookup is swallowed.
			String version = "1.0.0";

			try {
				version = apMap.get(gateWayDeviceIp).getVersion();

			} catch (Exception e) {
			}
			// Without a token no request is made; login is opened instead, and its result or
			// LoginSuccessfulEvent calls this method again.
			if (getModel().hasAuthToken(gateWayDeviceIp)) {

				String authToken = getModel().getAuthToken(gateWayDeviceIp);

				BaseUiUtilities.showProgressDialog(this, "getGuestNetworkProgress");
				// As in the update call, request failures reach retryWhen. If the retries are used
				// up, onError hides the dialog and shows a general error.
				getJsonRpcManager().sendGetGuestNetworkRequest(version, gateWayDeviceIp, authToken)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(2, 2000))
						.subscribe(new Subscriber<GetGuestNetworkResponse>() {
							@Override
							public void onCompleted() {
								BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this, "getGuestNetworkProgress");
							}

							@Override
							public void onError(Throwable e) {
								BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this, "getGuestNetworkProgress");
								Toast toast = Toast.makeText(GuestAccessActivity.this,
										getString(R.string.error_general), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

							@Override
							public void onNext(GetGuestNetworkResponse getGuestNetworkResponse) {
								BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this, "getGuestNetworkProgress");
								if (getGuestNetworkResponse != null) {
									try {
										// A JSON-RPC error in the body is thrown into the local
										// catch so it is handled in one place. Login or token
										// failures mark the credentials invalid and post a
										// LoginResponseReceivedEvent, while other service errors
										// open an error dialog. Any other exception is dropped.
										if (getGuestNetworkResponse.getError() != null) {
											throw new JsonRpcException.ServiceRequestFailedException(
													getGuestNetworkResponse.getError().getCode(),
													getGuestNetworkResponse.getError().getMessage());
										}
										if (getGuestNetworkResponse.getResult() != null) {

											guestNetworkResult = getGuestNetworkResponse.getResult();
											if (guestNetworkResult != null) {

												// Records the loaded enabled state before
												// updateUiElements runs; onCheckedChanged and
												// isValid read it later.
												guestAccessOnAtFirst = guestNetworkResult.is_enabled();
												updateUiElements(guestNetworkResult);
											}
										}

									} catch (java.lang.Exception e) {

										if (e instanceof JsonRpcException.ServiceRequestFailedException) {
											JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
											if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
												getModel().triggerCredentialsInvalid(gateWayDeviceIp,
														ApiUtilities.isloginFailed(exp));
												getBus().post(
														new LoginResponseReceivedEvent(gateWayDeviceIp, null, false,
																true));
											} else {
												BaseUiUtilities.showErrorMessageDialog(GuestAccessActivity.this,
														"getGuestNetworkErrorDialog", exp, true);

											}
										}

									}
								}
							};

						});
			} else {
				// Skips opening login when the login activity is already in the foreground, so a
				// second login screen is not stacked on top.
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

	void sendUpdateGuestNetworkRequest() {
		// The flag is set before any check, so if login is needed the returning login resends this
		// update. The field values are captured now so they survive recreation through the saved
		// state.
		guestNetworkUpdateInProgress = true;
		guestNetworkUpdatedName = guestNetworkNameEditText.getText().toString();
		guestNetworkUpdatedPassword = passwordEditText.getText().toString();
		String gateWayDeviceIp = getModel().getGateWayDeviceIp();
		if (!ValidationUtilities.isNullOrEmpty(gateWayDeviceIp)) {
			if (getModel().hasAuthToken(gateWayDeviceIp)) {
				String authToken = getModel().getAuthToken(gateWayDeviceIp);
				HashMap<String, AccessPointDevice> apMap = getModel().getApMap();
				// Unlike the fetch, there is no default version here; without a map or an entry
				// for the gateway, nothing is sent.
				if (apMap != null) {

					AccessPointDevice accessPointDevice = apMap.get(gateWayDeviceIp);
					if (accessPointDevice != null) {
						String version = accessPointDevice.getVersion();
						// Starts as an empty observable, so if no branch below builds a request,
						// the subscription just completes and onCompleted hides the dialog.
						Observable<UpdateGuestNetworkResponse> updateGuestNetworkResponseObservable = Observable
								.empty();
						// With the switch on, the typed name and password are sent with enabled
						// true. With it off, the loaded name and password are sent back with
						// enabled false and a last argument of 0 instead of 5.
						if (guestAccessSwitch.isChecked()) {
							if (guestNetworkUpdatedName != null && guestNetworkUpdatedPassword != null) {
								updateGuestNetworkResponseObservable = getJsonRpcManager()
										.sendUpdateGuestNetworkRequest(version, getModel().getGateWayDeviceIp(),
												authToken, guestAccessSwitch.isChecked(), guestNetworkUpdatedName,
												guestNetworkUpdatedPassword, false, 0, 5);
							} else if (guestNetworkResult != null) {
								if (guestNetworkResult.getName() != null && guestNetworkResult.getPassword() != null) {
									updateGuestNetworkResponseObservable = getJsonRpcManager()
											.sendUpdateGuestNetworkRequest(version, getModel().getGateWayDeviceIp(),
													authToken, guestAccessSwitch.isChecked(),
													guestNetworkResult.getName(), guestNetworkResult.getPassword(),
													false, 0, 5);
								}
							}
						} else {
							if (guestNetworkResult != null) {
								updateGuestNetworkResponseObservable = getJsonRpcManager()
										.sendUpdateGuestNetworkRequest(version, getModel().getGateWayDeviceIp(),
												authToken, guestAccessSwitch.isChecked(), guestNetworkResult.getName(),
												guestNetworkResult.getPassword(), false, 0, 0);
							}
						}

						BaseUiUtilities.showProgressDialog(this, "updateGuestNetworkProgressProgress");
						// Failures reach retryWhen, and once the retries are used up onError
						// shows a general error and clears the in-progress flag.
						updateGuestNetworkResponseObservable.observeOn(AndroidSchedulers.mainThread())
								.subscribeOn(Schedulers.newThread())
								.retryWhen(new RetryWithDelay(2, 2000))
								.subscribe(new Subscriber<UpdateGuestNetworkResponse>() {

									@Override
									public void onCompleted() {
										BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this,
												"updateGuestNetworkProgressProgress");
									}

									@Override
									public void onError(Throwable e) {
										BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this,
												"updateGuestNetworkProgressProgress");
										Toast toast = Toast.makeText(GuestAccessActivity.this,
												getString(R.string.error_general), Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
										GoogleAnalyticsHelper.sendEvent(GuestAccessActivity.this, getClass()
												.getCanonicalName(), GoogleAnalyticsHelper.Events.GUEST_ACCESS_APPLIED_FAIL, e.getMessage() == null ? "" : e.getMessage());
										guestNetworkUpdateInProgress = false;
									}

									@Override
									public void onNext(UpdateGuestNetworkResponse updateGuestNetworkResponse) {
										BaseUiUtilities.hideProgressDialog(GuestAccessActivity.this,
												"updateGuestNetworkProgressProgress");
										try {
											// Cleared as soon as any response arrives, so a later
											// login event refetches instead of resending this
											// update.
											guestNetworkUpdateInProgress = false;
											if (updateGuestNetworkResponse != null) {
												if (updateGuestNetworkResponse.getError() != null) {
													throw new JsonRpcException.ServiceRequestFailedException(
															updateGuestNetworkResponse.getError().getCode(),
															updateGuestNetworkResponse.getError().getMessage());
												}

												if (updateGuestNetworkResponse.getResult() != null) {
													if (updateGuestNetworkResponse.getResult().getStatus() != null) {
														// Only the exact status "success" logs a success
														// event, shows the success toast and closes the
														// screen. Any other status shows the general error
														// toast and keeps the user here.
														if (!updateGuestNetworkResponse.getResult().getStatus()
																.equals("success")) {

															Toast toast = Toast.makeText(GuestAccessActivity.this,
																	getString(R.string.error_general),
																	Toast.LENGTH_SHORT);
															toast.setGravity(Gravity.CENTER, 0, 0);
															toast.show();

														} else {
															GoogleAnalyticsHelper.sendEvent(GuestAccessActivity.this,
																	getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.GUEST_ACCESS_APPLIED_SUCCESSFUL,
																	guestAccessSwitch.isChecked() ? "Guest Network enabled"
																			: "Guest Network disabled");
															
															Toast toast = Toast.makeText(GuestAccessActivity.this,
																	getString(R.string.success_general),
																	Toast.LENGTH_SHORT);
															toast.setGravity(Gravity.CENTER, 0, 0);
															toast.show();

															GuestAccessActivity.this.finish();

														}
													}

												}

											}

										} catch (java.lang.Exception e) {

											// Handles response errors the same way as the fetch:
											// credential failures start the login flow, which then
											// resends this update because the flag was set again
											// at the start of this method; other service errors
											// show a dialog.
											if (e instanceof JsonRpcException.ServiceRequestFailedException) {
												JsonRpcException.ServiceRequestFailedException exp = (JsonRpcException.ServiceRequestFailedException) e;
												if (ApiUtilities.isloginFailed(exp) || ApiUtilities.isTokenFailed(exp)) {
													getModel().triggerCredentialsInvalid(gateWayDeviceIp,
															ApiUtilities.isloginFailed(exp));
													getBus().post(
															new LoginResponseReceivedEvent(gateWayDeviceIp, null,
																	false, true));
												} else {

													BaseUiUtilities.showErrorMessageDialog(GuestAccessActivity.this,
															"updateGuestNetworkErrorDialog", exp, true);
												}
											}

										}

									}
								});
					}
				}
			} else {
				// Same login redirect as in the fetch; the flag set at the top of this method
				// makes the returning login resend the update.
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

	/**
	 * Changing the input type resets the cursor, so each field's selection is read first and put
	 * back afterwards.
	 */
	void syncPasswordVisibility(boolean show) {

		int selectionStart = passwordEditText.getSelectionStart();
		int selectionEnd = passwordEditText.getSelectionEnd();
		int confirmSelectionStart = confirmPasswordEditText.getSelectionStart();
		int confirmSelectionEnd = confirmPasswordEditText.getSelectionEnd();
		if (!show) {
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		else {
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		passwordEditText.setSelection(selectionStart, selectionEnd);
		confirmPasswordEditText.setSelection(confirmSelectionStart, confirmSelectionEnd);
	}

	/**
	 * Returns true without checks when the switch is off but guest access was on at load, which is
	 * a plain disable. It returns false with no dialog when guest access is off in both. With the
	 * switch on, the first failing rule shows its dialog, and later rules are not checked.
	 */
	private boolean isValid() {
		boolean isValid = false;
		if (guestAccessOnAtFirst || guestAccessSwitch.isChecked()) {
			if (guestAccessSwitch.isChecked()) {
				String networkNameText = guestNetworkNameEditText.getText().toString();
				String newPasswordText = passwordEditText.getText().toString();
				String confirmPasswordText = confirmPasswordEditText.getText().toString();

				if (!confirmPasswordText.equals(newPasswordText)) {
					MessageDialogFragment.show(getHostFragmentManager(), "error11MessageDialog", 0,
							getString(R.string.error), getString(R.string.passwords_not_match),
							getString(R.string.base_ok), null, null);
				} else if (ValidationUtilities.isNullOrEmpty(networkNameText)) {
					MessageDialogFragment.show(getHostFragmentManager(), "error1MessageDialog", 0,
							getString(R.string.error), getString(R.string.network_name_cannot_be_empty),
							getString(R.string.base_ok), null, null);
				}

				else if (networkNameText.length() > 32) {
					MessageDialogFragment.show(getHostFragmentManager(), "error2MessageDialog", 0,
							getString(R.string.error), getString(R.string.network_name_length),
							getString(R.string.base_ok), null, null);
				}

				else if (networkNameText.startsWith(" ") || networkNameText.endsWith(" ")) {
					MessageDialogFragment.show(getHostFragmentManager(), "error3MessageDialog", 0,
							getString(R.string.error), getString(R.string.network_name_start_end_space),
							getString(R.string.base_ok), null, null);
				} else if (!ValidationUtilities.isSpecialAscii(networkNameText)) {
					MessageDialogFragment.show(getHostFragmentManager(), "error4MessageDialog", 0,
							getString(R.string.error), getString(R.string.network_name_ascii),
							getString(R.string.base_ok), null, null);
				}

				else if (ValidationUtilities.isNullOrEmpty(newPasswordText)) {
					MessageDialogFragment.show(getHostFragmentManager(), "error5MessageDialog", 0,
							getString(R.string.error), getString(R.string.password_cannot_be_empty),
							getString(R.string.base_ok), null, null);
				} else if (newPasswordText.length() < 8) {
					MessageDialogFragment.show(getHostFragmentManager(), "error6MessageDialog", 0,
							getString(R.string.error), getString(R.string.password_length_min),
							getString(R.string.base_ok), null, null);
				} else if (newPasswordText.length() > 64) {
					MessageDialogFragment.show(getHostFragmentManager(), "error9MessageDialog", 0,
							getString(R.string.error), getString(R.string.password_length_max),
							getString(R.string.base_ok), null, null);
				} else if (newPasswordText.length() == 64) {
					// 64-character keys must be alphanumeric
					if (!ValidationUtilities.isAlphaNumericLimited(newPasswordText)) {
						MessageDialogFragment.show(getHostFragmentManager(), "error4MessageDialog", 0,
								getString(R.string.error), getString(R.string.password_is_alphanumeric),
								getString(R.string.base_ok), null, null);
					} else {
						isValid = true;
					}
				} else if (newPasswordText.startsWith(" ") || newPasswordText.endsWith(" ")) {
					MessageDialogFragment.show(getHostFragmentManager(), "error7MessageDialog", 0,
							getString(R.string.error), getString(R.string.password_contains_space),
							getString(R.string.base_ok), null, null);
				} else if (!ValidationUtilities.isSpecialAscii(newPasswordText)) {
					MessageDialogFragment.show(getHostFragmentManager(), "error8MessageDialog", 0,
							getString(R.string.error), getString(R.string.password_is_ascii),
							getString(R.string.base_ok), null, null);
				} else {
					isValid = true;
				}

			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Items in the list come from the filtered Client list, so the cast to Client holds for
		// any position that can be clicked.
		Entity item = (Entity) clientListListView.getItemAtPosition(position);
		onAction(getModel().actionModel.getClientActivityAction((Client)item));

	}

}
