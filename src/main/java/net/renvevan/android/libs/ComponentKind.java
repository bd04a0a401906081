/*
 * Four component categories, UNKNOWN, ACTIVITY, SERVICE and BROADCAST, with no behavior attached.
 */
package net.renvevan.android.libs;

enum ComponentKind
{
	UNKNOWN,
	ACTIVITY,
	SERVICE,
	BROADCAST
}
