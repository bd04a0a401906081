/*
 * Provider states passed to LocationSensorListener, ordered from unusable to usable.
 */
package net.renvevan.android.libs.sensor;

/**
 * プロバイダステータス。
 */
public enum ProviderStatus {
	DISABLED,
	TEMPORARILY_UNAVAILABLE,
	AVAILABLE,
}
