/*
 * Supplies an array of objects from a given offset; ArrayConverter reads it.
 */
package net.renvevan.android.libs;

public abstract class ArraySource
{
    public abstract Object[] fetch (int offset);
}
