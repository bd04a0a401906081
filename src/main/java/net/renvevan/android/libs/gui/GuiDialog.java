/*
 * AlertDialog subclass whose setters return the dialog so factory code can chain them. Button
 * setters wire a single OK button with a cancel listener, a cancel button tied to a result
 * callback, or yes/no buttons tied to a choice handler. A progress panel, if set, is dismissed
 * when the dialog stops, and unless wrapWidth is set the window is widened to its parent's width
 * when created.
 */
package net.renvevan.android.libs.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class GuiDialog extends AlertDialog {

  /**
   * Wraps the view given to setContent; each call replaces it.
   */
  private ViewFinder contentHolder;

  /**
   * Set by DialogFactory for check dialogs; onStop clears it and dismisses it.
   */
  ProgressPanelBase panel;

  /**
   * While false, onCreate widens the window to match its parent.
   */
  private boolean wrapWidth;

  public GuiDialog(Context context) {
    super(context);
  }

  private void setButtons(DialogInterface.OnClickListener listener, int okButtonId, int cancelButtonId) {
    final Context context = getContext();
    // A zero id means no custom label, so the platform yes and no strings are used;
    // setConfirmButtons(cb, 0, 0) gives yes and no.
    final int cancelText = cancelButtonId == 0 ? android.R.string.no : cancelButtonId;
    final int okText = okButtonId == 0 ? android.R.string.yes : okButtonId;
    setButton(DialogInterface.BUTTON_POSITIVE, context.getText(okText), listener);
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(cancelText), listener);
  }

  public ProgressPanelBase getPanel() {
    return panel;
  }

  public GuiDialog setOkButton(
      DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
    // This two-argument overload sets the positive button.
    setButton(getContext().getText(android.R.string.ok), listener);
    setOnCancelListener(cancelListener);
    return this;
  }

  public GuiDialog setContent(View content) {
    contentHolder = new ViewFinder(content);
    setView(content);
    return this;
  }

  public GuiDialog setTitleText(CharSequence title) {
    if (title != null) {
      setTitle(title);
    }
    return this;
  }

  public GuiDialog setResultCallback(DialogResultCallback callback) {
    if (callback == null) {
      setCancelable(false);
    }
    else {
      setCancelable(true);
      final ConfirmDialogListener listener = new ConfirmDialogListener(callback);
      // Uses the positive-button slot, so it replaces any button set earlier by setOkButton.
      setButton(getContext().getText(android.R.string.cancel), listener);
      setOnCancelListener(listener);
    }
    return this;
  }

  public GuiDialog setConfirmCallback(ChoiceHandler callback) {
    return setConfirmButtons(callback, android.R.string.yes, android.R.string.no);
  }

  public GuiDialog setConfirmButtons(ChoiceHandler callback, int yesButtonId, int noButtonId) {
    setButtons(new ChoiceDialogListener(callback), yesButtonId, noButtonId);
    // Confirm dialogs cannot be cancelled with back, so only the buttons close them.
    setCancelable(false);
    return this;
  }

  public GuiDialog setMessageText(CharSequence message) {
    if (message != null) {
      setMessage(message);
    }
    return this;
  }

  /** {@inheritDoc} */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!wrapWidth) {
      // MATCH_PARENT makes the dialog window as wide as its parent instead of wrapping its
      // content.
      getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onStop() {
    super.onStop();
    // Clears the field before dismissing, so a later onStop finds null and does not dismiss the
    // same panel again.
    final ProgressPanelBase view = panel;
    panel = null;
    if (view != null) {
      view.dismiss();
    }
  }

}
