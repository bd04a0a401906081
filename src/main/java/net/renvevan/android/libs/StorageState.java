/*
 * Names spelled like the external storage state strings, so valueOf can map those strings
 * directly.
 */
package net.renvevan.android.libs;

public enum StorageState
{
	bad_removal, checking, mounted, mounted_ro, nofs, removed, shared, unmounted
}
