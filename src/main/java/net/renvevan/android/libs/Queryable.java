/*
 * Marker interface with no members, implemented by ContentQuery.
 */
package net.renvevan.android.libs;

interface Queryable {
}
