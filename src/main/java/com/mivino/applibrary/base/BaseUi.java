package com.mivino.applibrary.base;

import android.content.Intent;

/**
 * A screen or a part of one (an activity or a fragment) that can perform {@link UiAction}s.
 *
 * @param <S> the type of this ui.
 */
public interface BaseUi<S extends BaseUi<S>> extends FragmentHost {
    /**
     * @return the activity this ui is, or is shown in.
     */
    BaseActivity<?> getBaseActivity();

    /**
     * @return the application's model.
     */
    Model getModel();

    /**
     * Performs the given action on this ui.
     */
    void onAction(UiAction action);

    /**
     * Same signature as the platform's, so activities and fragments meet it without extra code.
     */
    void startActivity(Intent intent);
}
