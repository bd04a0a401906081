/*
 * Contract for anything that reports a name through getName.
 */
package net.renvevan.android.libs;

public interface NamedValue {
	String getName();
}
