package net.renvevan.android.libs.preference;

import android.content.Context;

import net.renvevan.android.libs.ContextProvider;

/**
 * One setting kept in the provider's store under getKey(), shown in the row whose view id is
 * getLayoutId(). commit() is the hook run after each write.
 */
public abstract class Preference {
    /**
     * Package-private, so subclasses here read and write through the same store.
     */
    final ContextProvider provider;

    protected Preference(ContextProvider provider) {
        this.provider = provider;
    }

    protected abstract String getKey();

    /**
     * 0 means the preference has no title of its own.
     */
    protected abstract int getTitleResId();

    public abstract int getLayoutId();

    protected abstract boolean commit();

    protected abstract Object[] getValues();

    public abstract String getSummary();

    public String getTitle() {
        final int resId = getTitleResId();
        // Zero yields null, which ClickItem takes as keeping its current title.
        return resId == 0 ? null : getContext().getString(resId);
    }

    public Context getContext() {
        return provider.getContext();
    }

    protected String[] loadStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }
}
