/*
 * Finds the nearest host of a requested type for a fragment; dialogs use it to reach their result
 * listener.
 */
package com.mivino.applibrary.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import javax.annotation.CheckForNull;

public final class FragmentUtilities {
	private FragmentUtilities() {
		
	}

	@CheckForNull
	public static <T> T getGetFragmentParentAs(Fragment fragment, final Class<T> tClass) {
		return getGetFragmentParentAs(fragment, tClass, false);
	}
	
	@CheckForNull
	public static <T> T getGetFragmentParentAs(Fragment fragment, final Class<T> tClass, boolean searchParentsParents) {
		Fragment parentFragment = fragment.getParentFragment();
		
		// The activity is checked only when no parent fragment exists; with searchParentsParents
		// the walk climbs fragments until one matches, or the topmost falls back to its activity.
		if (parentFragment == null) {
			FragmentActivity parent = fragment.getActivity();
			
			if (tClass.isInstance(parent)) {
				return tClass.cast(parent);
			}
		}
		else if (tClass.isInstance(parentFragment)) {
			return tClass.cast(parentFragment);
		}
		else {
			if (searchParentsParents) {
				return getGetFragmentParentAs(parentFragment, tClass, searchParentsParents);
			}
		}
		
		return null;
	}
}
