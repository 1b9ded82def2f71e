/*
 * Builds the actions that screens perform to open another screen or a web page. Each getter
 * returns a new action with a fixed id. The variants that carry data subclass the base action
 * anonymously and add their extras to the intent the base builds, so the opened screen reads them
 * back under the same keys. The login action is the one built for a result:
 * ParentalControlClientDetailActivity compares its request code with the one it gets back, and
 * resends its update after a login.
 */
package com.mivino.applibrary.base;

import android.content.Intent;

import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.GetParentalControlResult;
import com.mivino.applibrary.ui.AboutActivity;
import com.mivino.applibrary.ui.ApplicationSettingsActivity;
import com.mivino.applibrary.ui.ClientDetailActivity;
import com.mivino.applibrary.ui.EnergySaverActivity;
import com.mivino.applibrary.ui.GuestAccessActivity;
import com.mivino.applibrary.ui.LicenceActivity;
import com.mivino.applibrary.ui.LoginActivity;
import com.mivino.applibrary.ui.MainActivity;
import com.mivino.applibrary.ui.MyClientsActivity;
import com.mivino.applibrary.ui.MyWirelessNetworkSettingsActivity;
import com.mivino.applibrary.ui.NetworkMapActivity;
import com.mivino.applibrary.ui.NodeDetailActivity;
import com.mivino.applibrary.ui.ParentalControlActivity;
import com.mivino.applibrary.ui.ParentalControlClientDetailActivity;
import com.mivino.applibrary.ui.ServiceSettingsActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

/**
 * Builds the {@link UiAction}s the screens perform: each opens the screen its name says, with the
 * extras that screen reads.
 */
public class UiActionModel {

    /**
     * Package-private, so screens reach the instance through getModel().actionModel instead of
     * building one.
     */
    UiActionModel(Model model, ApiApplication app) {
    }

    /**
     * Opens the login screen for the access point at the given ip (the gateway when it is empty).
     * The action id is the same for every ip, so a screen recognises the login screen's result by
     * the request code of the gateway's login action whichever access point it logged in to.
     */
    public ShowActivityForResultAction getLoginActivityAction(final String ip) {
        return new ShowActivityForResultAction("login", LoginActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                // The extra is added to the intent the base action builds, so the base's own
                // extras stay. The ip is captured when the action is built and read back under
                // "currentIp".
                return super.getIntent(baseUi).putExtra("currentIp", ip);
            }
        };
    }

    public UiAction getMainActivityAction() {
        return new ShowActivityAction("main", MainActivity.class);
    }

    public UiAction getSetupSolutionPackActivityAction() {
        return new ShowActivityAction("setupSolutionPack", SetupSolutionPackActivity.class);
    }

    /**
     * Opens the setup at the steps for when no access point was found.
     */
    public UiAction getNoApFoundAction() {
        // Opens the same screen class as the plain setup action but has its own id, so the two
        // actions stay distinguishable.
        return new ShowActivityAction("noApFound", SetupSolutionPackActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                // The flag is the String "true", not a boolean, so the setup screen has to read it
                // with getStringExtra; getBooleanExtra would find no boolean under the key and
                // return its default.
                return super.getIntent(baseUi).putExtra("noApFound", "true");
            }
        };
    }

    /**
     * Opens the setup at the steps for adding one more node to the mesh.
     */
    public UiAction getAdditionalNodeSetupAction() {
        // Uses the same String-typed flag as noApFound, under its own key; each of these two
        // actions sets only its own key.
        return new ShowActivityAction("secondNodeSetup", SetupSolutionPackActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                return super.getIntent(baseUi).putExtra("secondNodeSetup", "true");
            }
        };
    }

    public UiAction openUrlAction(String url) {
        // The url is kept as given, and the id is the same for every url.
        return new OpenUrlAction("openUrl", url);
    }

    public UiAction getClientActivityAction(final Client client) {
        return new ShowActivityAction("client", ClientDetailActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                // The key is the detail screen's own constant, so the side that writes it and the
                // side that reads it cannot drift apart.
                return super.getIntent(baseUi).putExtra(ClientDetailActivity.CLIENT_ITEM_EXTRA, client);
            }
        };
    }

    public UiAction getParentalControlClientDetailActivityAction(final Client client, final GetParentalControlResult result) {
        return new ShowActivityAction("parentalControlClientDetail", ParentalControlClientDetailActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                // Both objects travel in the intent. The detail screen reads them back with
                // getParcelableExtra under these two constants and works on what it reads.
                return super.getIntent(baseUi)
                        .putExtra(ParentalControlClientDetailActivity.CLIENT_EXTRA, client)
                        .putExtra(ParentalControlClientDetailActivity.RESULT_EXTRA, result);
            }
        };
    }

    public UiAction getNodeDetailActivityAction(final AccessPointDevice device) {
        return new ShowActivityAction("nodeDetail", NodeDetailActivity.class) {
            @Override
            protected Intent getIntent(BaseUi<?> baseUi) {
                // The device is read back under NodeDetailActivity.EXTRA_DEVICE.
                return super.getIntent(baseUi).putExtra(NodeDetailActivity.EXTRA_DEVICE, device);
            }
        };
    }

    public UiAction getAboutActivityAction() {
        // Screens that need no data are plain actions: the id and the class to open are all they
        // carry.
        return new ShowActivityAction("about", AboutActivity.class);
    }

    public UiAction getServiceSettingActivityAction() {
        return new ShowActivityAction("serviceSettings", ServiceSettingsActivity.class);
    }

    public UiAction getApplicationSettingsActivityAction() {
        return new ShowActivityAction("applicationSettings", ApplicationSettingsActivity.class);
    }

    public UiAction getMyDevicesActivityAction() {
        return new ShowActivityAction("myDevices", MyClientsActivity.class);
    }

    public UiAction getNetworkMapActivityAction() {
        return new ShowActivityAction("networkMap", NetworkMapActivity.class);
    }

    public UiAction getEnergySaverActivityAction() {
        return new ShowActivityAction("energySaver", EnergySaverActivity.class);
    }

    public UiAction getGuestAccessActivityAction() {
        return new ShowActivityAction("guestAccess", GuestAccessActivity.class);
    }

    public UiAction getParentalControlActivityAction() {
        return new ShowActivityAction("parentalControl", ParentalControlActivity.class);
    }

    public UiAction getMyWirelessNetworkSettingsActivityAction() {
        return new ShowActivityAction("myWirelessNetworkSettings", MyWirelessNetworkSettingsActivity.class);
    }

    public UiAction getLicenceActivityAction() {
        return new ShowActivityAction("licence", LicenceActivity.class);
    }
}
