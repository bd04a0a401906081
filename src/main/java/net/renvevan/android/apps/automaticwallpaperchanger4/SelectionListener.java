/*
 * Callback that receives a checkbox's checked state when it is committed.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

interface SelectionListener
{
	void onCheckedChange(boolean checkedState);
}
