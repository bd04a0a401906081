/*
 * Empty callback; WorkerPool queues it as the marker that wakes and ends each worker.
 */
package net.renvevan.android.libs;

class NoOpCallback implements ResultCallback {
    @Override
    public void accept(AbstractTaskContext context) {

    }
}
