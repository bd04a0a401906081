package net.renvevan.android.libs.gui;

/**
 * Alert用 DialogResult を受け取るハンドラ。
 */
public interface AlertHandler extends DialogResultCallback {
	
	/**
	 * リスト型のAlertDialogで項目が選ばれたときに呼び出し。
	 * @param dialog ダイアログ
	 * @param index 選ばれたインデクス
	 * @return 選択を受け入れる場合 true, ダイアログを開いたままにする場合 false。
	 */
	boolean canSelect(GuiDialog dialog, int index);
}
