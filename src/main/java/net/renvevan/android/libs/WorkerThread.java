/*
 * Thread whose whole body is the worker's processQueue loop and its cleanup.
 */
package net.renvevan.android.libs;

class WorkerThread extends Thread {

    final ThreadWorker worker;

    WorkerThread(final ThreadWorker owner) {
        this.worker = owner;
    }

    @Override
    public final void run() {
        this.worker.processQueue();
    }

}
