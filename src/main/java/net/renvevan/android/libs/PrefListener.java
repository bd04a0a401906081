package net.renvevan.android.libs;

import android.content.SharedPreferences;

/**
 * Forwards preference changes to a callback until released.
 */
final class PrefListener implements SharedPreferences.OnSharedPreferenceChangeListener,
        Releasable
{
	final Package                 owner;
	private final RegistrationHandle registration;
	private final Callback prefs;

	PrefListener (Package owner, LifecycleRegistry registry, Callback prefs)
	{
		this.owner   = owner;
		registration = registry.addListener(this);
		this.prefs   = prefs;
	}

	/**
	 * Stops listening and returns the handle so the registry can remove this listener.
	 */
	@Override
	public final RegistrationHandle release ()
	{
		owner.prefs.unregisterOnSharedPreferenceChangeListener(this);
		return registration;
	}

	/**
	 * Only the changed key is forwarded.
	 */
	@Override
	public final void onSharedPreferenceChanged (SharedPreferences prefs, String key)
	{
		this.prefs.accept(key);
	}
}
