/*
 * Interface that adds nothing to ContentOps; implementing it only supplies the type.
 */
package net.renvevan.android.libs;

public interface ManagedStore extends ContentOps
{
}
