/*
 * Screen that shows the stored user's email and URL and can check a typed email address. On
 * creation it binds three views and then loads the user record via RealmManager.getUserDetail(),
 * copying each non-empty field into its text view; a null record leaves the views as inflated. The
 * email check reads the edit field and shows one error dialog for an empty or malformed address,
 * returning true only when both tests pass.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.database.RegisteredUser;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

public class AccountDetailActivity extends BaseActivity<AccountDetailActivity> {

    private RegisteredUser userDetail;

    private EditText emailEditText;
    private TextView emailTextView;
    private TextView urlTextView;
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);

        this.emailTextView = (TextView) findViewById(R.id.emailTextView);
        this.urlTextView = (TextView) findViewById(R.id.urlTextView);
        this.emailEditText = (EditText) findViewById(R.id.emailEditText);
        // The views must be bound before this call, since it writes straight into them.
        retrieveUserDetails();
    }

    void retrieveUserDetails(){
        this.userDetail = RealmManager.getUserDetail();
        if(userDetail != null) {
            String email = userDetail.getEmail();
            String url = userDetail.getUrl();

            // Null or empty values are skipped, so the layout's default text stays in place.
            if (!ValidationUtilities.isNullOrEmpty(email)) this.emailTextView.setText(email.toString());
            if (!ValidationUtilities.isNullOrEmpty(url)) this.urlTextView.setText(url.toString());
        }
    }

    private boolean isValid() {
        boolean result = false;

        String email = emailEditText.getText().toString();

        // Emptiness is tested first, so an empty field gets its own message rather than the
        // invalid-format one.
        if(ValidationUtilities.isNullOrEmpty(email)) {
            MessageDialogFragment.show(getHostFragmentManager(), "email2ErrorDialog", 0, getString(R.string.error), getString(R.string.email_cannot_be_empty), getString(R.string.base_ok), null, null);
        }
        else if(!ValidationUtilities.isEmailValid(email)) {
            MessageDialogFragment.show(getHostFragmentManager(), "emailErrorDialog", 0, getString(R.string.error), getString(R.string.email_is_not_valid), getString(R.string.base_ok), null, null);
        }
        else {
            result = true;
        }

        return result;
    }

}
