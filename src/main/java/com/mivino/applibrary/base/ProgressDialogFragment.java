/*
 * Progress dialog shown full screen with no title and a transparent background. show creates a
 * bare instance and adds it to the host's fragment manager under the given tag. Touches outside do
 * not cancel it, but when it is cancelled another way the parent that implements Listener gets the
 * tag, so callers can tell which dialog was cancelled.
 */
package com.mivino.applibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;

import com.mivino.applibrary.R;
import com.mivino.applibrary.util.FragmentUtilities;

import javax.annotation.Nullable;

public final class ProgressDialogFragment extends DialogFragment {

    //region Inner Types
    public interface Listener {
        void onProgressDialogCancelled(String tag);
    }
    //endregion

    //region Construct
    public static <A extends FragmentHost & Listener> void show(FragmentHost h,@Nullable final String tag) {
        // No arguments are set. The tag alone identifies the dialog, and a null tag reaches the
        // listener as null.
        final ProgressDialogFragment instance = new ProgressDialogFragment();
        FragmentManager manager = h.getHostFragmentManager();
        instance.show(manager, tag);
    }
    //endregion

    //region Overrides
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // When no parent is found as a Listener, the cancellation goes unreported.
        Listener listener = FragmentUtilities.getGetFragmentParentAs(
                this,
                Listener.class);
        if (listener != null) {
            listener.onProgressDialogCancelled(getTag());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // On API 10 and below the context is wrapped in the platform dialog theme before the
        // dialog is built.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            context = new ContextThemeWrapper(
                    context,
                    android.R.style.Theme_Dialog);
        }
        Dialog progressDialog = new Dialog(context);
        // requestFeature must come before setContentView, or the window throws.
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog.setContentView(R.layout.progress_dialog_fragment);

        // Transparent so only the layout's own content shows over the activity.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stops outside touches from cancelling. The back key can still cancel and reach onCancel.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }


    //endregion


}
