/*
 * Actions a GridDialog cell tap triggers: position 0 calls create, and every other position calls
 * switchList.
 */
package com.privibex.alarmclock.content.gridDialog;

public interface RefreshCallback {
    public void create();
    public void switchList();
}
