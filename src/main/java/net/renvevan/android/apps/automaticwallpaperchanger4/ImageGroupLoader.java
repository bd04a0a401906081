/*
 * Starts group scans on the panel's isolated executor; each load posts and enqueues a new
 * ImageGroupQuery.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.TaskExecutor;

final class ImageGroupLoader {
    final ConfigPanel panel;
    final TaskExecutor loader;

    public ImageGroupLoader(final ConfigPanel panel) {
        this.panel = panel;
        this.loader = panel.forMode(ExecutionMode.ISOLATED);
    }

    void loadFrom(final WallpaperState state) {
        // The saved state of the count-selected option becomes showAll.
        load(state.getCountSelectedItem().isSaved());
    }

    void load(final boolean showAll) {
        loader.postTask(new ImageGroupQuery(panel, showAll)).enqueue();
    }
}
