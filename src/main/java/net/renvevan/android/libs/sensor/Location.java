/*
 * Registers itself with a LifecycleRegistry when constructed and keeps the returned handle, whose
 * Context is used to look up the system LocationManager. It receives platform location and GPS
 * status callbacks, caches the latest location and a started/stopped GPS flag, and forwards each
 * location change and provider status change to the LocationSensorListener. Provider status
 * changes are passed on as ProviderStatus values. release() stops location updates, detaches the
 * GPS status listener and returns the handle obtained at construction.
 */
package net.renvevan.android.libs.sensor;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import net.renvevan.android.libs.LifecycleRegistry;
import net.renvevan.android.libs.Releasable;
import net.renvevan.android.libs.RegistrationHandle;

/**
 * Locationセンサの取得。
 */
public class Location implements GpsStatus.Listener, LocationListener, Releasable {

    /**
     * プロバイダと値。
     */
	public static class Provider {
	
		/**
		 * ProviderごとのCriteriaの値。
		 */
		public static final class Values extends Criteria {
		}
	}
    
    /**
     * 現在ロケーションマネージャ。
     * @return ロケーションマネージャ。
     */
    private final LocationManager getLocationManager() {
		// The handle is only assigned in the constructor, so the manager can be looked up only
		// after construction has finished.
		final Context context = this.handle.getContext();
		return (LocationManager)context.getSystemService(
				Context.LOCATION_SERVICE);
	}
	
	/** 最後に位置情報が取れたロケーション情報。 */
	private android.location.Location lastLocation;
	/** 現在のGPSの状態。 */
	private boolean gpsFixed;
	/** センサイベントリスナー。 */
	private LocationSensorListener listener;
	/** 登録ハンドラ。 */
	private RegistrationHandle handle;

	/**
	 * コンストラクタ。
	 * @param registry 登録先
	 * @param listener センサイベントリスナー
	 */
	public Location(final LifecycleRegistry registry, final LocationSensorListener listener) {
		this.listener = listener;
		this.handle = registry.addListener(this);
	}

    /**
     * 位置情報登録の終了。
     * <p>このリスナーへの位置情報更新をすべて解除する。</p>
     */
	public final void stopUpdates() {
		// Clearing the cached location means no location from before the stop stays stored.
		this.lastLocation = null;
        this.getLocationManager().removeUpdates(this);
    }
	
	/**
	 * リソース解放。
	 */
	@Override
    public final RegistrationHandle release() {
		// Location updates are stopped first, then the GPS status listener is removed.
		this.stopUpdates();
		this.getLocationManager().removeGpsStatusListener(this);
        return this.handle;
    }
	
	/**
	 * GPSステータス変更通知。
	 */
	@Override
	public final void onGpsStatusChanged(int event) {
		// Only STARTED and STOPPED change the flag; other events, such as first fix or satellite
		// status, leave it unchanged.
		switch (event) {
        case GpsStatus.GPS_EVENT_STARTED:
        	this.gpsFixed = true;
        	break;
        case GpsStatus.GPS_EVENT_STOPPED:
        	this.gpsFixed = false;
        	break;
        }
	}

	/**
	 * ロケーション変更通知。
	 */
	@Override
	public final void onLocationChanged(android.location.Location location) {
		// The location is cached before notifying because the listener receives only this sensor,
		// not the location itself.
		this.lastLocation = location;
		this.listener.onLocation(this);
	}

	/**
	 * プロバイダ利用不可変更通知。
	 */
	@Override
	public final void onProviderDisabled(String provider) {
		// The provider name is ignored, so the listener cannot tell which provider was disabled.
		this.listener.onLocationStatus(this, ProviderStatus.DISABLED);
	}

	/**
	 * プロバイダ利用変更通知。
	 */
	@Override
	public final void onProviderEnabled(String provider) {
		this.listener.onLocationStatus(this, ProviderStatus.AVAILABLE);
	}

	/**
	 * プロバイダステータス変更通知。
	 */
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		// OUT_OF_SERVICE and any unrecognised code become DISABLED, while TEMPORARILY_UNAVAILABLE
		// and AVAILABLE map to their same-named values.
		this.listener.onLocationStatus(this, status == LocationProvider.OUT_OF_SERVICE
				? ProviderStatus.DISABLED :
			(status == LocationProvider.TEMPORARILY_UNAVAILABLE
				? ProviderStatus.TEMPORARILY_UNAVAILABLE :
			(status == LocationProvider.AVAILABLE
				? ProviderStatus.AVAILABLE :
			ProviderStatus.DISABLED)));
	}
}
