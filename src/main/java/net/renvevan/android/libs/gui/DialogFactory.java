/*
 * Builds the library's dialogs as GuiDialog instances by chaining the dialog's fluent setters.
 * Choice dialogs put a single-choice list of labels under a title with an OK button; a tapped row
 * passes an optional CheckGate, then the dialog listener's target must accept the index before the
 * handler is told and the dialog closes. The item, collection and group variants take the title,
 * labels and current index from a preference and pair it with a matching gate and callback. Check
 * dialogs hold a progress panel that the dialog dismisses when it stops, and confirm dialogs show
 * a preference item's title and summary with yes/no buttons.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;

import net.renvevan.android.libs.preference.ChoicePreference;
import net.renvevan.android.libs.preference.IntPreference;
import net.renvevan.android.libs.preference.ListPreference;
import net.renvevan.android.libs.preference.PreferenceItem;

public final class DialogFactory {

  /**
   * Returns null when there is no context or the resource id is 0, and setTitleText then leaves
   * the title unset.
   */
  private static String getText(Context context, int res) {
    return context == null || res == 0 ? null : context.getString(res);
  }

  public static GuiDialog createDialog(Context context) {
    return new GuiDialog(context);
  }

  public static GuiDialog createTitledDialog(Context context, CharSequence title) {
    return createDialog(context).setTitleText(title);
  }

  private static GuiDialog createButtonedDialog(
      DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener,
      Context context, CharSequence title) {
    return createTitledDialog(context, title).setOkButton(listener, cancelListener);
  }

  public static GuiDialog createChoiceDialogById(CheckGate gate, AlertHandler handler,
      Context context, int titleRes, CharSequence[] labels, int checkedIndex) {
    return createChoiceDialog(gate, handler, context, getText(context, titleRes), labels, checkedIndex);
  }

  public static GuiDialog createChoiceDialog(CheckGate gate, AlertHandler handler,
      Context context, CharSequence title, CharSequence[] labels, int checkedIndex) {
    // No labels means no dialog, so callers get null and must check it before calling show.
    if (labels == null || labels.length == 0) {
      return null;
    }
    final AlertDialogListener listener = new AlertDialogListener(handler);
    // One listener serves both the OK button and cancellation.
    final GuiDialog dialog = createButtonedDialog(listener, listener, context, title);
    final ListItem item = new ListItem(context);
    item.setChoiceMode(0);
    // The handler starts with checkedIndex marked and closes the dialog itself once a row is
    // accepted, which is why it needs the dialog built above.
    return dialog.setContent(item.setup(new ArrayItemProvider(labels),
        new ListChoiceHandler(gate, checkedIndex, listener, dialog, handler)));
  }

  public static GuiDialog createCheckDialogById(DialogResultCallback listener,
      Context context, int titleRes, boolean spinner, boolean reverse) {
    return createCheckDialog(listener, context, getText(context, titleRes), spinner, reverse);
  }

  public static GuiDialog createCheckDialog(DialogResultCallback listener,
      Context context, CharSequence title, boolean spinner, boolean reverse) {
    final LinearLayout dialogContent = new LinearLayout(context);
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    dialogContent.setOrientation(LinearLayout.VERTICAL);
    dialogContent.addView(LayoutUtils.wrapCentered(context,
        LayoutUtils.createRoundProgressBar(context)), params);
    // one-slot holder so the panel can clear its dialog reference on reset
    final GuiDialog[] dialogs = new GuiDialog[1];
    // The panel writes null into the shared slot when it is dismissed, and GuiDialog.onStop does
    // that because the panel is stored in dialog.panel below.
    final ProgressPanelBase panel = new ResettingContent(context, dialogs);
    dialogContent.setGravity(Gravity.CENTER);
    // The panel always gets a round spinner; here the spinner flag selects the numeric progress
    // row, and reverse puts the spinner below that row.
    dialogs[0] = createTitledDialog(context, title).setContent(panel.createView(true, spinner, reverse));
    // A null listener makes the dialog non-cancelable with no cancel button; otherwise the cancel
    // button and cancellation both go through a listener built on it.
    dialogs[0].setResultCallback(listener);
    dialogs[0].panel = panel;
    return dialogs[0];
  }

  /**
   * Title, labels and index are read from the preference once, when the dialog is built; the
   * ItemConfirmGate may ask for confirmation before ItemChoiceCallback stores the index with
   * selectIndex.
   */
  public static GuiDialog createItemDialog(DialogResultCallback listener, ChoicePreference item) {
    return createChoiceDialog(new ItemConfirmGate(item), new ItemChoiceCallback(listener, item),
        item.getContext(), item.getTitle(), item.getLabels(), item.getSelectedIndex());
  }

  /**
   * Same flow for a list preference, using its names and findSelectedIndex, with setValueAt
   * storing the choice.
   */
  public static GuiDialog createCollectionDialog(DialogResultCallback listener, ListPreference item) {
    return createChoiceDialog(new CollectionConfirmGate(item), new CollectionChoiceCallback(listener, item),
        item.getContext(), item.getTitle(), item.getNames(), item.findSelectedIndex());
  }

  /**
   * Same flow for an int preference, using its choices and loadIndex, with save storing the
   * choice.
   */
  public static GuiDialog createGroupDialog(DialogResultCallback listener, IntPreference item) {
    return createChoiceDialog(new GroupConfirmGate(item), new GroupChoiceCallback(listener, item),
        item.getContext(), item.getTitle(), item.getChoices(), item.loadIndex());
  }

  /**
   * Returns null for a null item; the dialog is not cancelable, so only the yes or no buttons
   * close it.
   */
  public static GuiDialog createConfirmDialog(ChoiceHandler listener, PreferenceItem prefItem) {
    return prefItem == null ? null : createTitledDialog(prefItem.getContext(), prefItem.title)
        .setMessageText(prefItem.summary).setConfirmCallback(listener);
  }

}
