/*
 * Forwards the keys of changed shared preferences to a Callback. It joins a LifecycleRegistry, so
 * releasing that registry unregisters it from the owner's preferences.
 */
package net.renvevan.android.libs;

import android.content.SharedPreferences;

final class PrefListener implements SharedPreferences.OnSharedPreferenceChangeListener,
        Releasable
{
	final Package                 owner;
	private final RegistrationHandle registration;
	private final Callback callback;

	PrefListener (Package owner, LifecycleRegistry registry, Callback callback)
	{
		this.owner   = owner;
		// The handle is kept so release can return it, which lets the registry release that handle
		// too.
		registration = registry.addListener(this);
		this.callback = callback;
	}

	@Override
	public final RegistrationHandle release ()
	{
		owner.prefs.unregisterOnSharedPreferenceChangeListener(this);
		return registration;
	}

	@Override
	public final void onSharedPreferenceChanged (SharedPreferences prefs, String key)
	{
		callback.accept(key);
	}
}
