package net.renvevan.android.libs.wallpaper;

import android.content.Context;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.LifecycleRegistry;
import net.renvevan.android.libs.Task;
import net.renvevan.android.libs.TaskExecutor;
import net.renvevan.android.libs.TaskManager;
import net.renvevan.android.libs.bitmap.Drawer;

/**
 * What one wallpaper engine does, with the engine's tasks, timers and listeners kept in a registry
 * that is released when the engine is destroyed.
 */
public abstract class EngineDelegateBase {
    public final WallpaperEngine environment;
    private final LifecycleRegistry registry;
    private final TaskManager tasks;

    protected EngineDelegateBase(WallpaperEngine engine) {
        this.environment = engine;
        // The registry is tied to the service, and release empties it.
        this.registry = LifecycleRegistry.create(engine.getService());
        // Tasks go through the registry, so release covers them too.
        this.tasks = new TaskManager(registry);
    }

    protected abstract EngineSettings createSettings();

    protected abstract void applyLayout(CropLayout layout);

    protected abstract void setVisible(boolean visible);

    protected abstract void onRelease();

    public Context getContext() {
        return environment.getService();
    }

    public boolean isVisible() {
        return environment.visible;
    }

    /**
     * Visible and with a surface to draw on.
     */
    public boolean isActive() {
        // Both are needed; a visible engine with no surface has nothing to draw on.
        return environment.visible && environment.hasSurface();
    }

    public LifecycleRegistry getRegistry() {
        return registry;
    }

    public TaskExecutor executorFor(ExecutionMode mode) {
        return tasks.forMode(mode);
    }

    /**
     * A task that draws one frame on the surface. It runs on the engine's own worker, not on the
     * caller's, so a caller may wait for it; it draws nothing once the caller has stopped.
     */
    public Task newDrawTask(AbstractTaskContext caller, Drawer drawer) {
        return tasks.postTask(new DrawFrameCallback(caller, environment.getSurfaceHolder(), drawer));
    }

    /**
     * Final, so subclasses hook in through onRelease instead.
     */
    final void release() {
        // The subclass cleans up first, while its registered items still exist.
        onRelease();
        LifecycleRegistry.releaseAllOf(registry, true);
    }
}
