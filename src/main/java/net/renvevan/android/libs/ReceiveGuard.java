/*
 * Filter that ActionReceiver checks for each spec; returning false stops handling of the
 * broadcast.
 */
package net.renvevan.android.libs;

public interface ReceiveGuard
{
    public boolean accept (StartAction action);
}
