package com.mivino.applibrary.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Something that can show a dialog fragment: an activity or a fragment.
 */
public interface FragmentHost {

    /**
     * Dialog fragments are added through this manager.
     */
    FragmentManager getHostFragmentManager();

    Context getHostContext();
}
