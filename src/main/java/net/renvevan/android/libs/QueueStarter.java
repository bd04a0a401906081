/*
 * Registry callback that calls the entry's callback with a QueueContext built on the registry
 * passed to configure.
 */
package net.renvevan.android.libs;

class QueueStarter implements RegistryCallback {

    final QueueEntry entry;

    QueueStarter(final QueueEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void configure(final LifecycleRegistry registry) {

        this.entry.callback.accept(new QueueContext(this, registry));
    }

}
