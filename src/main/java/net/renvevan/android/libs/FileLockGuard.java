/*
 * Opens the file for reading and takes a shared lock over its whole range before running the
 * IoTask. The result tells whether the task got to run, not whether it succeeded.
 */
package net.renvevan.android.libs;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.FileLock;

/**
 * Runs a task while holding a shared file lock.
 */
public abstract class FileLockGuard
{
    public static final boolean tryLockAndRun (IoTask task, File file)
    {
        boolean locked = false;

        if (file != null)
            try (final FileInputStream fis = new FileInputStream(file))
            {
                // lock() blocks until no conflicting exclusive lock is held; a shared lock needs a
                // readable channel, which the input stream provides.
                final FileLock lock = fis.getChannel().lock(0L, Long.MAX_VALUE, true);

                if (lock != null && file.canRead())
                {
                    locked = true;
                    // Task failures are swallowed, so the lock is still released and true is still
                    // returned.
                    try { task.run(); }
                    catch (Throwable e) {}
                    lock.release();
                }
            }
            catch (Throwable throwable) {}

        return locked;
    }
}
