/*
 * Activity base that routes task calls to a lazily built TaskManager tied to its own
 * LifecycleRegistry. It forwards activity results, context menus and options menus to optional
 * handlers held in package-visible fields. onCreate gives subclasses the saved state, wrapped as a
 * BundleVariantObject, and the launching intent's extras through onStartAction. onDestroy releases
 * everything registered with the registry in last-in, first-out order before the platform teardown
 * runs. The lifecycle callbacks shown are final, so subclasses customize through onStartAction,
 * createOptionsMenuHandler and the handler fields.
 */
package net.renvevan.android.libs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import net.renvevan.android.libs.gui.ViewFinder;

public abstract class BaseActivity extends Activity implements TaskExecutor
{
    private LifecycleRegistry registry;
    private TaskExecutor      delegate;
    private ViewFinder        views;

    ActivityResultHandler resultHandler;
    ContextMenuHandler contextMenuHandler;
    OptionsMenuHandler optionsMenuHandler;

    /**
     * Built on first use under the activity's monitor, which the synchronized getRegistry also
     * uses, so concurrent callers share one TaskManager bound to the same registry.
     */
    private TaskExecutor getDelegate ()
    {
        synchronized (this) {
            if (delegate == null)
                delegate = new TaskManager(getRegistry());
            return delegate;
        }
    }

    @Override
    public final TaskExecutor forMode (ExecutionMode mode) {
        return getDelegate().forMode(mode);
    }

    @Override
    public final Task postTask (ResultCallback callback) {
        return getDelegate().postTask(callback);
    }

    protected abstract void onStartAction (VariantObject savedState,
                                           VariantObject extras);

    @Override
    public final Task scheduleTask (ResultCallback callback) {
        return getDelegate().scheduleTask(callback);
    }

    /**
     * Called on every onCreateOptionsMenu; returning null keeps the platform's default menu
     * result.
     */
    protected OptionsMenuHandler createOptionsMenuHandler ()
    {
        return null;
    }

    public final synchronized LifecycleRegistry getRegistry ()
    {
        if (registry == null)
            registry = new LifecycleRegistry(this);
        return registry;
    }

    /**
     * Wraps the current intent on each call, so a later setIntent is seen; gives null when
     * getIntent() gives null.
     */
    public final StartAction getStartAction () {
        final Intent intent = getIntent();
        return (intent == null) ? null : new StartAction(this, intent, false);
    }

    public final VariantObject getStartActionExtras () {
        final StartAction action = getStartAction();
        return (action == null) ? null : action.asObject();
    }

    @Override
    public final Context getContext () {
        return this;
    }

    /**
     * Finder over the view set by setContentLayout or setViewWrapper.
     */
    public final ViewFinder views () {
        return views;
    }

    protected final void setContentLayout (int layoutId) {
        // Inflated with no parent, so the layout root's parameters are not resolved against a
        // container.
        setViewWrapper(getLayoutInflater().inflate(layoutId, null));
    }

    protected final void setViewWrapper (View view) {
        setContentView(view);
        views = new ViewFinder(view);
    }

    @Override
    protected final void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler != null)
            resultHandler.onResult(this, requestCode, resultCode, data);
    }

    @Override
    public final boolean onContextItemSelected (MenuItem item)
    {
        // The handler gets the first chance, and the platform default runs only when the handler
        // is absent or returns false.
        return (contextMenuHandler != null &&
                contextMenuHandler.selectContextItem(item))
                ? true : super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch passes null saved state, and the extras are null when there is no intent.
        onStartAction(
                (savedInstanceState == null)
                        ? null : new BundleVariantObject(savedInstanceState), getStartActionExtras());
    }

    @Override
    public final void onCreateContextMenu (ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
    {
        super.onCreateContextMenu(menu, view, info);
        if (contextMenuHandler != null)
            contextMenuHandler.onCreateContextMenu(menu, view);
    }

    @Override
    public final boolean onCreateOptionsMenu (Menu menu) {
        // The handler is recreated and reattached every time the menu is created, replacing any
        // earlier one.
        optionsMenuHandler = createOptionsMenuHandler();
        if (optionsMenuHandler != null)
            optionsMenuHandler.attach(this);
        boolean created = super.onCreateOptionsMenu(menu);
        return (optionsMenuHandler == null) ? created : optionsMenuHandler.inflate(menu, true);
    }

    @Override
    public void onDestroy ()
    {
        final LifecycleRegistry registry;
        // The field is copied under the lock so that release runs without holding the activity's
        // monitor; a registry that was never created means nothing to release.
        synchronized (this) { registry = this.registry; }
        if (registry != null) registry.releaseAll(true);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected (MenuItem item)
    {
        return (optionsMenuHandler != null &&
                optionsMenuHandler.selectOption(item))
                ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu (Menu menu) {
        boolean prepared = super.onPrepareOptionsMenu(menu);
        // When a handler exists, its inflate result with recreate false replaces the platform's
        // return value.
        return (optionsMenuHandler == null) ? prepared : optionsMenuHandler.inflate(menu, false);
    }
}
