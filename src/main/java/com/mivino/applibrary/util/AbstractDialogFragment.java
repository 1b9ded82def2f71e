/*
 * Builds each subclass dialog through one AlertDialog.Builder: it picks a dialog-themed context,
 * lets the subclass hook fill the builder, then creates the dialog and applies the subclass's
 * outside-touch setting.
 */
package com.mivino.applibrary.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

public abstract class AbstractDialogFragment extends DialogFragment {
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        AlertDialog.Builder builder;
        // Above API 10 the builder's own context already carries the dialog theme, while older
        // versions get an explicit Theme_Dialog wrapper so that inflated views match the dialog.
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(context);
            context = builder.getContext();
        } else {
        	context = new ContextThemeWrapper(context, android.R.style.Theme_Dialog);
            builder = new AlertDialog.Builder(context);
        }
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        onCreateDialog(savedInstanceState, builder, inflater, context);
        
        // The hook must run first, since a subclass may set the state that isCancelOnTouchOutside
        // reads.
        final Dialog instance = builder.create();
        instance.setCanceledOnTouchOutside(isCancelOnTouchOutside());
        return instance;
    }
    
    protected abstract void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater, Context context);
    protected abstract boolean isCancelOnTouchOutside();
}
