package net.renvevan.android.libs.preference;

import net.renvevan.android.libs.ContextProvider;

/**
 * An index into a list of choices, as the group dialog shows it.
 */
public abstract class IntPreference extends Preference {

    protected IntPreference(ContextProvider provider) {
        super(provider);
    }

    /**
     * loadIndex and save use positions in this array.
     */
    public abstract String[] getChoices();

    public abstract int loadIndex();

    public abstract boolean save(int index);

    public abstract PreferenceItem createItem(int index);
}
