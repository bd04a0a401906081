/*
 * Empty abstract base class with no members or behavior of its own.
 */
package net.renvevan.android.libs;

public abstract class BaseMarker
{

}
