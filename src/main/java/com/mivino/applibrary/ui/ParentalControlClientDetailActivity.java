/*
 * Shows one client with a switch that blocks or unblocks it. The gateway's plans arrive with the
 * intent and are turned into a JSON tree. The client's plan is found by MAC and edited in that
 * tree, which is then turned back into plan objects for update_parental_control. The stored result
 * is replaced only once the gateway accepts the sent plans, so updateUi shows the plans last
 * received or accepted. A missing login opens the login screen, and the wanted state is sent again
 * when that screen returns successfully.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.JsonRpcException;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.GetParentalControlResult;
import com.mivino.applibrary.api.entities.ParentalControlResultPlan;
import com.mivino.applibrary.api.entities.UpdateParentalControlResponse;
import com.mivino.applibrary.api.events.LoginResponseReceivedEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.ApiUtilities;
import com.mivino.applibrary.util.BaseUiUtilities;
import com.mivino.applibrary.util.ValidationUtilities;

import java.lang.reflect.Type;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one client's parental control plan and blocks or unblocks the client's internet access.
 * Blocking enables the client's plan with all its schedule entries disabled (a plan without an
 * enabled schedule blocks the client); unblocking disables the plan. The gateway's plans are sent
 * back with that change through update_parental_control.
 */
public class ParentalControlClientDetailActivity extends BaseActivity<ParentalControlClientDetailActivity> {

    /**
     * Keys under which UiActionModel puts the client and the gateway's result.
     */
    public static final String CLIENT_EXTRA = "parental_control_client_extra";
    public static final String RESULT_EXTRA = "parental_control_result_extra";

    /**
     * Gson needs the full generic type to turn the plan list into a JSON array and back into
     * ParentalControlResultPlan objects.
     */
    private static final Type PLAN_LIST_TYPE = new TypeToken<List<ParentalControlResultPlan>>() {
    }.getType();

    private Client client;
    private GetParentalControlResult parentalControlResult;
    private TextView statusTextView;
    private Switch blockSwitch;
    /**
     * The block state to send again after a login, or null when no update waits for one.
     */
    private Boolean pendingBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control_client_detail);
        // The client is used below without a null check, so the action that opens this screen has
        // to pass one.
        client = getIntent().getParcelableExtra(CLIENT_EXTRA);
        parentalControlResult = getIntent().getParcelableExtra(RESULT_EXTRA);

        TextView nameTextView = (TextView) findViewById(R.id.parentalControlClientName);
        TextView macTextView = (TextView) findViewById(R.id.parentalControlClientMac);
        statusTextView = (TextView) findViewById(R.id.parentalControlClientStatus);
        blockSwitch = (Switch) findViewById(R.id.parentalControlClientBlockSwitch);
        blockSwitch.setOnClickListener(this);

        // The name is chosen in this order: the one the user gave in the app, then the client's
        // friendly name, then the MAC itself.
        String mac = getMac();
        String name = getModel().userPreferences.getClientName(mac);
        if (ValidationUtilities.isNullOrEmpty(name) && client.getFriendlyInfo() != null) {
            name = client.getFriendlyInfo().getFriendlyname();
        }
        nameTextView.setText(ValidationUtilities.isNullOrEmpty(name) ? mac : name);
        // The MAC is shown upper-cased; a client without a station device gets an empty line.
        macTextView.setText(mac == null ? "" : mac.toUpperCase());
        updateUi();
    }

    private String getMac() {
        return client.getStaDevice() == null ? null : client.getStaDevice().getMac();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == blockSwitch) {
            // The switch has already toggled when the click arrives, so isChecked is the state the
            // user asks for.
            sendUpdateRequest(blockSwitch.isChecked());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every login action has the same id, so the gateway's login action gives the request code
        // of any login screen this one opened. A pending update is resent only after a successful
        // login.
        if (requestCode == getModel().actionModel.getLoginActivityAction(getModel().getGateWayDeviceIp()).getRequestCode()
                && resultCode == RESULT_OK && pendingBlock != null) {
            sendUpdateRequest(pendingBlock);
        }
    }

    /**
     * Shows the client's plan state; the switch is on while the client is blocked.
     */
    private void updateUi() {
        // Example: an enabled plan whose daily list has one enabled entry shows "scheduled" with
        // the switch off. The same plan with every entry disabled shows "blocked" with the switch
        // on. No plan, or a disabled plan, shows "free".
        JsonObject plan = findClientPlan(plansToJson());
        boolean blocked = false;
        int status = R.string.parental_control_client_status_free;
        if (plan != null && isEnabled(plan)) {
            blocked = !hasEnabledEntry(plan, "daily") && !hasEnabledEntry(plan, "weekly");
            status = blocked ? R.string.parental_control_client_status_blocked : R.string.parental_control_client_status_scheduled;
        }
        statusTextView.setText(status);
        blockSwitch.setChecked(blocked);
    }

    private JsonArray plansToJson() {
        if (parentalControlResult == null || parentalControlResult.getPlans() == null) {
            return new JsonArray();
        }
        // A fresh tree is built on each call, so the edits createPlans makes leave
        // parentalControlResult unchanged until the gateway accepts them.
        return Utilities.createGson().toJsonTree(parentalControlResult.getPlans(), PLAN_LIST_TYPE).getAsJsonArray();
    }

    /**
     * The client's plan, the last one naming its MAC as the list shows it, or null.
     */
    private JsonObject findClientPlan(JsonArray plans) {
        JsonObject clientPlan = null;
        String mac = getMac();
        // Every plan is scanned and the last match is kept: with two plans for the same MAC, the
        // second is read and edited. The MAC has to match the stored text exactly, case included.
        for (JsonElement plan : plans) {
            JsonElement targetMac = plan.getAsJsonObject().get("target_mac");
            if (mac != null && targetMac != null && !targetMac.isJsonNull() && mac.equals(targetMac.getAsString())) {
                clientPlan = plan.getAsJsonObject();
            }
        }
        return clientPlan;
    }

    private static boolean isEnabled(JsonObject object) {
        JsonElement enabled = object.get("is_enabled");
        // A missing or JSON-null flag counts as disabled.
        return enabled != null && !enabled.isJsonNull() && enabled.getAsBoolean();
    }

    private static boolean hasEnabledEntry(JsonObject plan, String key) {
        JsonElement entries = plan.get(key);
        // A missing key, or a value that is not an array, counts as having no enabled entry.
        if (entries != null && entries.isJsonArray()) {
            for (JsonElement entry : entries.getAsJsonArray()) {
                if (entry.isJsonObject() && isEnabled(entry.getAsJsonObject())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The gateway's plans with this client blocked or unblocked.
     */
    private List<ParentalControlResultPlan> createPlans(boolean block) {
        JsonArray plans = plansToJson();
        JsonObject plan = findClientPlan(plans);
        // A client without a plan gets a new one appended with empty schedules, so unblocking such
        // a client sends a new, disabled plan.
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("target_mac", getMac());
            plan.add("daily", new JsonArray());
            plan.add("weekly", new JsonArray());
            plans.add(plan);
        }
        // Unblocking only turns the plan off and leaves its entries as they were. Blocking also
        // turns off every daily and weekly entry, which is what updateUi reads as blocked.
        plan.addProperty("is_enabled", block);
        if (block) {
            for (String key : new String[]{"daily", "weekly"}) {
                JsonElement entries = plan.get(key);
                if (entries != null && entries.isJsonArray()) {
                    for (JsonElement entry : entries.getAsJsonArray()) {
                        if (entry.isJsonObject()) {
                            entry.getAsJsonObject().addProperty("is_enabled", false);
                        }
                    }
                }
            }
        }
        Gson gson = Utilities.createGson();
        return gson.fromJson(plans, PLAN_LIST_TYPE);
    }

    void sendUpdateRequest(final boolean block) {
        // Set before any check, so a request stopped for a missing login can be resent from
        // onActivityResult.
        pendingBlock = block;
        final String ip = getModel().getGateWayDeviceIp();
        AccessPointDevice gateway = ValidationUtilities.isNullOrEmpty(ip) ? null : getModel().getApMap().get(ip);
        // Without a gateway or a result there is nothing to send, and updateUi puts the switch
        // back to the stored state.
        if (gateway == null || parentalControlResult == null) {
            updateUi();
            return;
        }
        // With no token, the switch is reset and the gateway's login screen opened; pendingBlock
        // carries the request over.
        if (!getModel().hasAuthToken(ip)) {
            updateUi();
            onAction(getModel().actionModel.getLoginActivityAction(ip));
            return;
        }
        // Built now and captured, so on success the stored result holds exactly the plans that
        // were sent.
        final List<ParentalControlResultPlan> plans = createPlans(block);
        // Like the parental control screen: utc is sent as true when the gateway reported it.
        Boolean utc = parentalControlResult.getUtc() != null ? Boolean.TRUE : null;
        // Parental control is on: its client list, which opens this screen, is only shown then; the
        // passed result may predate the user switching it on.
        BaseUiUtilities.showProgressDialog(this, "updateParentalControlClientProgress");
        getJsonRpcManager().sendUpdateParentalControlRequest(gateway.getVersion(), ip, getModel().getAuthToken(ip),
                true, utc, plans)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateParentalControlResponse>() {
                    @Override
                    public void onCompleted() {
                        // On success, both onNext and onCompleted hide the dialog under the same
                        // tag.
                        BaseUiUtilities.hideProgressDialog(ParentalControlClientDetailActivity.this, "updateParentalControlClientProgress");
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseUiUtilities.hideProgressDialog(ParentalControlClientDetailActivity.this, "updateParentalControlClientProgress");
                        // A failed request restores the switch from the unchanged result before
                        // the error is shown.
                        updateUi();
                        BaseUiUtilities.showErrorMessageDialog(ParentalControlClientDetailActivity.this,
                                "updateParentalControlClientErrorDialog", e instanceof Exception ? (Exception) e : new Exception(e), true);
                    }

                    @Override
                    public void onNext(UpdateParentalControlResponse response) {
                        BaseUiUtilities.hideProgressDialog(ParentalControlClientDetailActivity.this, "updateParentalControlClientProgress");
                        if (response.getError() == null) {
                            // Once accepted, nothing is waiting any more, and the sent plans
                            // become the state the next toggle starts from.
                            pendingBlock = null;
                            parentalControlResult = new GetParentalControlResult(true,
                                    parentalControlResult.getUtc(), plans);
                            updateUi();
                            return;
                        }
                        updateUi();
                        JsonRpcException.ServiceRequestFailedException e = new JsonRpcException.ServiceRequestFailedException(
                                response.getError().getCode(), response.getError().getMessage());
                        // A rejected login or token marks the gateway's credentials invalid and
                        // posts a failed login response. BaseActivity turns that response into
                        // opening the login screen for this ip. pendingBlock stays set so that
                        // onActivityResult can resend the update.
                        if (ApiUtilities.isloginFailed(e) || ApiUtilities.isTokenFailed(e)) {
                            getModel().triggerCredentialsInvalid(ip, ApiUtilities.isloginFailed(e));
                            getBus().post(new LoginResponseReceivedEvent(ip, null, false, true));
                        } else {
                            // Other errors from the gateway are shown with the code and message it
                            // returned.
                            BaseUiUtilities.showErrorMessageDialog(ParentalControlClientDetailActivity.this,
                                    "updateParentalControlClientErrorDialog", e, true);
                        }
                    }
                });
    }
}
