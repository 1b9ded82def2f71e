/*
 * Feeds invalid and valid names and passwords to the guest access and wireless settings screens
 * and checks the tag of the dialog each attempt brings up. Both screens are started directly, with
 * no mesh, since refusal happens before anything is sent. The shared apply helper fills the three
 * fields and taps the screen's Apply item. It then finds the dialog shown and dismisses it, so
 * each call in a test starts from a clean screen; a valid input yields the screen's confirmation
 * dialog instead of an error.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules a Wi-Fi name and password must meet before the guest access and wireless
 * settings screens ask to apply them; no device is needed to be refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsValidationTest {

    @Test
    public void refusesAGuestNetworkThatTheDeviceCannotTake() {
        GuestAccessActivity guest = AppHost.start(GuestAccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuestAccessActivity.class));
        // The fields sit in layoutContainer, which must be visible after switching on for the
        // later apply calls to be able to reach them.
        guest.findViewById(R.id.guestAccessSwitch).performClick();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.layoutContainer).getVisibility());
        // The confirm field differs from the password by one character, and that case alone gives
        // error11.
        assertEquals("error11MessageDialog", apply(guest, "Guests", "welcome123", "welcome124"));
        assertEquals("error3MessageDialog", apply(guest, " Guests", "welcome123", "welcome123"));
        // The name here is 34 characters long (G followed by 33 digits); a leading space in the
        // line above gives a different error, error3.
        assertEquals("error2MessageDialog", apply(guest, "G123456789012345678901234567890123", "welcome123", "welcome123"));
        // A 7-character password gives error6, a 65-character one gives error9, and a trailing
        // space gives error7.
        assertEquals("error6MessageDialog", apply(guest, "Guests", "welcome", "welcome"));
        // new char[65] holds 65 NUL characters, and replacing each one yields a 65-character
        // string of w's.
        String tooLong = new String(new char[65]).replace('\0', 'w');
        assertEquals("error9MessageDialog", apply(guest, "Guests", tooLong, tooLong));
        assertEquals("error7MessageDialog", apply(guest, "Guests", "welcome123 ", "welcome123 "));
        assertEquals("applyGuestAccessChanges", apply(guest, "Guests", "welcome123", "welcome123"));
    }

    @Test
    public void refusesAWifiNetworkThatTheDeviceCannotTake() {
        MyWirelessNetworkSettingsActivity wifi = AppHost.start(MyWirelessNetworkSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWirelessNetworkSettingsActivity.class));
        assertEquals("error1MessageDialog", apply(wifi, "", "welcome123", "welcome123"));
        // A non-ASCII name gives error4, and a non-ASCII password gives error8.
        assertEquals("error4MessageDialog", apply(wifi, "Caf\u00e9", "welcome123", "welcome123"));
        assertEquals("error8MessageDialog", apply(wifi, "Home", "welcome\u00e9123", "welcome\u00e9123"));
        // A 64-character password is a hexadecimal key: only letters and digits.
        String key = new String(new char[63]).replace('\0', 'a');
        assertEquals("error4MessageDialog", apply(wifi, "Home", key + "!", key + "!"));
        assertEquals("applyWifiSettingsChanges", apply(wifi, "Home", key + "1", key + "1"));
    }

    /** Enters the values, taps Apply and returns the tag of the dialog the screen shows (dismissing it). */
    private static String apply(FragmentActivity screen, String name, String password, String confirm) {
        // Any screen that is not GuestAccessActivity gets the wireless settings IDs; the fourth
        // entry is the menu item that applies.
        int[] ids = screen instanceof GuestAccessActivity
                ? new int[] {R.id.guestNetworkNameEditText, R.id.passwordEditText, R.id.confirmPasswordEditText, R.id.guest_menu_apply}
                : new int[] {R.id.networkNameEditText, R.id.newPasswordEditText, R.id.confirmPasswordEditText, R.id.menu_apply};
        ((EditText) screen.findViewById(ids[0])).setText(name);
        ((EditText) screen.findViewById(ids[1])).setText(password);
        ((EditText) screen.findViewById(ids[2])).setText(confirm);
        AppHost.menu(screen, ids[3]);
        String shown = null;
        // Fragment list entries can be null, hence the check. A fragment counts only if AppHost
        // finds a dialog under its tag, and if several do, the last one's tag is returned.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment != null && AppHost.dialog(screen, fragment.getTag()) != null) {
                shown = fragment.getTag();
                // Error dialogs are acknowledged with the positive button, while any other dialog,
                // such as a confirmation, is declined with the negative one, so nothing is ever
                // applied.
                AppHost.answer(screen, shown, fragment.getTag().startsWith("error") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
            }
        }
        assertNotNull("a dialog is shown", shown);
        // 100 ms of running lets the dismissal finish before the next call enters new values.
        AppHost.run(100);
        return shown;
    }
}
