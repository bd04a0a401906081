/*
 * Task action that schedules the stored callback on the timer executor and then awaits the
 * scheduled result. As a result, execute returns only after that await call returns.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.TaskAction;
import net.renvevan.android.libs.TaskExecutor;

class DelayedStarter implements TaskAction {

	private final ResultCallback callback;

	final StatusPanel panel;

	private final TaskExecutor timer;

	DelayedStarter(StatusPanel panel, TaskExecutor timer,
			ResultCallback callback) {
		this.panel = panel;
		this.timer = timer;
		this.callback = callback;
	}

	@Override
	public void execute() {
		timer.scheduleTask(callback).await();
	}

}
