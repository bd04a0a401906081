/*
 * Outcome of a refresh: not supported or not needed, success, or failure.
 */
package net.renvevan.android.libs;

public enum OperationResult {

  NOT_SUPPORTED_OR_NEED,

  SUCCESS,

  FAIL
}
