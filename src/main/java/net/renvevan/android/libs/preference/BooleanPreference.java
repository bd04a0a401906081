/*
 * A stored on/off setting whose writes are followed by the commit hook.
 */
package net.renvevan.android.libs.preference;

import net.renvevan.android.libs.ContextProvider;

/**
 * An on or off setting.
 */
public abstract class BooleanPreference extends Preference {

    protected BooleanPreference(ContextProvider provider) {
        super(provider);
    }

    protected abstract boolean getDefault();

    public boolean isSaved() {
        // getDefault is the fallback when nothing is stored under the key.
        return provider.asObject().getBoolean(getKey(), getDefault());
    }

    public void persist(boolean value) {
        provider.edit().putBoolean(getKey(), value).commit();
        // The hook runs only after the value is written.
        commit();
    }
}
