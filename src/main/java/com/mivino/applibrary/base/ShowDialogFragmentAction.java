package com.mivino.applibrary.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

/**
 * An {@link UiAction} for Dialog fragment opening actions
 */
public class ShowDialogFragmentAction extends UiAction {

    //region Fields
    private final Class<? extends DialogFragment> dialogFragmentClass;
    private final Bundle arguments;
    private final String tag;
    //endregion

    //region Lifecycle

    /**
     * {@inheritDoc}
     *
     * @param actionId the id of this action.
     * @param dialogFragmentClass class of the dialog fragment to be opened.
     * @param arguments arguments for the dialog fragment.
     * @param tag tag is assigned to dialog fragment which is open with this action.
     */
    public ShowDialogFragmentAction(String actionId, Class<? extends DialogFragment> dialogFragmentClass, Bundle arguments, String tag) {
        super(actionId);

        this.dialogFragmentClass = dialogFragmentClass;
        this.arguments = arguments;
        this.tag = tag;
    }
    //endregion

    @Override
    protected void perform(BaseUi<?> baseUi) {
        try {
            // newInstance needs a public no-argument constructor; any failure is only logged and
            // no dialog appears.
            DialogFragment dialogFragment = dialogFragmentClass.newInstance();
            // A null bundle leaves the fragment without arguments.
            dialogFragment.setArguments(arguments);
            // The tag lets the host find or dismiss the dialog later; showing twice with the same
            // tag adds two fragments.
            dialogFragment.show(baseUi.getHostFragmentManager(), tag);
        }
        catch (Exception ex) {
            Log.e("Base", "Couldn't show dialog fargment", ex);
        }
    }
}
