package com.mivino.applibrary.base;

import android.app.Activity;

/**
 * An {@link UiAction} for Activity opening actions with call back method
 */
public class ShowActivityForResultAction extends ShowActivityAction {
    //region Lifecycle
    /**
     * {@inheritDoc}
     */
    public ShowActivityForResultAction(String actionId, Class<? extends Activity> activityClass) {
        super(actionId, activityClass);
    }
    //endregion

    //region Helpers
    /**
     * It is used to receive the target answer from target activity.
     *
     * @return request code for this activity's call back method.
     */
    public int getRequestCode() {
        // Example: hashCode -5 becomes 5, then 6, masked to 6. The mask keeps the code within 16
        // bits as the support FragmentActivity requires. Integer.MIN_VALUE stays negative after
        // negation, but the mask still yields a value in 0..65535. Different ids may collide.
        int clamped = actionId.hashCode();
        clamped = clamped < 0 ? -clamped : clamped;
        clamped++;
        clamped = 0xFFFF & clamped;
        return clamped;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(BaseUi<?> baseUi) {
        // Started from the activity, so the result arrives in the activity's onActivityResult, not
        // a fragment's.
        baseUi.getBaseActivity().startActivityForResult(getIntent(baseUi), getRequestCode());
    }
    //endregion
}
