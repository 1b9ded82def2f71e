/*
 * Shows details of one network client passed in as a Parcelable extra and lets the user rename or
 * forget it. onCreate reads the client, binds the views and calls refreshUi, which fills in MAC,
 * connected node, signal bars, data rate, speed, band and online status from the client and its
 * station device. The online check decides whether the radio detail rows or the forget button is
 * shown. A rename stores a name for the client's MAC in the model's userPreferences. Forgetting
 * removes the client from the model's map and persists its MAC in a forgotten list.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.Date;

/**
 * {@link ClientDetailActivity} activity implementation
 */
public class ClientDetailActivity extends BaseActivity<ClientDetailActivity> {
    /**
     * Intent extra key under which callers put the Client parcelable; onCreate reads it back with
     * this same key.
     */
    public static String CLIENT_ITEM_EXTRA = "client_item_extra";
    private EditText deviceNameEditText;
    private TextView deviceName;
    private TextView status;
    private TextView macTextView;
    private TextView connectedNode;
    private Button forgotDeviceButton;
    private ImageView signalStrengthImageView;
    private Client client;
    private TextView dataRate;
    private LinearLayout dataRateLayout;
    private TextView connectionSpeedTextView;
    private LinearLayout connectionSpeedLayout;
    private TextView frequency;
    private LinearLayout frequencyLayout;
    /**
     * False shows the name TextView and the edit item; true shows the EditText and the save item.
     */
    private boolean editMode = false;
    /**
     * Captured in onCreateOptionsMenu so onBackPressed can reach the save item; it stays null
     * until the menu has been created.
     */
    private Menu optionsMenu;
    private LinearLayout signalStrenthLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // client stays null when no extras arrive, and refreshUi dereferences it, so this screen
        // requires the extra to be present.
        if (getIntent() != null && getIntent().getExtras() != null) {
            client = getIntent().getExtras().getParcelable(CLIENT_ITEM_EXTRA);
        }
        setContentView(R.layout.activity_client_detail);
        deviceName = (TextView) findViewById(R.id.deviceName);
        status = (TextView) findViewById(R.id.status);
        macTextView = (TextView) findViewById(R.id.mac);
        connectedNode = (TextView) findViewById(R.id.connectedNode);
        dataRate = (TextView) findViewById(R.id.dataRate);
        connectionSpeedTextView = (TextView) findViewById(R.id.connectionSpeedTextView);
        frequency = (TextView) findViewById(R.id.frequency);
        signalStrengthImageView = (ImageView) findViewById(R.id.signalStrengthImageView);
        forgotDeviceButton = (Button) findViewById(R.id.forgotDeviceButton);
        signalStrenthLayout = (LinearLayout) findViewById(R.id.signalStrenthLayout);


        dataRateLayout = (LinearLayout) findViewById(R.id.dataRateLayout);
        connectionSpeedLayout = (LinearLayout) findViewById(R.id.connectionSpeedLayout);
        frequencyLayout = (LinearLayout) findViewById(R.id.frequencyLayout);
        deviceNameEditText = (EditText) findViewById(R.id.deviceNameEditText);
        // Passing this as the listener relies on a View.OnClickListener inherited from the base
        // class; the click arrives in onClick below.
        forgotDeviceButton.setOnClickListener(this);
        refreshUi();

    }


    /**
     * Online means the model's getLeftTime for the last-seen date falls in [0, 15); a negative
     * value, or 15 and above, counts as offline.
     */
    private boolean isOnline(Date lastSeenDate) {
        long leftTime = getModel().getLeftTime(lastSeenDate);
        if (leftTime >= 0 && leftTime < 15) {
            return true;

        }
        return false;
    }

    /**
     * Reads the station device several times, so the client must carry one; status text and row
     * visibility both come from isOnline on the same date.
     */
    public void refreshUi() {
        updateDeviceName();
        String mac = client.getStaDevice().getMac();

        if (!ValidationUtilities.isNullOrEmpty(mac)) {
            macTextView.setText(mac.toUpperCase());
        }

        if (!ValidationUtilities.isNullOrEmpty(client.getConnectedNodeName())) {
            connectedNode.setText(client.getConnectedNodeName());
        }
        switch (retrieveWirelessSignalevel(client.getStaDevice().getRssi())) {
            case 1:
                signalStrengthImageView.setImageResource(R.drawable.wireless_bar_1);
                break;
            case 2:
                signalStrengthImageView.setImageResource(R.drawable.wireless_bar_2);
                break;
            case 3:
                signalStrengthImageView.setImageResource(R.drawable.wireless_bar_3);
                break;
            case 4:
                signalStrengthImageView.setImageResource(R.drawable.wireless_bar_4);
                break;
            default:
                signalStrengthImageView.setImageResource(R.drawable.wireless_bar_1);
                break;
        }

        dataRate.setText(client.getDataRate() + " Mbps");
        // Integer division drops the remainder before rounding, e.g. 54321 becomes 54 and shows
        // "54 Mbps"; a negative value shows "0" with no unit.
        long mrxpr = client.getStaDevice().getMrxpr();
        if (mrxpr >= 0) {

            int speed = Math.round(mrxpr / 1000);
            connectionSpeedTextView.setText(speed + " Mbps");
        } else {
            connectionSpeedTextView.setText("0");
        }

        int band = client.getStaDevice().getBand();
        // Band 2 is shown as "2.4 GHz"; any other number is printed as is, e.g. 5 gives "5 GHz".
        if (band == 2) {
            frequency.setText("2.4 GHz");
        } else {
            frequency.setText(band + " GHz");

        }

        if (isOnline(client.getLastSeenDate())) {
            status.setText(getString(R.string.online));
        } else {
            status.setText(getString(R.string.offline));
        }


        // Online clients show their radio details; offline clients hide them and show only the
        // forget button.
        if (isOnline(client.getLastSeenDate())) {
            signalStrenthLayout.setVisibility(View.VISIBLE);
            connectionSpeedLayout.setVisibility(View.VISIBLE);
            frequencyLayout.setVisibility(View.VISIBLE);
            dataRateLayout.setVisibility(View.VISIBLE);
            forgotDeviceButton.setVisibility(View.GONE);
        } else {
            signalStrenthLayout.setVisibility(View.GONE);
            connectionSpeedLayout.setVisibility(View.GONE);
            frequencyLayout.setVisibility(View.GONE);
            dataRateLayout.setVisibility(View.GONE);
            forgotDeviceButton.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Divides rssi by ten with integer division, then buckets the result. Values of -70 or above
     * give 4; below -70, -80 and above give 3, -85 and above give 2, and anything lower gives 1.
     * Worked cases: -750 gives -75 and 3, -830 gives -83 and 2, and -900 gives -90 and 1. -705
     * truncates to -70, which is not below -70, so it gives 4.
     */
    public int retrieveWirelessSignalevel(long rssi) {

        long dbm = rssi / 10;

        if (dbm < -70 && !ValidationUtilities.isNull(dbm)) {
            if (dbm >= -80) {
                return 3;
            } else if (dbm >= -85) {
                return 2;
            } else return 1;
        } else {
            return 4;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my_client_detail_edit_menu, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Forgetting drops the client from the model's map by MAC, appends the MAC to the
        // forgotten list and saves that list under the gateway's mesh id, then closes the screen.
        if (v == forgotDeviceButton) {
            getModel().getClientMap().remove(client.getStaDevice().getMac());
            getModel().getForgottenClientList().add(client.getStaDevice().getMac());
            getModel().userPreferences.saveForgottenClientList(getModel().getForgottenClientList(), getModel().getGatewayApMeshId());
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_edit_client) {

            item.setTitle(getString(R.string.my_client_detail_save));
            editMode = true;
            invalidateOptionsMenu();
            changeUi();
            handled = true;
        } else if (item.getItemId() == R.id.menu_save_client) {

            // Edit mode is left and the menu refreshed before the name is checked; an empty name
            // shows a dialog and returns false.
            item.setTitle(getString(R.string.my_client_detail_edit));
            editMode = false;
            invalidateOptionsMenu();
            Editable text = deviceNameEditText.getText();
            if (text != null && isValid(text.toString())) {
                try {
                    // If storing the name throws, a general error dialog is shown and false is
                    // returned without calling changeUi.
                    getModel().userPreferences.saveClientName(client.getStaDevice().getMac(), text.toString());
                } catch (Exception e) {
                    MessageDialogFragment.show(getHostFragmentManager(), "nameErrorDialog", 0, getString(R.string.error), getString(R.string.error_general), getString(R.string.base_ok), null, null);
                    return handled;
                }
                changeUi();
                handled = true;
            } else {
                MessageDialogFragment.show(getHostFragmentManager(), "nameErrorDialog", 0, getString(R.string.error), getString(R.string.client_detail_client_name_cannot_be_empty), getString(R.string.base_ok), null, null);

            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }

    private boolean isValid(String text) {
        return !ValidationUtilities.isNullOrEmpty(text);
    }

    private void changeUi() {
        if (editMode) {
            deviceNameEditText.setVisibility(View.VISIBLE);
            deviceName.setVisibility(View.GONE);
        } else {
            updateDeviceName();
            deviceNameEditText.setVisibility(View.GONE);
            deviceName.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();

    }

    /**
     * Picks the displayed name in priority order: the name stored for this MAC, then the friendly
     * name, then the MAC itself. Any exception while reading or trimming the stored name leaves it
     * empty. When the client has no friendly info nothing is written, so the view keeps its
     * previous text.
     */
    private void updateDeviceName() {
        String clientName = "";
        try {
            clientName = getModel().userPreferences.getClientName(client.getStaDevice().getMac()).trim();
        } catch (Exception e) {
            // no stored name; fall back to the friendly name or MAC
        }

        FriendlyInfo friendlyInfo = client.getFriendlyInfo();
        if (friendlyInfo != null) {
            String friendlyName = friendlyInfo.getFriendlyname().trim();
            if (!ValidationUtilities.isNullOrEmpty(clientName)) {
                deviceName.setText(clientName);
            } else if (!ValidationUtilities.isNullOrEmpty(friendlyName)) {
                deviceName.setText(friendlyName);
            } else if (client.getStaDevice() != null && client.getStaDevice().getMac() != null) {
                deviceName.setText(client.getStaDevice().getMac());
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (editMode) {
            menu.findItem(R.id.menu_edit_client).setVisible(false);
            menu.findItem(R.id.menu_save_client).setVisible(true);
        } else {
            menu.findItem(R.id.menu_edit_client).setVisible(true);
            menu.findItem(R.id.menu_save_client).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back discards the typed name and returns to the read-only view instead of
        // closing; the save item is retitled and the menu rebuilt.
        if (editMode) {
            MenuItem menuItem = optionsMenu.findItem(R.id.menu_save_client);
            menuItem.setTitle(getString(R.string.my_client_detail_edit));
            editMode = false;
            invalidateOptionsMenu();
            changeUi();
        } else {
            super.onBackPressed();
        }

    }
}
