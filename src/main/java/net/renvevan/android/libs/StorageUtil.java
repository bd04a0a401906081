package net.renvevan.android.libs;

import android.os.Environment;

public final class StorageUtil
{
	/**
	 * Returns the current state of external storage, or null if it is not a known state.
	 */
	public static StorageState currentState ()
	{
		StorageState state = null;
		
		try { state = StorageState.valueOf(Environment.getExternalStorageState()); } 
		catch (Throwable e) {}
		
		return state;
	}
	
	/**
	 * Null is neither unavailable nor mounted.
	 */
	public static boolean isUnavailable (StorageState state)
	{
		return StorageState.checking.equals(state)
		    || StorageState.shared.equals(state)
		    || StorageState.unmounted.equals(state);
	}
	
	public static boolean isMounted (StorageState state)
	{
		return StorageState.mounted.equals(state)
		    || StorageState.mounted_ro.equals(state);
	}
}
