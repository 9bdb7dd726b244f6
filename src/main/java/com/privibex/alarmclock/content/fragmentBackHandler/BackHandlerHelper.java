package com.privibex.alarmclock.content.fragmentBackHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Routes the back key through a fragment manager; every method answers whether the press was
 * consumed.
 */
public class BackHandlerHelper {

	/**
	 * The visible FragmentBackHandler fragments are asked first, newest first; if none consumes the
	 * press, a non-empty back stack is popped.
	 */
	public static boolean handleBackPress(FragmentManager fragmentManager) {
		List<Fragment> fragments = fragmentManager.getFragments();
		// The reverse walk is what asks the newest fragment first. Fragments that are hidden or
		// are not a FragmentBackHandler are passed over.
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment fragment = fragments.get(i);
			if (fragment.isVisible() && fragment instanceof FragmentBackHandler
					&& ((FragmentBackHandler) fragment).onBackPressed()) {
				return true;
			}
		}
		// Only this manager's own back stack is popped.
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
			return true;
		}
		return false;
	}

	public static boolean handleBackPress(Fragment fragment) {
		// Only the fragment's children are asked; the fragment itself is not.
		return handleBackPress(fragment.getChildFragmentManager());
	}

	public static boolean handleBackPress(FragmentActivity activity) {
		return handleBackPress(activity.getSupportFragmentManager());
	}
}
