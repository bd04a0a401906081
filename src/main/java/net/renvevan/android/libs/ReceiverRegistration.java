/*
 * Pairs a receiver with its IntentFilter so a host can register both with a Service later.
 */
package net.renvevan.android.libs;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRegistration
{
    private final BroadcastReceiver receiver;
    private final IntentFilter      filter;

    ReceiverRegistration (BroadcastReceiver receiver, IntentFilter filter)
    {
        this.receiver = receiver; this.filter = filter;
    }

    public void registerWith (Service service)
    {
        // Registers through the Service's context; ServiceBase.dropReceiver undoes this
        // registration.
        service.registerReceiver(receiver, filter);
    }
}
