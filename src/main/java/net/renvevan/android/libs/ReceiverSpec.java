/*
 * Describes one broadcast for ActionReceiver: name is matched against the incoming action, and
 * then action is started or callback runs.
 */
package net.renvevan.android.libs;

public final class ReceiverSpec
{
    public final String action, name;
    public final ReceiveGuard guard;
    public final Class type;
    public final ResultCallback callback;

    public ReceiverSpec (String name)
    {
        action = name; this.name = name; guard = null; this.type = null; this.callback = null;
    }

    public ReceiverSpec (String name, ResultCallback callback)
    {
        // The action stays null because ActionReceiver runs the callback instead of starting
        // anything.
        action = null; this.name = name; guard = null; this.type = null; this.callback = callback;
    }
}
