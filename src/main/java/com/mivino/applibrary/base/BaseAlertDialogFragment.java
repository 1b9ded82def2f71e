package com.mivino.applibrary.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivino.applibrary.util.AbstractDialogFragment;

/**
 * A dialog fragment built from an AlertDialog.Builder that subclasses fill. A touch outside the
 * dialog cancels it only while the dialog is cancelable.
 *
 * @param <S> the type of this dialog fragment.
 */
public abstract class BaseAlertDialogFragment<S extends BaseAlertDialogFragment<S>> extends AbstractDialogFragment {

    @Override
    protected final void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater, Context context) {
        // Final, so subclasses fill the builder only through the overload without a context.
        onCreateDialog(savedInstanceState, builder, inflater);
    }

    /**
     * Fills the builder of the dialog.
     */
    protected abstract void onCreateDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater);

    @Override
    protected boolean isCancelOnTouchOutside() {
        // A dialog made non-cancelable also ignores touches outside it.
        return isCancelable();
    }
}
