/*
 * Service counterpart of BaseActivity. Task calls go to a lazily built TaskManager bound to the
 * service's own LifecycleRegistry. It hosts ActionReceivers by registering and unregistering them
 * against itself. onDestroy releases the registry in last-in, first-out order, which unregisters
 * joined receivers, before the platform teardown runs.
 */
package net.renvevan.android.libs;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

public abstract class ServiceBase extends Service
        implements ReceiverHost, TaskExecutor {

    private LifecycleRegistry registry;
    private TaskExecutor delegate;

    /**
     * Created once under the service's monitor and shared by every task call.
     */
    private TaskExecutor getDelegate () {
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

    @Override
    public final void dropReceiver (BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    @Override
    public final void addReceiver (ReceiverRegistration registration) {
        registration.registerWith(this);
    }

    @Override
    public final Task scheduleTask (ResultCallback callback) {
        return getDelegate().scheduleTask(callback);
    }

    @Override
    public final synchronized LifecycleRegistry getRegistry () {
        if (registry == null)
            registry = new LifecycleRegistry(this);
        return registry;
    }

    @Override
    public final Context getContext () {
        return this;
    }

    @Override
    public void onDestroy () {
        final LifecycleRegistry registry;
        // Read under the lock and released outside it; a registry that was never created means
        // nothing was registered.
        synchronized (this) { registry = this.registry; }
        if (registry != null) registry.releaseAll(true);
        super.onDestroy();
    }
}
