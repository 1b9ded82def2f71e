package com.mivino.applibrary.base;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import javax.annotation.concurrent.Immutable;

/**
 * An {@link UiAction} for external web page open actions
 */
@Immutable
public class OpenUrlAction extends UiAction{

    private String url;
    //region Lifecycle
    /**
     * {@inheritDoc}
     *
     * @param actionId the id of this action.
     * @param url URL to be opened by the new activity.
     */
    public OpenUrlAction(String actionId, String url) {
        // The url is appended to the id, so each URL yields a distinct action id.
        super(actionId+"-"+url);
        this.url=url;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform(BaseUi<?> baseUi) {
        try {
            // Any failure, including no activity able to handle the intent, is turned into a toast
            // instead of a crash.
            Intent intent = getIntent(baseUi);
            baseUi.startActivity(intent);
        }
        catch (Exception e){
            Toast.makeText(baseUi.getBaseActivity(), "Bir Hata Oluştu...", Toast.LENGTH_LONG).show();

        }
    }
    //endregion

    //region Helpers

    /**
     *
     * @param baseUi a {@link BaseUi} on which this action should be performed.
     * @return an {@link Intent} instance for this action.
     */
    protected Intent getIntent(BaseUi<?> baseUi) {
        Intent externalIntent= new Intent(Intent.ACTION_VIEW);
        // No explicit type is set, so any activity that handles the URL's scheme can match.
        externalIntent.setData(Uri.parse(url));

        return externalIntent;
    }
    //endregion
}
