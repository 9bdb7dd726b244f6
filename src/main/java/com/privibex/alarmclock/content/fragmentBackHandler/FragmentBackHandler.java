/*
 * Contract for fragments that may consume a back press themselves.
 */
package com.privibex.alarmclock.content.fragmentBackHandler;

public interface FragmentBackHandler {
	/**
	 * 处理 返回键事件， 如果fragment已经处理，返回true
	 */
	boolean onBackPressed();
}
