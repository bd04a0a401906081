/*
 * Empty abstract base that Logger extends; it adds no members.
 */
package net.renvevan.android.libs;

public abstract class LogBase
{
}
