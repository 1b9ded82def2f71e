/*
 * Displays the stored account's name, surname and email and lets the user edit and save them. Each
 * field has a read-only TextView and an EditText, and the editMode flag decides which one is
 * visible and which of the edit or apply menu items is shown. Tapping edit copies the loaded user
 * into the edit fields. Tapping apply validates, writes a new RegisteredUser through RealmManager
 * and reloads the stored record, so the read-only views show what was persisted.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.database.RegisteredUser;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

/**
 * {@link AccountDetailActivity} activity implementation
 */
public class AccountDetailActivity extends BaseActivity<AccountDetailActivity> {

    private TextView nameTextView;
    private TextView surNameTextView;
    private TextView emailTextView;
    private EditText nameEditText;
    private EditText surNameEditText;
    private EditText emailEditText;
    /**
     * Last record loaded by retrieveUserDetails; it is null when RealmManager returns no user, and
     * edit mode then opens with whatever the edit fields already hold.
     */
    private RegisteredUser userDetail;
    /**
     * Starts false, so the screen opens read-only; changeUi and onPrepareOptionsMenu both follow
     * this flag.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        surNameTextView = (TextView) findViewById(R.id.surNameTextView);
        emailTextView = (TextView) findViewById(R.id.emailTextView);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        surNameEditText = (EditText) findViewById(R.id.surNameEditText);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        // Must run after the views are bound, since it writes straight into the text views.
        retrieveUserDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.account_detail_edit_menu, menu);
        return true;
    }

    /**
     * Swaps the two field sets according to editMode. Entering edit mode fills the edit fields
     * from userDetail; leaving it re-reads storage first, so the text views show the saved record
     * rather than the typed text. The closing invalidateOptionsMenu makes onPrepareOptionsMenu run
     * again and show the matching menu item.
     */
    void changeUi() {
        if (editMode) {
            if (userDetail != null) {
                // With a non-null record, each getter's result is dereferenced directly, so this
                // branch requires name, surname and email all to be set.
                nameEditText.setText(userDetail.getName().toString());
                surNameEditText.setText(userDetail.getSurname().toString());
                emailEditText.setText(userDetail.getEmail().toString());

            }

            nameEditText.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.GONE);
            surNameEditText.setVisibility(View.VISIBLE);
            surNameTextView.setVisibility(View.GONE);
            emailEditText.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.GONE);
        } else {
            retrieveUserDetails();

            nameEditText.setVisibility(View.GONE);
            nameTextView.setVisibility(View.VISIBLE);
            surNameEditText.setVisibility(View.GONE);
            surNameTextView.setVisibility(View.VISIBLE);
            emailEditText.setVisibility(View.GONE);
            emailTextView.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();
    }


    /**
     * Each text view is written only for a non-empty value, so a missing field keeps its previous
     * text instead of being cleared.
     */
    void retrieveUserDetails() {
        userDetail = RealmManager.getUserDetail();
        if (userDetail != null) {
            String name = userDetail.getName();
            if (!ValidationUtilities.isNullOrEmpty(name)) {
                nameTextView.setText(name.toString());
            }
            String surname = userDetail.getSurname();
            if (!ValidationUtilities.isNullOrEmpty(surname)) {
                surNameTextView.setText(surname.toString());
            }
            String email = userDetail.getEmail();
            if (!ValidationUtilities.isNullOrEmpty(email)) {
                emailTextView.setText(email.toString());
            }
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        // Exactly one of the two items is visible: edit while read-only, apply while editing.
        if (editMode) {
            menu.findItem(R.id.menu_edit).setVisible(false);
            menu.findItem(R.id.menu_apply).setVisible(true);


        } else {
            menu.findItem(R.id.menu_edit).setVisible(true);
            menu.findItem(R.id.menu_apply).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_edit) {

            item.setTitle(getString(R.string.wifi_settings_apply));
            editMode = true;
            invalidateOptionsMenu();
            changeUi();
            handled = true;
        } else if (item.getItemId() == R.id.menu_apply) {
            // When validation fails, isValid has already shown a dialog, handled stays false and
            // the screen stays in edit mode so the input can be corrected.
            if (isValid()) {

                item.setTitle(getString(R.string.account_detail_edit));
                editMode = false;
                invalidateOptionsMenu();
                // Values are trimmed before saving and carry the current configuration locale,
                // with null as the last constructor argument; changeUi then reloads the record
                // just written.
                RegisteredUser registeredUser = new RegisteredUser(emailEditText.getText().toString().trim(), nameEditText.getText().toString().trim(), surNameEditText.getText().toString().trim(), getResources().getConfiguration().locale, null);
                RealmManager.updateUserData(registeredUser);
                changeUi();
                handled = true;
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }

    /**
     * Stops at the first failed check and shows one error dialog with its own tag. Emptiness of
     * name, surname and email is checked before any format rule, then the name against
     * isAcceptedRegex, the surname against isPlainText and the email against isEmailValid. For
     * example, an empty surname together with a malformed email reports only the empty surname.
     * Returns true only when every check passes.
     */
    private boolean isValid() {
        boolean valid = false;

        String nameText = nameEditText.getText().toString();
        String surnameText = surNameEditText.getText().toString();
        String emailText = emailEditText.getText().toString();

        if (ValidationUtilities.isNullOrEmpty(nameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "name2ErrorDialog", 0, getString(R.string.error), getString(R.string.name_cannot_be_empty), getString(R.string.base_ok), null, null);
        } else if (ValidationUtilities.isNullOrEmpty(surnameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "surname2ErrorDialog", 0, getString(R.string.error), getString(R.string.surname_cannot_be_empty), getString(R.string.base_ok), null, null);
        } else if (ValidationUtilities.isNullOrEmpty(emailText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "email2ErrorDialog", 0, getString(R.string.error), getString(R.string.email_cannot_be_empty), getString(R.string.base_ok), null, null);
        } else if (!ValidationUtilities.isAcceptedRegex(nameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "nameErrorDialog", 0, getString(R.string.error), getString(R.string.name_not_valid), getString(R.string.base_ok), null, null);

        } else if (!ValidationUtilities.isPlainText(surnameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "surnameErrorDialog", 0, getString(R.string.error), getString(R.string.surname_not_valid), getString(R.string.base_ok), null, null);

        } else if (!ValidationUtilities.isEmailValid(emailText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "emailErrorDialog", 0, getString(R.string.error), getString(R.string.email_is_not_valid), getString(R.string.base_ok), null, null);
        } else {
            valid = true;
        }
        return valid;
    }
}
