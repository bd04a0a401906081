/*
 * Hooks that BaseActivity calls: attach on each menu creation, then inflate with recreate true on
 * create and false on prepare.
 */
package net.renvevan.android.libs;

import android.view.Menu;
import android.view.MenuItem;

public interface OptionsMenuHandler
{
    public void attach (BaseActivity activity);
    public boolean inflate (Menu menu, boolean recreate);
    public boolean selectOption (MenuItem item);
}
