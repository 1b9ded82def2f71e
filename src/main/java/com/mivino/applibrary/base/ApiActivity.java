package com.mivino.applibrary.base;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity of the application: while it is resumed it is the application's foreground
 * activity, and on each resume the model is told that the application's state changed.
 *
 * @param <S> the type of this activity.
 */
public abstract class ApiActivity<S extends ApiActivity<S>> extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ApiApplication app = (ApiApplication) getApplication();
        // Recorded before the model is told, so its reaction finds this screen as the foreground
        // one.
        app.onActivityResumed(this);
        app.getModel().onApplicationStatusChanged();
    }

    @Override
    protected void onPause() {
        ((ApiApplication) getApplication()).onActivityPaused(this);
        super.onPause();
    }
}
