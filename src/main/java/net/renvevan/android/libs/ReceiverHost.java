/*
 * Component that an ActionReceiver registers with; it supplies the LifecycleRegistry and registers
 * or unregisters the receiver.
 */
package net.renvevan.android.libs;

import android.content.BroadcastReceiver;

public interface ReceiverHost
{
    public void dropReceiver (BroadcastReceiver receiver);

    public void addReceiver (ReceiverRegistration registration);

    public LifecycleRegistry getRegistry ();
}
