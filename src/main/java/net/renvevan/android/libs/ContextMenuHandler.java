/*
 * Hooks that BaseActivity calls to fill a context menu and to handle a chosen item; a true result
 * marks the item as handled.
 */
package net.renvevan.android.libs;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

public interface ContextMenuHandler
{
    public void onCreateContextMenu (ContextMenu menu, View view);
    public boolean selectContextItem (MenuItem item);
}
