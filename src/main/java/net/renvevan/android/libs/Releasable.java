/*
 * Something a LifecycleRegistry disposes of; the registry then releases any handle it returns.
 */
package net.renvevan.android.libs;

public interface Releasable
{
    public RegistrationHandle release ();
}
