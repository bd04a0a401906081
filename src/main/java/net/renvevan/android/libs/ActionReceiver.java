/*
 * Dispatches broadcasts by spec: each ReceiverSpec's fields are split into parallel arrays that
 * share an index, register builds an IntentFilter from the spec names and hands this receiver to a
 * ReceiverHost, and onReceive finds the first spec whose name equals the incoming action. A
 * matching spec either starts a component through StartAction or runs its ResultCallback through
 * TaskManager. The receiver also joins the host's LifecycleRegistry, so releasing that registry
 * unregisters it. register must run before release, because release dereferences the host.
 */
package net.renvevan.android.libs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ActionReceiver extends BroadcastReceiver implements Releasable
{
    private       RegistrationHandle registration;
    private       ReceiverHost       host;
    private final Class              targetClass;
    private final String []          targetActions;
    private final String []          actions;
    private final ReceiveGuard []    guards;
    private final Class []           classes;
    private final ResultCallback[]   callbacks;

    /**
     * Copies each spec's fields into slot i of the matching array, so index i in every array
     * describes the same spec. An empty specs list gives zero-length arrays and a receiver that
     * matches nothing.
     */
    public ActionReceiver (Class targetClass, ReceiverSpec ... specs)
    {
        this.targetClass = targetClass;

        final int n = specs.length;

        targetActions = new String[n];
        actions    = new String[n];
        guards     = new ReceiveGuard[n];
        classes    = new Class[n];
        callbacks  = new ResultCallback[n];

        for (int i=0; i != n; ++i) {
            targetActions[i] = specs[i].action;
            actions   [i] = specs[i].name;
            guards    [i] = specs[i].guard;
            classes   [i] = specs[i].type;
            callbacks [i] = specs[i].callback;
        }
    }

    public ActionReceiver register (ReceiverHost host)
    {
        final IntentFilter filter = new IntentFilter();

        for (String s : actions)
            filter.addAction(s);

        this.host = host;
        // Joins the host's registry so that releasing the registry calls release() here, which
        // unregisters from the host.
        registration = this.host.getRegistry().addListener(this);
        this.host.addReceiver(new ReceiverRegistration(this, filter));

        return this;
    }

    protected void onActionStart (StartAction action)
    {}
    /**
     * @see net.renvevan.android.libs.Releasable#release
     */
    @Override
    public RegistrationHandle release ()
    {
        // Unregistering errors are swallowed, so the fields are still cleared and the handle is
        // still returned.
        try { host.dropReceiver(this); }
        catch (Throwable e) {}

        final RegistrationHandle registration = this.registration;

        this.registration = null;
        host = null;

        return registration;
    }

    @Override
    public void onReceive (Context context, Intent intent)
    {
        if (context == null || intent == null) return;
        final String action = intent.getAction();
        if (action == null) return;

        for (int i=0,n=targetActions.length; i != n; ++i)
        {
            // Matches on the spec name used in the filter; targetActions holds the action to
            // start, which can differ from it.
            if (! (action.equals(actions[i])) ) continue;
            final StartAction startAction = new StartAction(context, intent, false);
            final ReceiveGuard guard = guards[i];
            // A rejecting guard ends dispatch, so later specs with the same name are not tried.
            if (guard != null && ! (guard.accept(startAction)) ) return;
            onActionStart(startAction);

            if (callbacks[i] == null)
            {
                final Class target = classes[i];
                // A spec without its own class falls back to the receiver-wide targetClass.
                startAction.setActionTarget(targetActions[i], (target == null) ? targetClass : target).startDefault();
            }
            else {
                final ResultCallback callback = callbacks[i];
                if (callback != null) TaskManager.execute(context, callback);
            }

            // Only the first matching spec is handled.
            return;
        }
    }

}
