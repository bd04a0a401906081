package net.renvevan.android.libs.sensor;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * バッテリステータス。
 */
public class BatteryStatus {
	
	/**
	 * バッテリ残量を取得する。
	 * @param intent Intent
	 * @return バッテリ残量
	 */
	protected final static int extractLevel(Intent intent) {
		// A null intent or missing extra both give 0. The raw level is returned without applying
		// EXTRA_SCALE.
		return intent != null ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0;
	}
	
	/** バッテリ情報のインテント。 */
	private final Intent intent;
	
	/**
	 * コンストラクタ。
	 */
	public BatteryStatus() {
		// An empty intent has no extras, so getLevel returns 0.
		this.intent = new Intent();
	}
	
	/**
	 * コンストラクタ。
	 * @param intent インテント
	 */
	public BatteryStatus(Intent intent) {
		this.intent = intent;
	}
	
	/**
	 * バッテリ残量を取得する。
	 * @return バッテリ残量
	 */
	public final int getLevel() {
		return extractLevel(this.intent);
	}
	
}
