/*
 * Alert dialog that asks for a user name and password and passes them, with the IP it was created
 * for, to the hosting activity. Callers build it with create() and attach createArguments(tag,
 * ip). Pressing OK hands the entered values to BaseActivity.onLogInDialogOk.
 */
package com.mivino.applibrary.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.BaseAlertDialogFragment;

public class LoginDialogFragment extends BaseAlertDialogFragment<LoginDialogFragment>
        implements DialogInterface.OnClickListener, View.OnClickListener {
    private String tag;
    private String ip;

    /**
     * Returns an instance without arguments; unless createArguments is attached, tag and ip stay
     * null.
     */
    public static LoginDialogFragment create() {
        LoginDialogFragment instance = new LoginDialogFragment();
        return instance;
    }

    public static Bundle createArguments(String tag, String ip) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("ip", ip);
        return args;
    }

    private EditText username;
    private EditText password;

    @Override
    protected void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder dialogBuilder, LayoutInflater layoutInflater) {
        // Missing arguments leave tag and ip null, and a null ip is forwarded unchanged.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            ip = getArguments().getString("ip");
        }
        View root = layoutInflater.inflate(R.layout.login_dialog_frament, null, false);

        username = (EditText) root.findViewById(R.id.username);
        password = (EditText) root.findViewById(R.id.password);
        // Focus starts in the password field.
        password.requestFocus();
        dialogBuilder.setView(root);


        // Only a positive button is added to the dialog.
        dialogBuilder.setPositiveButton(getResources().getText(R.string.base_ok), this);
        dialogBuilder.setTitle(getResources().getString(R.string.login_dialog_title));
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {

            FragmentActivity activity = getActivity();
            // A host that is not a BaseActivity gets no callback, so the entered values are
            // discarded.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onLogInDialogOk(ip, username.getText().toString(), password.getText().toString());
            }
        } else {
            // Any other button code dismisses the dialog.
            dismiss();
        }

    }


    public interface Listener {
        void onLoginDialogResult(String tag, String username, String password, String confirm);
    }
}
