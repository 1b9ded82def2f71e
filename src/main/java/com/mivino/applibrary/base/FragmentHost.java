package com.mivino.applibrary.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Something that can host fragments and dialog fragments: an activity or a fragment.
 */
public interface FragmentHost {
    /**
     * @return the fragment manager that fragments and dialogs shown by this host go into.
     */
    FragmentManager getHostFragmentManager();

    /**
     * @return the context of this host.
     */
    Context getHostContext();
}
