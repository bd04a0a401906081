/*
 * Unit of work that FileLockGuard runs while it holds a file lock; it may throw IOException.
 */
package net.renvevan.android.libs;

import java.io.IOException;

public abstract class IoTask
{
    public abstract void run () throws IOException;
}
