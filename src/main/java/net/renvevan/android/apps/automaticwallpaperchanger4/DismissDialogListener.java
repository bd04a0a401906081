/*
 * Result callback that dismisses its dialog when the task result arrives. It ignores the context
 * and only stores the owning task.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.gui.GuiDialog;

class DismissDialogListener implements ResultCallback {

	private final GuiDialog dialog;

	final ImageSelectionTask owner;

	DismissDialogListener(ImageSelectionTask task, GuiDialog dialog) {
		owner = task;
		this.dialog = dialog;
	}

	@Override
	public void accept(AbstractTaskContext context) {
		dialog.dismiss();
	}

}
