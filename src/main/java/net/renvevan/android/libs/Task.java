/*
 * Handle to queue a callback, wait for its error, or stop others first.
 */
package net.renvevan.android.libs;

public interface Task {

    Outcome enqueue();

    Outcome enqueueNow();

    Throwable await();

    Outcome cancelAll();

}
