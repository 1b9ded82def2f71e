/*
 * Builds a non-cancelable alert dialog whose body is inflated from a fixed layout and whose title
 * is a fixed string; both click callbacks have empty bodies.
 */
package com.mivino.applibrary.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseAlertDialogFragment;

/**
 * {@link BlockingDialogFragment} dialog implementation
 */
public class BlockingDialogFragment extends BaseAlertDialogFragment<BlockingDialogFragment> implements DialogInterface.OnClickListener, View.OnClickListener {


    @Override
    protected void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {
        if (getArguments() != null) {

        }
        // With cancelable set to false, back presses and outside touches do not dismiss the
        // dialog.
        setCancelable(false);
        View root = inflater.inflate(R.layout.dialog_blocking_fragment, null, false);
        builder.setView(root);

        builder.setTitle("Uyarı");


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onClick(View v) {

    }
}
