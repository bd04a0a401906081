/*
 * Holds one value guarded by its own monitor; set wakes every waiter and returns the old value,
 * and awaitUntil waits for such a wake-up.
 */
package net.renvevan.android.libs;

public class ValueMonitor
{
    public final Object lock;
    private Object value;

    public ValueMonitor ()
    {
        lock = this;
    }

    public ValueMonitor (Object value)
    {
        lock       = this;
        this.value = value;
    }

    public final Object get ()
    {
        synchronized (lock)
        {
            return value;
        }
    }

    public final Object set (Object newValue)
    {
        synchronized (lock)
        {
            final Object oldValue = value;
            value = newValue;
            lock.notifyAll();
            return oldValue;
        }
    }

    public final Throwable awaitUntil (WaitCondition condition)
    {
        Throwable thrown = null;

        try {
            synchronized (this)
            {
                // Waits only while test() is true, and for one notification; a null or false
                // condition returns null at once.
                if (condition == null || ! condition.test()) return null;
                wait();
            }
        }
        catch (Throwable t) { thrown = t; }

        // An interruption or other failure is returned rather than thrown; a normal wake-up gives
        // null.
        return thrown;
    }
}
