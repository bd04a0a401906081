package net.renvevan.android.libs.sensor;

/**
 * センサーリスナー。
 */
public interface LocationSensorListener {
	
	/**
	 * ロケーション変更通知。
	 * @param sender センサー
	 */
	void onLocation(Location sender);
	
	/**
	 * ロケーションステータス変更通知。
	 * @param sender センサー
	 * @param sta ステータス
	 */
	void onLocationStatus(Location sender, ProviderStatus sta);
}
