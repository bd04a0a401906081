package net.renvevan.android.libs.preference;

import java.util.Arrays;

import net.renvevan.android.libs.ContextProvider;

/**
 * One of a fixed set of values, stored by its name; getNames() labels getValues() in the same
 * order. A stored name that is none of the values reads as the default.
 */
public abstract class ChoicePreference extends Preference {

    protected ChoicePreference(ContextProvider provider) {
        super(provider);
    }

    public abstract Object getDefault();

    @Override
    public abstract Object[] getValues();

    public abstract String[] getNames();

    public String[] getLabels() {
        return getNames();
    }

    public Object getSelectedValue() {
        // With no stored name nothing matches, so the default is returned.
        final String name = provider.asObject().getString(getKey(), null);
        for (Object value : getValues()) {
            // Values are compared by toString, so each one's string must be unique and stable.
            if (value.toString().equals(name)) {
                return value;
            }
        }
        return getDefault();
    }

    public int getSelectedIndex() {
        // -1 if the selected value is not among the values.
        return Arrays.asList(getValues()).indexOf(getSelectedValue());
    }

    public boolean selectIndex(int index) {
        // The index must lie within getValues; the value is stored by its toString.
        provider.edit().putString(getKey(), getValues()[index].toString()).commit();
        return commit();
    }

    /**
     * The confirmation to show before the value at index is taken; null takes it at once.
     */
    public PreferenceItem createItem(int index) {
        return null;
    }

    @Override
    public String getSummary() {
        return getNames()[getSelectedIndex()];
    }
}
