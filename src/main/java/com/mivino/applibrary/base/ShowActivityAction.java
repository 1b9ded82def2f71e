package com.mivino.applibrary.base;

import android.app.Activity;
import android.content.Intent;

/**
 * An {@link UiAction} for Activity opening actions
 */
public class ShowActivityAction extends UiAction {
    //region Fields
    /**
     * The class of the activity to be opened when the action is performed.
     */
    public final Class<? extends Activity> activityClass;
    //endregion

    //region Lifecycle
    /**
     * {@inheritDoc}
     *
     * @param actionId the id of this action.
     * @param activityClass class of the activity to be opened.
     */
    public ShowActivityAction(String actionId, Class<? extends Activity> activityClass) {
        super(actionId);
        this.activityClass = activityClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(BaseUi<?> baseUi) {
        baseUi.startActivity(getIntent(baseUi));
    }
    //endregion

    //region Helpers

    /**
     *
     * @param baseUi a {@link BaseUi} on which this action should be performed.
     * @return an {@link Intent} instance for this action.
     */
    protected Intent getIntent(BaseUi<?> baseUi) {
        Intent intent = new Intent(baseUi.getHostContext(), activityClass);
        // The target activity can read which action opened it under the "actionId" extra.
        intent.putExtra("actionId", actionId);
        return intent;
    }
    //endregion
}
