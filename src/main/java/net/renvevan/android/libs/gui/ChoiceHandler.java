package net.renvevan.android.libs.gui;

/**
 * チェック時ハンドラ。
 */
public interface ChoiceHandler {
	
	/**
	 * チェック状態が変わったときに呼び出し。
	 * @param dialog ダイアログ
	 * @param checked true はチェックされている, falseはチェックされていない。
	 */
	void onResult(GuiDialog dialog, boolean checked);
}
