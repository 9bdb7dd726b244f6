/*
 * Fragment base whose final back handler first asks the overridable interceptBackPressed hook,
 * then BackHandlerHelper.handleBackPress, and reports true once either handles it.
 */
package com.privibex.alarmclock.content.fragmentBackHandler;

import androidx.fragment.app.Fragment;

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {
	
	@Override
	final public boolean onBackPressed() {
		return interceptBackPressed() || BackHandlerHelper.handleBackPress(this);
	}

	public boolean interceptBackPressed() {
		return false;
	}
}
