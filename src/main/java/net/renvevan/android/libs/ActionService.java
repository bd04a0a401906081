/*
 * Base service that calls initService after the platform creates it and releaseService after it is
 * destroyed. Both binding and start requests go to createBinder, with a StartAction built from a
 * copy of the intent and a flag telling which path it came from. While createBinder runs, the
 * intent's action is held in a field so that isAction can test it. onStart puts the previous
 * action back afterwards, while onBind leaves its action in place.
 */
package net.renvevan.android.libs;

import android.content.Intent;
import android.os.IBinder;

public abstract class ActionService extends ServiceBase {

    protected abstract IBinder createBinder(final StartAction params, final boolean binding);

    protected abstract void initService();

    protected abstract void releaseService();

    @Override
    public final void onCreate() {
        super.onCreate();
        initService();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseService();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        synchronized (this) {
            action = intent.getAction();
            return createBinder(new StartAction(this, intent, true), true);
        }
    }

    @Override
    public final void onStart(final Intent intent, final int startId) {
        super.onStart(intent, startId);
        synchronized (this) {
            final String oldAction = action;
            action = intent == null ? null : intent.getAction();
            // A null intent gets an empty StartAction. On this path the returned binder is
            // ignored.
            createBinder(intent == null ? new StartAction(this) : new StartAction(this, intent, true), false);
            action = oldAction;
        }
    }

    protected final boolean isAction(final String name) {
        // Returns false when no action is held, because name is compared against a possibly null
        // field. name itself must not be null.
        return name.equals(action);
    }

    private String action;
}
