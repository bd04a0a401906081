package net.renvevan.android.libs.preference;

import net.renvevan.android.libs.ContextProvider;

/**
 * A value chosen from a list of names, as the collection dialog shows it.
 */
public abstract class ListPreference extends Preference {

    protected ListPreference(ContextProvider provider) {
        super(provider);
    }

    public abstract String[] getNames();

    /**
     * Position in getNames of the current value.
     */
    public abstract int findSelectedIndex();

    public abstract boolean setValueAt(int index);

    public abstract PreferenceItem createItem(int index);
}
