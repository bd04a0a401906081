/*
 * Severity names; Logger stores the chosen constant's name in the type field of each log row.
 */
package net.renvevan.android.libs;

enum LogLevel
{
  REPORT,
  DEBUG,
  ERROR
}
