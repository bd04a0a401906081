/*
 * Result view of a submitted callback: whether it completed, and its error.
 */
package net.renvevan.android.libs;

public interface Outcome {

    boolean isSuccess();

    Throwable getError();

}
