package net.renvevan.android.libs;

/**
 * Sets up listeners on a registry.
 */
public interface RegistryCallback
{
    /**
     * Configures the given {@link LifecycleRegistry}.
     */
    public void configure (LifecycleRegistry registry);
}
