/*
 * Mode flag: isolated asks ThreadWorker.forMode for a worker in its own child pool, and shared
 * asks for one from the manager's pool.
 */
package net.renvevan.android.libs;

public class ExecutionMode {

    public static final ExecutionMode SHARED = new ExecutionMode(false);
    public static final ExecutionMode ISOLATED = new ExecutionMode(true);

    public boolean isolated = false;

    public ExecutionMode(final boolean isolated) {
        this.isolated = isolated;
    }

}
