package net.renvevan.android.libs.gui;

/**
 * Alert用 DialogResult を受け取るハンドラ。
 */
public interface AlertHandler extends DialogResultCallback {
	
	/**
	 * リスト型のAlertDialogで長押しされたときに呼び出し。
	 * @param dialog ダイアログ
	 * @param index 押されたインデクス
	 * @return 再消費する場合 true, 再消費しない場合 false。
	 */
	boolean onItemLongClick(GuiDialog dialog, int index);
}
